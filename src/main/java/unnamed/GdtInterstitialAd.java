/*
 * Wraps a com.qq.e unified interstitial ad in the BaseAd2 lifecycle. doLoad builds the SDK ad
 * bound to the current activity, with a listener that records price and extras on receipt and
 * forwards load, exposure, click and close events to the AdListener2; showAd then displays it. The
 * interstitialAd field stays null until doLoad reaches construction, and each method that touches
 * it checks for null first, so showing, bid notification and destroy do nothing before a load. The
 * volume setting is applied both before loading and again before showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 插屏广告
 */
public class GdtInterstitialAd extends BaseAd2 {
    /**
     * Assigned only in doLoad after an activity is found; each doLoad call replaces the previous
     * instance.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem item, AdListener2 listener, PageState pageState,
                             String posId) {
        super(context, adLoader, item, listener, pageState, posId);
    }

    @Override
    public Object getRawData() throws Throwable {
        // Returns the reflectively extracted JSON, so any failure in that field walk surfaces here
        // as a Throwable.
        return extractJsonObject();
    }

    @Override
    public void dispatchBidResult(String winPrice, int status) {
        if (interstitialAd != null) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdId() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + winPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
            interstitialAd.sendLossNotification(status, 1, winPrice);
        }
    }

    @Override
    public void onBidFailed() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(bidPrice);
        }
    }

    public boolean isReady() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            // Re-applied at display time so the current volumeMode is used rather than only the
            // value seen at load.
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK object if one was ever created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void doLoad() {
        // The SDK ad cannot be built without an activity, so this path resets state, reports the
        // failure and, in test mode only, toasts the position's ad name with the error.
        if (getActivity() == null) {
            String errorDesc = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            LogUtil.info(logTag, errorDesc);
            resetState();
            onLoadFailed(errorDesc);
            AppConfig2 config = AppManager.getConfig();
            if (AppManager.isTestMode()) {
                String msg = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getPositionConfig().getAdName() + " " + errorDesc;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price, ECPM level and extras are stored before loaded is set and the listener is
                // told, so onAdLoaded handlers already see them.
                applyPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyExtras(interstitialAd.getExtraInfo());
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adError.getErrorMsg());
                fireNotifyUrl("", 0, 3);
                resetState();
                // The failure text joins the SDK error code and message, after state has been
                // reset so a later load can start fresh.
                onLoadFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
                // 不使用该回调
            }

            @Override
            public void onADClosed() {
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        Activity activity = getActivity();
        // Without a session id the three-argument constructor is used; with one, the five-argument
        // form receives null for the fourth argument and the session id last.
        if (TextUtils.isEmpty(sessionId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, sessionId);
        }
        // The video option must be set before loadAD so it governs the loaded creative.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    private void applyVideoOption() {
        if (null != interstitialAd) {
            // 0: keep the SDK default, 1: muted, otherwise: with sound
            if (volumeMode != 0) {
                // Example: volumeMode 1 gives true, so both autoplay and the detail page are
                // muted; volumeMode 2 gives false, so both play with sound; 0 never reaches here.
                boolean videoSound = volumeMode == 1;
                VideoOption option = new VideoOption.Builder().setAutoPlayMuted(videoSound).setDetailPageMuted(videoSound).build();
                interstitialAd.setVideoOption(option);
            }
        }
    }

    /**
     * 不保证接口不变动 请谨慎使用
     */
    public JSONObject extractJsonObject() throws Throwable {
        // Follows a chain of eight reflective field reads, starting at the grandparent class of
        // the SDK ad and looking up the last two on superclasses. A null interstitialAd, a null
        // intermediate value or a missing field throws, and the final cast throws if the value is
        // not a JSONObject.
        Object holder = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object2 = ReflectUtil.getFieldValue(holder, holder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object3 = ReflectUtil.getFieldValue(object2, object2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object4 = ReflectUtil.getFieldValue(object3, object3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object5 = ReflectUtil.getFieldValue(object4, object4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object6 = ReflectUtil.getFieldValue(object5, object5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object7 = ReflectUtil.getFieldValue(object6, object6.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jsonObject = ReflectUtil.getFieldValue(object7, object7.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) jsonObject;
    }
}
