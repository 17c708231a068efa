// Stand-in for the Kuaishou content SDK's drama player page (com.kwad.sdk.api): a placeholder view that plays
// one drama's episodes in turn. Showing the page enters and starts the episode; a tap on the placeholder ends
// it (play completed) and moves to the next one, which, when locked, is first offered to the app's
// PageInteractListener to unlock with a reward ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;

class KsContentPageImpl implements KsContentPage {
    /** Episode length the placeholder reports. */
    static final long EPISODE_MILLIS = 60_000L;

    private final KsTubePageImpl tubePage;
    private final KSTubeChannelData tube;
    private PageListener pageListener;
    private VideoListener videoListener;
    private int episode = 1;
    private int unlockedUpTo;
    private boolean entered;
    private boolean playing;
    private PageFragment fragment;

    KsContentPageImpl(KsTubePageImpl tubePage, KSTubeChannelData tube) {
        this.tubePage = tubePage;
        this.tube = tube;
        this.unlockedUpTo = Math.max(tube.freeEpisodeCount, tubePage.param.freeEpisodeCount);
    }

    @Override
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    boolean isLocked(int number) {
        return number > unlockedUpTo;
    }

    ContentItem item() {
        ContentItem item = new ContentItem();
        item.id = tube.tubeId + "_" + episode;
        item.position = episode - 1;
        item.videoDuration = EPISODE_MILLIS;
        TubeData d = new TubeData();
        d.authorId = tube.authorId;
        d.authorName = tube.authorName;
        d.tubeId = tube.tubeId;
        d.tubeName = tube.tubeName;
        d.episodeNumber = episode;
        d.totalEpisodeCount = tube.totalEpisodeCount;
        d.playCount = tube.playCount;
        d.coverUrl = tube.coverUrl;
        d.isFinished = tube.isFinished;
        d.isLocked = isLocked(episode);
        d.freeEpisodeCount = tube.freeEpisodeCount;
        d.unlockEpisodeCount = tube.unlockEpisodeCount;
        item.tubeData = d;
        return item;
    }

    void onShown() {
        KsAdSDK.currentPage = this;
        ContentItem item = item();
        if (!entered) {
            entered = true;
            if (pageListener != null) {
                pageListener.onPageEnter(item);
            }
            start(item);
        } else {
            if (pageListener != null) {
                pageListener.onPageResume(item);
            }
            resumePlayer();
        }
    }

    void onHidden() {
        pausePlayer();
        if (pageListener != null) {
            pageListener.onPagePause(item());
        }
        if (KsAdSDK.currentPage == this) {
            KsAdSDK.currentPage = null;
        }
    }

    private void start(ContentItem item) {
        if (isLocked(episode)) {
            return;
        }
        playing = true;
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item);
        }
    }

    void resumePlayer() {
        if (!playing && entered && !isLocked(episode)) {
            playing = true;
            if (videoListener != null) {
                videoListener.onVideoPlayResume(item());
            }
        }
    }

    void pausePlayer() {
        if (playing) {
            playing = false;
            if (videoListener != null) {
                videoListener.onVideoPlayPaused(item());
            }
        }
    }

    /** The current episode has played to its end: report it and go on to the next one. */
    void completeEpisode(Activity activity) {
        if (!playing) {
            return;
        }
        playing = false;
        ContentItem done = item();
        if (videoListener != null) {
            videoListener.onVideoPlayCompleted(done);
        }
        if (episode >= tube.totalEpisodeCount) {
            return;
        }
        if (pageListener != null) {
            pageListener.onPageLeave(done);
        }
        episode++;
        enterEpisode(activity);
    }

    private void enterEpisode(Activity activity) {
        ContentItem next = item();
        if (pageListener != null) {
            pageListener.onPageEnter(next);
        }
        KsTubePage.PageInteractListener interact = tubePage.interactListener;
        if (isLocked(episode) && interact != null && interact.needShowAd(next)) {
            final int asked = episode;
            interact.showAdIfNeeded(activity, next, new KsTubePage.RewardCallback() {
                @Override
                public void onRewardArrived() {
                    int step = Math.max(1, tube.unlockEpisodeCount);
                    unlockedUpTo = Math.max(unlockedUpTo, asked + step - 1);
                    if (episode == asked) {
                        start(item());
                    }
                }

                @Override
                public void onRewardFail(int code) {
                    // the episode stays locked and does not play
                }
            });
        } else {
            if (isLocked(episode)) {
                unlockedUpTo = episode;
            }
            start(next);
        }
    }

    /** The player page: a placeholder view that follows the fragment's visibility. */
    public static class PageFragment extends Fragment {
        KsContentPageImpl page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = KsPlaceholders.view(inflater.getContext());
            v.setOnClickListener(clicked -> {
                if (page != null) {
                    page.completeEpisode(getActivity());
                }
            });
            return v;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) {
                page.onShown();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null) {
                page.onHidden();
            }
        }
    }
}
