// Stand-in for com.qq.e.ads.cfg.MultiProcessFlag (Tencent GDT ad SDK).
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static volatile boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean enable) {
        multiProcess = enable;
    }

    public static boolean isMultiProcess() {
        return multiProcess;
    }
}
