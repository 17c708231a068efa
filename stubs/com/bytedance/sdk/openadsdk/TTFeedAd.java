// Stand-in for com.bytedance.sdk.openadsdk.TTFeedAd (Pangle/CSJ ad SDK).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
