/*
 * Loads one native ad through the com.qq.e unified native SDK and fits it into the BaseAd2
 * lifecycle. doLoad starts the request, and its anonymous listener stores the first returned ad in
 * nativeAd, applies its eCPM and extra info, wraps it in a NativeAdWrapper held as adWrapper,
 * marks the loader loaded and then notifies the listener. The bid notification, fillStyle,
 * buildExtraJson, resumeAd and destroy methods read nativeAd, so they only act after a load has
 * succeeded. The static accessors give the listener class access to this loader's inherited
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader2 extends BaseAd2 {
    /**
     * Null until onADLoaded receives a non-empty list; it then holds the first ad of that list.
     */
    private NativeUnifiedADData nativeAd;

    public NativeAdLoader2(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, PageState pageState, String str) {
        super(context, baseAdLoader2, positionConfigItem, adListener2, pageState, str);
    }

    /**
     * The anonymous load listener reads and writes this loader's fields through the static
     * accessors below. Several return the same field: getPlacementId, getSlotId and getPositionId
     * all return positionId, and three accessors return listener.
     */
    public static NativeAdData setAdHandler(NativeAdLoader2 loader, NativeAdData handler) {
        loader.adWrapper = handler;
        return handler;
    }

    public static AdListener2 getAdListener(NativeAdLoader2 loader) {
        return loader.listener;
    }

    public static NativeUnifiedADData getNativeAdData(NativeAdLoader2 loader) {
        return loader.nativeAd;
    }

    public static boolean setAdLoaded(NativeAdLoader2 loader, boolean loaded) {
        loader.loaded = loaded;
        return loaded;
    }

    public static AdListener2 getAdCallback(NativeAdLoader2 loader) {
        return loader.listener;
    }

    public static void reportError(NativeAdLoader2 loader, String message) {
        loader.reportState(message);
    }

    /**
     * handleLoadFailure and handleNoFill both call onLoadFailed; only the onNoAD path also reports
     * an error message.
     */
    public static void handleLoadFailure(NativeAdLoader2 loader) {
        loader.onLoadFailed();
    }

    public static NativeUnifiedADData setNativeAdData(NativeAdLoader2 loader, NativeUnifiedADData data) {
        loader.nativeAd = data;
        return data;
    }

    public static void handleNoFill(NativeAdLoader2 loader) {
        loader.onLoadFailed();
    }

    public static String getPlacementId(NativeAdLoader2 loader) {
        return loader.positionId;
    }

    public static String getSlotId(NativeAdLoader2 loader) {
        return loader.positionId;
    }

    public static AdListener2 getAdListenerRef(NativeAdLoader2 loader) {
        return loader.listener;
    }

    public static String getPositionId(NativeAdLoader2 loader) {
        return loader.positionId;
    }

    @Override
    public Object getRawData() throws Throwable {
        // Delegates to buildExtraJson, so any failure in its field lookups propagates as a
        // Throwable.
        return buildExtraJson();
    }

    @Override
    public void dispatchBidResult(String str, int i) {
        // Skipped when no ad has loaded, because there is no SDK object to notify.
        if (this.nativeAd != null) {
            LogUtil.debug(this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionConfig().getAdPositionID() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            // Passes the price i, a fixed second argument of 1 and the string str to the SDK's
            // loss notification.
            this.nativeAd.sendLossNotification(i, 1, str);
        }
    }

    @Override
    public void onBidFailed() {
        IBidding iBidding = this.nativeAd;
        if (iBidding != null) {
            iBidding.sendWinNotification(this.bidPrice);
        }
    }

    @Override
    public void doLoad() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Only the first ad is used, and loadData(1) requests just one.
                if (list != null && !list.isEmpty()) {
                    NativeAdLoader2.setNativeAdData(NativeAdLoader2.this, list.get(0));
                    // The price and extras are applied before onAdLoaded fires, so the listener
                    // sees a fully priced ad.
                    NativeAdLoader2.this.applyPrice(NativeAdLoader2.getNativeAdData(NativeAdLoader2.this).getECPM(), NativeAdLoader2.getNativeAdData(NativeAdLoader2.this).getECPMLevel());
                    NativeAdLoader2.this.applyExtras(NativeAdLoader2.getNativeAdData(NativeAdLoader2.this).getExtraInfo());
                    NativeAdLoader2.setAdHandler(NativeAdLoader2.this, new NativeAdWrapper(NativeAdLoader2.getNativeAdData(NativeAdLoader2.this), NativeAdLoader2.getPlacementId(NativeAdLoader2.this), NativeAdLoader2.this.getPositionConfig().getAdPositionID(), NativeAdLoader2.getPositionId(NativeAdLoader2.this), NativeAdLoader2.getAdListenerRef(NativeAdLoader2.this)));
                    // The loaded flag is set before the callback, so a listener that checks it
                    // during onAdLoaded sees the ad as ready.
                    NativeAdLoader2.setAdLoaded(NativeAdLoader2.this, true);
                    if (NativeAdLoader2.getAdListener(NativeAdLoader2.this) != null) {
                        NativeAdLoader2.getAdCallback(NativeAdLoader2.this).onAdLoaded();
                    }
                    return;
                }
                // A null or empty list counts as a failure. Unlike onNoAD, this path fires no
                // notify URL and reports no message.
                NativeAdLoader2.handleNoFill(NativeAdLoader2.this);
            }

            @Override
            public void onNoAD(AdError adError) {
                // Fires the notify URL with an empty URL, 0 and state 3 before logging and
                // failing.
                NativeAdLoader2.this.fireNotifyUrl("", 0, 3);
                LogUtil.error(NativeAdLoader2.getSlotId(NativeAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                NativeAdLoader2.handleLoadFailure(NativeAdLoader2.this);
                NativeAdLoader2.reportError(NativeAdLoader2.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };
        // A null or empty sessionId selects the constructor without a session argument.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(this.sessionId) ? new NativeUnifiedAD(this.context, this.positionId, nativeADUnifiedListener) : new NativeUnifiedAD(this.context, this.positionId, nativeADUnifiedListener, this.sessionId);
        nativeUnifiedAD.loadData(1);
    }

    public boolean supportsBidding() {
        return true;
    }

    public void fillStyle(NativeAdStyle29 nativeAdStyle29) {
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        // If nativeAd or its app info is null, the style is left unchanged.
        if (nativeUnifiedADData != null && nativeUnifiedADData.getAppMiitInfo() != null) {
            nativeAdStyle29.setVersion(this.nativeAd.getAppMiitInfo().getVersionName());
            nativeAdStyle29.setAuthor(this.nativeAd.getAppMiitInfo().getAuthorName());
            nativeAdStyle29.setPrivacyAgreement(this.nativeAd.getAppMiitInfo().getPrivacyAgreement());
            nativeAdStyle29.setPermissionsUrl(this.nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public AdResult wrapBidResponse(AdResult adResult) {
        // Only NativeAdStyle29 results get the app info filled in; other results go straight to
        // the base class.
        if (adResult instanceof NativeAdStyle29) {
            fillStyle((NativeAdStyle29) adResult);
        }
        return super.wrapBidResponse(adResult);
    }

    @Override
    public void showAd(Activity activity) {
        NativeAdData nativeAdData = this.adWrapper;
        if (nativeAdData != null) {
            final AdListener2 adListener2 = this.listener;
            // Replaces the wrapper's listener with a chain around the current listener. The show
            // override only calls through to super.
            nativeAdData.setListener(new AdListenerChain(adListener2, null) {
                @Override
                public void show() {
                    super.show();
                }
            });
        }
        // The ad is marked used even when adWrapper is null and nothing was shown.
        markUsed();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first and the SDK ad is destroyed afterwards. The nativeAd field still
        // holds the destroyed object, so later calls still reach it.
        super.destroy();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.destroy();
        }
    }

    public void resumeAd() {
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        // Does nothing until an ad has loaded.
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.resume();
        }
    }

    // Reads the ad's raw JSON through a chain of reflective field lookups.
    public JSONObject buildExtraJson() throws Throwable {
        // Requires a loaded ad, because a null nativeAd throws at getClass(). Each step reads a
        // named field from the value returned by the step before.
        Object fieldValue = ReflectUtil.getFieldValue(this.nativeAd, this.nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectUtil.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the second value's class. Its value is
        // cast to JSONObject, and the cast throws ClassCastException if it holds another type.
        return (JSONObject) ReflectUtil.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
