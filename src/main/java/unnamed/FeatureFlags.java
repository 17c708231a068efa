package unnamed;

/**
 * 广告日志开关，每项对应 {@link AdSdkManager} 里的一个日志类别（LogConfigE）。
 */
public class FeatureFlags {

    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    private boolean flag7;
    private boolean flag8;
    private boolean flag9;
    private boolean flag10;
    private boolean flag11;
    private boolean flag12;
    private boolean flag13;

    /** 默认打开的日志：广告加载（flag5）与广告源（flag11）。 */
    public void enableDefaults() {
        flag5 = true;
        flag11 = true;
    }

    public boolean getFlag1() {
        return flag1;
    }

    public boolean getFlag2() {
        return flag2;
    }

    public boolean getFlag3() {
        return flag3;
    }

    public boolean getFlag4() {
        return flag4;
    }

    public boolean getFlag5() {
        return flag5;
    }

    public boolean getFlag6() {
        return flag6;
    }

    public boolean getFlag7() {
        return flag7;
    }

    public boolean getFlag8() {
        return flag8;
    }

    public boolean getFlag9() {
        return flag9;
    }

    public boolean getFlag10() {
        return flag10;
    }

    public boolean getFlag11() {
        return flag11;
    }

    public boolean getFlag12() {
        return flag12;
    }

    public boolean getFlag13() {
        return flag13;
    }
}
