// Stand-in for com.baidu.mobads.sdk.api.NativeCPUManager (Baidu content SDK): loadAd answers with one page of
// news items of the channel asked for (made up here; the real SDK fetches them from Baidu).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    static final int DEFAULT_PAGE_SIZE = 10;
    static final int MAX_PAGE_SIZE = 20;
    private final String appsid;
    private final CPUAdListener listener;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int timeoutMillis;
    private CPUAdRequest request;

    public interface DataPostBackListener {
        void postback(org.json.JSONObject data);
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBack);
    }

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void setPageSize(int size) {
        pageSize = Math.max(1, Math.min(size, MAX_PAGE_SIZE));
    }

    public void setRequestTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    /** Page {@code pageIndex} (from 1) of channel {@code channelId}. */
    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        BaiduStandIn.post(() -> {
            if (appsid == null || appsid.isEmpty()) {
                listener.onAdError("appsid missing", BaiduStandIn.ERROR_NOT_INIT);
                return;
            }
            if (pageIndex < 1) {
                listener.onAdError("page index " + pageIndex, BaiduStandIn.ERROR_NO_PLACEMENT);
                return;
            }
            // The items are made up here, with numbers running on across pages, so page 2 at size
            // 10 gives items 11 to 20, and showAd, the timeout and the request settings are
            // ignored, unlike the Baidu SDK, which fetches the channel's news from its servers.
            List<IBasicCPUData> page = new ArrayList<>();
            for (int i = 0; i < pageSize; i++) {
                page.add(new NewsItem(channelId, (pageIndex - 1) * pageSize + i + 1));
            }
            listener.onAdLoaded(page);
        });
    }

    /** One made-up news item: number {@code n} of channel {@code channel}. */
    static final class NewsItem implements IBasicCPUData {
        private final int channel;
        private final int n;

        NewsItem(int channel, int n) {
            this.channel = channel;
            this.n = n;
        }

        @Override
        public String getType() {
            return "news";
        }

        @Override
        public String getTitle() {
            return "Stand-in news " + channel + "-" + n;
        }

        @Override
        public String getAuthor() {
            return "Stand-in source";
        }

        @Override
        public String getLabel() {
            return "";
        }

        @Override
        public String getUpdateTime() {
            return "";
        }

        @Override
        public String getImage() {
            return "";
        }

        @Override
        public String getThumbUrl() {
            return null;
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public int getCommentCounts() {
            return 0;
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public double getScore() {
            return 0;
        }

        @Override
        public String getHotWord() {
            return "";
        }

        @Override
        public String getBrandName() {
            return "";
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public String getAppPackageName() {
            return null;
        }

        @Override
        public String getAppPermissionUrl() {
            return null;
        }

        @Override
        public String getAppPrivacyUrl() {
            return null;
        }

        @Override
        public String getAppPublisher() {
            return null;
        }

        @Override
        public String getAppVersion() {
            return null;
        }
    }
}
