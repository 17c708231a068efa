// Stand-in for com.kwad.sdk.api.KsTubePage (Kuaishou content SDK): the drama list, its paged requests and the
// player pages of its dramas.
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;

import java.util.List;

public interface KsTubePage {
    /** Asked before a locked episode plays: the app shows its reward ad, then unlocks. */
    /** Told whether the reward ad for a locked episode was earned. */
    interface RewardCallback {
        void onRewardArrived();

        void onRewardFail(int code);
    }

    interface PageInteractListener {
        boolean needShowAd(KsContentPage.ContentItem item);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    /** Page {@code pageIndex} (from 1) of the dramas, {@code pageSize} a page. */
    void requestTube(int pageIndex, int pageSize, KSTubeLoadListener listener);

    /** The dramas of the given ids, in that order; unknown ids are left out. */
    void requestTube(List<Long> tubeIds, KSTubeLoadListener listener);

    /** The player page of a drama: {@code tubeData} is a KSTubeChannelData from a request (null: the first one). */
    KsContentPage loadTubeContentPage(Object tubeData);

    void setPageInteractListener(PageInteractListener listener);

    /** Told which drama of the list was tapped when the page does not open its own player (disableAutoOpenPlayPage). */
    interface TubeClickListener {
        void onTubeClick(KSTubeChannelData tube);
    }

    void setTubeClickListener(TubeClickListener listener);

    Fragment getFragment();
}
