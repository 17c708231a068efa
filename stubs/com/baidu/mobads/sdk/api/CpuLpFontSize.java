// Stand-in for com.baidu.mobads.sdk.api.CpuLpFontSize (Baidu content SDK): font size of content pages.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE
}
