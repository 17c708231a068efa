// Stand-in for com.bytedance.sdk.dp.IDPNativeData (Pangle content SDK): a news item handed to like/favour callbacks.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    String getTitle();
}
