// Stand-in for com.bytedance.sdk.dp.DPUpdate (Pangle content SDK): the personal recommendation switch.
package com.bytedance.sdk.dp;

public final class DPUpdate {
    private static volatile boolean personalRec = true;

    private DPUpdate() {
    }

    public static void setPersonalRec(boolean enable) {
        personalRec = enable;
    }

    public static boolean getPersonRec() {
        return personalRec;
    }
}
