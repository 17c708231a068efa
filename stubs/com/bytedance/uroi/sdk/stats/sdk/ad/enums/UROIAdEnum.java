// Stand-in for com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum (Bytedance UROI SDK, not served).
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    /** The ad networks. */
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }
}
