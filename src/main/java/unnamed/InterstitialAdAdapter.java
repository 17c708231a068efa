/*
 * Wraps the SDK's unified interstitial ad behind the BaseAd2 contract. doLoad builds an
 * UnifiedInterstitialAD for the current activity and position, applies the mute options and starts
 * a full-screen load. SDK callbacks come back through an anonymous listener. It records price and
 * extras, sets the inherited loaded flag and forwards clicks, exposures, closes and video
 * completion to the shared AdListener2. showAd, the two bid notification methods, destroy and
 * extractAdInfo all act on the ad object stored by the last doLoad, so doLoad must run first. All
 * of them except extractAdInfo do nothing while that object is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class InterstitialAdAdapter extends BaseAd2 {
    /**
     * Null until doLoad gets past its activity check, and replaced by a new SDK object on every
     * later doLoad.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Passes every argument to BaseAd2 unchanged; no SDK object is created until doLoad.
     */
    public InterstitialAdAdapter(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, PageState pageState, String str) {
        super(context, baseAdLoader2, positionConfigItem, adListener2, pageState, str);
    }

    // Static accessors used by the SDK callbacks below.
    public static boolean setLoaded(InterstitialAdAdapter adapter, boolean loaded) {
        // Writes the inherited loaded flag and returns the same value it was given, so the caller
        // can use the result directly.
        adapter.loaded = loaded;
        return loaded;
    }

    /**
     * Each of the listener getters below returns the same inherited listener field. A null check
     * through one getter followed by a call through another therefore tests and uses one object.
     */
    public static AdListener2 getClickListener(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getCloseListener(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getVideoCompleteListener(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getPendingListener(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getCloseHandler(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Routes an SDK error message into the base class failure path.
     */
    public static void reportError(InterstitialAdAdapter adapter, String message) {
        adapter.onLoadFailed(message);
    }

    public static UnifiedInterstitialAD getInterstitialAD(InterstitialAdAdapter adapter) {
        return adapter.interstitialAD;
    }

    public static AdListener2 getCloseCallback(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getLoadListener(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getExposureListener(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Clears base class state; onNoAD calls this before reportError, so the state is reset before
     * the failure is announced.
     */
    public static void handleFailure(InterstitialAdAdapter adapter) {
        adapter.resetState();
    }

    public static AdListener2 getExposureHandler(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getVideoCompleteHandler(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getLoadedListener(InterstitialAdAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void doLoad() {
        // The SDK constructor needs an Activity, so without one the load fails at once and no ad
        // object is built.
        if (getActivity() == null) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(this.logTag, str);
            resetState();
            onLoadFailed(str);
            // The toast appears only in debug mode; duration 0 is Toast.LENGTH_SHORT, and both
            // branches return without touching the SDK.
            if (AppManager.getConfig().isDebugMode()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + " " + str, 0).show();
                return;
            }
            return;
        }
        // One listener instance serves the whole lifetime of the ad object created below; its
        // callbacks read the adapter's fields at the moment they fire.
        UnifiedInterstitialADListener ad = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialAdAdapter.getClickListener(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getPendingListener(InterstitialAdAdapter.this).onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialAdAdapter.getCloseHandler(InterstitialAdAdapter.this) != null) {
                    // Close first reports video finish and then ad closed, so a consumer waiting
                    // for completion is notified even if the video callback never came.
                    InterstitialAdAdapter.getCloseCallback(InterstitialAdAdapter.this).onVideoFinish();
                    InterstitialAdAdapter.getCloseListener(InterstitialAdAdapter.this).onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialAdAdapter.getExposureHandler(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getExposureListener(InterstitialAdAdapter.this).onAdExposure();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADReceive() {
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and level are read from the SDK object only once the ad is received, since
                // that is the point at which this callback says the ad exists.
                InterstitialAdAdapter.this.applyPrice(InterstitialAdAdapter.getInterstitialAD(InterstitialAdAdapter.this).getECPM(), InterstitialAdAdapter.getInterstitialAD(InterstitialAdAdapter.this).getECPMLevel());
                InterstitialAdAdapter interstitialAdAdapter = InterstitialAdAdapter.this;
                interstitialAdAdapter.applyExtras(InterstitialAdAdapter.getInterstitialAD(interstitialAdAdapter).getExtraInfo());
                // The loaded flag is set before onAdLoaded, so a listener that checks the
                // adapter's state inside that callback sees it as loaded.
                InterstitialAdAdapter.setLoaded(InterstitialAdAdapter.this, true);
                if (InterstitialAdAdapter.getLoadListener(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getLoadedListener(InterstitialAdAdapter.this).onAdLoaded();
                }
                // The media listener is attached only after a successful receive. Video events
                // before that point, or on a load that never succeeds, reach no handler here.
                InterstitialAdAdapter.getInterstitialAD(InterstitialAdAdapter.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoPageOpen() {
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoInit() {
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion reaches the consumer as onVideoFinish, the same call
                        // that onADClosed also makes.
                        if (InterstitialAdAdapter.getVideoCompleteHandler(InterstitialAdAdapter.this) != null) {
                            InterstitialAdAdapter.getVideoCompleteListener(InterstitialAdAdapter.this).onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError2) {
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError2 != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError2.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError2.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long j) {
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + j);
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError2) {
                // The failure path calls fireNotifyUrl first, then logs and resets state, and
                // finally passes the error code and message joined into one string to
                // onLoadFailed.
                InterstitialAdAdapter.this.fireNotifyUrl("", 0, 3);
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError2.getErrorMsg());
                InterstitialAdAdapter.handleFailure(InterstitialAdAdapter.this);
                InterstitialAdAdapter.reportError(InterstitialAdAdapter.this, adError2.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError2.getErrorMsg());
            }

            @Override
            public void onVideoCached() {
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
            }
        };
        Activity activity = getActivity();
        // An empty or null sessionId selects the three-argument constructor. Otherwise the
        // five-argument one is used, with null in the fourth slot and the session id last.
        if (TextUtils.isEmpty(this.sessionId)) {
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.positionId, ad);
        } else {
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.positionId, ad, null, this.sessionId);
        }
        // Options are set after the object exists, because applyVideoOption returns early on null,
        // and before loadFullScreenAD so that they are in place when the load starts.
        applyVideoOption();
        this.interstitialAD.loadFullScreenAD();
    }

    /**
     * Maps the inherited volumeMode onto both the autoplay and the detail-page mute settings of
     * the SDK's VideoOption.
     */
    private void applyVideoOption() {
        boolean z;
        if (this.interstitialAD == null) {
            return;
        }
        int videoMuteMode = this.volumeMode;
        // Mode 0 leaves the SDK defaults untouched, mode 1 mutes both settings, and any other
        // value, for example 2 or -1, unmutes both.
        if (videoMuteMode == 0) {
            return;
        }
        if (videoMuteMode != 1) {
            z = false;
        } else {
            z = true;
        }
        this.interstitialAD.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(z).setDetailPageMuted(z).build());
    }

    @Override
    public void dispatchBidResult(String str, int i) {
        // Before doLoad has created an ad object there is nothing to notify, so the call returns
        // without logging.
        if (this.interstitialAD == null) {
            return;
        }
        LogUtil.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        this.interstitialAD.sendLossNotification(i, 1, str);
    }

    @Override
    public void onBidFailed() {
        LiteAbstractAD liteAbstractAD = this.interstitialAD;
        // Does nothing if doLoad has not created an ad object; otherwise it passes the stored
        // bidPrice to the SDK object.
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(this.bidPrice);
        }
    }

    @Override
    public void destroy() {
        // Base class cleanup runs before the SDK object is destroyed. The field still holds the
        // destroyed object afterwards, so later calls pass their null checks.
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
    }

    public boolean isReady() {
        // Readiness is not tracked here; callers that need to know whether an ad arrived must rely
        // on the loaded flag or the onAdLoaded callback.
        return true;
    }

    @Override
    public Object getRawData() throws Throwable {
        // Delegates to extractAdInfo, so any reflection failure surfaces as a Throwable to the
        // caller.
        return extractAdInfo();
    }

    @Override
    public void showAd(Activity activity) {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        if (unifiedInterstitialAD != null) {
            // Displaying is left to the SDK; with no ad object the call is ignored without any
            // callback.
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    public boolean supportsBidding() {
        return true;
    }

    // Walks the SDK's internal fields by reflection down to a JSONObject.
    public JSONObject extractAdInfo() throws Throwable {
        UnifiedInterstitialAD interstitialAD = this.interstitialAD;
        // The walk starts two superclasses above the ad object's runtime class. Each later step
        // reads a field from the class of the previous value, and the last step uses that class's
        // superclass. The method must only be called after doLoad has set the field, since the
        // first step dereferences it.
        Object fieldValue = ReflectUtil.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectUtil.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectUtil.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectUtil.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final field value is cast to JSONObject, so a different type there ends in a
        // ClassCastException.
        return (JSONObject) ReflectUtil.getFieldValue(fieldValue4, fieldValue4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
