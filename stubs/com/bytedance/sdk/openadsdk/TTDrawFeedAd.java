// Stand-in for com.bytedance.sdk.openadsdk.TTDrawFeedAd (Pangle/CSJ ad SDK): a full-height video feed ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setActivityForDownloadApp(Activity activity);
}
