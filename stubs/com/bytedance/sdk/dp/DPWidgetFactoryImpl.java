// Stand-in for the Pangle content SDK's widget factory (com.bytedance.sdk.dp): drama requests are answered from
// DPDramaCatalog once the SDK has started; the pages are placeholder fragments that call the app's listeners.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DPWidgetFactoryImpl implements IDPWidgetFactory {
    /** The SDK's code for "not started". */
    static final int ERROR_NOT_STARTED = -1;

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return new NewsWidget(params);
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new NewsWidget(params);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DrawWidget(params);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DramaWidget(params);
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        // Answers from the fixed local catalogue on the main thread, not from Pangle's servers;
        // unknown ids are skipped.
        DPSdk.post(() -> {
            if (!DPSdk.isStartSuccess()) {
                callback.onError(ERROR_NOT_STARTED, "sdk not started");
                return;
            }
            callback.onSuccess(DPDramaCatalog.byIds(ids), new HashMap<>());
        });
    }

    @Override
    public void requestAllDrama(int page, int count, boolean order, DramaCallback callback) {
        DPSdk.post(() -> {
            if (!DPSdk.isStartSuccess()) {
                callback.onError(ERROR_NOT_STARTED, "sdk not started");
                return;
            }
            callback.onSuccess(DPDramaCatalog.page(page, count, order), new HashMap<>());
        });
    }

    /** The page's placeholder fragment: reports its resume/pause/tap to its widget. */
    public static class PageFragment extends Fragment {
        BaseWidget widget;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A plain gray frame stands in for the real page content, and a tap on it drives the
            // widget's simulated events.
            FrameLayout v = new FrameLayout(inflater.getContext());
            v.setBackgroundColor(Color.DKGRAY);
            v.setOnClickListener(clicked -> {
                if (widget != null) {
                    widget.onTap();
                }
            });
            return v;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null) {
                widget.onShown();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null) {
                widget.onHidden();
            }
        }
    }

    abstract static class BaseWidget implements IDPWidget {
        private PageFragment fragment;
        boolean destroyed;

        @Override
        public Fragment getFragment() {
            if (fragment == null) {
                fragment = new PageFragment();
                fragment.widget = this;
            }
            return fragment;
        }

        @Override
        public void destroy() {
            destroyed = true;
            if (fragment != null) {
                fragment.widget = null;
            }
        }

        @Override
        public void refresh() {
        }

        @Override
        public void backRefresh() {
            refresh();
        }

        /** No inner page to go back from. */
        @Override
        public boolean canBackPress() {
            return false;
        }

        @Override
        public void scrollToTop() {
        }

        @Override
        public void seekTo(long position) {
        }

        @Override
        public void setCurrentDramaIndex(int index) {
        }

        @Override
        public int getCurrentDramaIndex() {
            return 0;
        }

        void onShown() {
        }

        void onHidden() {
        }

        void onTap() {
        }
    }

    /** News list: showing or refreshing it runs a refresh; a tap opens an item. */
    static final class NewsWidget extends BaseWidget {
        private final DPWidgetNewsParams params;
        private boolean loaded;

        NewsWidget(DPWidgetNewsParams params) {
            this.params = params;
        }

        @Override
        void onShown() {
            if (!loaded) {
                refresh();
            }
        }

        @Override
        public void refresh() {
            if (destroyed || params.listener == null) {
                return;
            }
            loaded = true;
            params.listener.onDPRefreshStart();
            // The refresh finishes on a later main-thread pass with no content loaded, and reports
            // nothing once destroyed.
            DPSdk.post(() -> {
                if (!destroyed) {
                    params.listener.onDPRefreshFinish();
                }
            });
        }

        @Override
        public void scrollToTop() {
            if (params.listener != null) {
                params.listener.onDPNewsScrollTop(new HashMap<>());
            }
        }

        @Override
        void onTap() {
            if (params.listener != null) {
                Map<String, Object> item = new HashMap<>();
                item.put("category", params.channelCategory);
                params.listener.onDPNewsItemClick(item);
            }
        }
    }

    /** Draw (short video) feed: a tap is the close button when it is shown. */
    static final class DrawWidget extends BaseWidget {
        private final DPWidgetDrawParams params;

        DrawWidget(DPWidgetDrawParams params) {
            this.params = params;
        }

        @Override
        void onTap() {
            // Any tap on the page acts as the close button here, unlike the real draw page with
            // its own close control.
            if (!params.hideClose && params.closeListener != null && getFragment().getView() != null) {
                params.closeListener.onClick(getFragment().getView());
            }
        }

        @Override
        public void destroy() {
            super.destroy();
            if (params.quizHandler != null) {
                params.quizHandler.onRelease();
            }
        }
    }

    /**
     * Drama player: plays the drama's episodes from the one asked for. Entering an episode reports the page
     * change; a locked one (isNeedBlock) plays only after the app's showAdIfNeeded reports the reward. A tap
     * ends the episode (completion) and goes on to the next one.
     */
    static final class DramaWidget extends BaseWidget {
        private final DPDrama drama;
        private final IDPDramaListener listener;
        private int index;
        private boolean playing;
        private boolean waitingReward;
        private boolean entered;
        private long position;

        DramaWidget(DPWidgetDramaDetailParams params) {
            DPDrama found = DPDramaCatalog.byId(params.id);
            if (found == null) {
                found = new DPDrama();
                found.id = params.id;
            }
            drama = found;
            index = Math.max(1, params.index);
            drama.index = index;
            listener = params.detailConfig != null ? params.detailConfig.listener : null;
        }

        private Map<String, Object> info() {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", drama.id);
            map.put("index", index);
            map.put("total", drama.total);
            return map;
        }

        private void enter() {
            entered = true;
            drama.index = index;
            position = 0;
            if (listener == null) {
                return;
            }
            listener.onDPPageChange(index, info());
            if (listener.isNeedBlock(drama, index, info())) {
                waitingReward = true;
                final int asked = index;
                listener.showAdIfNeeded(drama, () -> {
                    if (waitingReward && index == asked && !destroyed) {
                        waitingReward = false;
                        play();
                    }
                }, info());
            } else {
                play();
            }
        }

        private void play() {
            playing = true;
            if (listener != null) {
                listener.onDPVideoPlay(info());
            }
        }

        @Override
        void onShown() {
            if (!entered) {
                enter();
            } else if (!playing && !waitingReward) {
                playing = true;
                if (listener != null) {
                    listener.onDPVideoContinue(info());
                }
            }
        }

        @Override
        void onHidden() {
            if (playing) {
                playing = false;
                if (listener != null) {
                    listener.onDPVideoPause(info());
                }
            }
        }

        @Override
        void onTap() {
            if (!playing) {
                return;
            }
            // A tap stands in for the episode playing to its end: with total 80 and index 80 the
            // player stops, while a drama missing from the catalogue has total 0 and never stops.
            playing = false;
            if (listener != null) {
                listener.onDPVideoCompletion(info());
            }
            if (drama.total == 0 || index < drama.total) {
                index++;
                enter();
            }
        }

        @Override
        public void seekTo(long position) {
            // Only stores the position and echoes it through onDurationChange; there is no video
            // to move.
            this.position = Math.max(0, position);
            if (listener != null) {
                listener.onDurationChange(this.position);
            }
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            if (index < 1 || (drama.total > 0 && index > drama.total) || index == this.index) {
                return;
            }
            playing = false;
            waitingReward = false;
            this.index = index;
            enter();
        }

        @Override
        public int getCurrentDramaIndex() {
            return index;
        }

        @Override
        public void refresh() {
            if (entered && !playing && !waitingReward) {
                enter();
            }
        }
    }
}
