// Stand-in for com.qq.e.ads.nativ.NativeUnifiedAD (Tencent GDT ad SDK): loadData answers on the main thread
// with placeholder self-rendered ads (no texts or images, no price); exposure is reported once the ad's container
// is on screen, a click on a tap of a click view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedAD {
    static final int MAX_COUNT = 3;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        AdError refusal = GdtStandIn.refusal(posId);
        GdtStandIn.post(() -> {
            if (refusal != null) {
                listener.onNoAD(refusal);
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, Math.min(count, MAX_COUNT)); i++) {
                ads.add(new Data());
            }
            listener.onADLoaded(ads);
        });
    }

    static final class Data implements NativeUnifiedADData {
        private final Map<String, Object> extraInfo = new HashMap<>();
        private NativeADEventListener eventListener;
        private boolean exposed;
        private boolean destroyed;

        /**
         * Fixed empty text, whereas a real loaded ad returns its own title and description.
         */
        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public String getImgUrl() {
            return null;
        }

        @Override
        public List<String> getImgList() {
            return Collections.emptyList();
        }

        @Override
        public int getAdPatternType() {
            return NATIVE_2IMAGE_2TEXT;
        }

        @Override
        public boolean isAppAd() {
            return false;
        }

        /** Only app (download) ads carry these facts. */
        @Override
        public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
            return null;
        }

        @Override
        public int getECPM() {
            return -1;
        }

        @Override
        public String getECPMLevel() {
            return null;
        }

        @Override
        public Map<String, Object> getExtraInfo() {
            return extraInfo;
        }

        @Override
        public void sendWinNotification(int price) {
        }

        @Override
        public void sendLossNotification(int price, int reason, String adnId) {
        }

        /**
         * Ignores logoParams, so no ad logo is added to the container, unlike the real SDK, which
         * places its logo there.
         */
        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                                 List<View> clickViews) {
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(clicked -> {
                        if (eventListener != null && !destroyed) {
                            eventListener.onADClicked();
                        }
                    });
                }
            }
            GdtStandIn.whenShown(container, () -> {
                if (!exposed && eventListener != null && !destroyed) {
                    exposed = true;
                    eventListener.onADExposed();
                }
            });
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }

        /** The placeholder has no video: the media view stays empty. */
        @Override
        public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            destroyed = true;
            eventListener = null;
        }
    }
}
