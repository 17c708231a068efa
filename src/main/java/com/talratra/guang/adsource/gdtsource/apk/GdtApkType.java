/*
 * Namespace holding only the Type enum of the dialog's outcome.
 */
package com.talratra.guang.adsource.gdtsource.apk;

/**
 * 广点通下载类广告的 "打开或安装" 弹框得出的结果。
 */
public final class GdtApkType {

    private GdtApkType() {
    }

    /** 没有可打开或安装的应用、去安装、去打开。 */
    public enum Type {
        NO_APP,
        INSTALL,
        OPEN
    }
}
