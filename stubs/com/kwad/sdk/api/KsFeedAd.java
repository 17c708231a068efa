// Stand-in for com.kwad.sdk.api.KsFeedAd (Kuaishou SDK): a feed ad the SDK renders itself.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface KsFeedAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    View getFeedView(Context context);

    void setVideoSoundEnable(boolean enable);

    Map<String, Object> getMediaExtraInfo();
}
