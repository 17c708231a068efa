package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/**
 * 广点通 "打开或安装" 弹框的结果（InstallStateReporter 回调）。
 */
public interface AppStateCallback {

    /** 没有可弹的框（NO_APP），或用户点了弹框的另一个按钮：按弹框的类型定为安装或打开。 */
    void onTypeResolved(GdtApkType.Type type);

    /** 用户点了弹框的第一个按钮：按弹框的类型定为安装或打开。 */
    void onTypeChosen(GdtApkType.Type type);
}
