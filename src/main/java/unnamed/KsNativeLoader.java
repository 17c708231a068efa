/*
 * Loads one native ad through the KsAdSDK load manager and serves it through the adapter methods
 * inherited from KsBiddingAdapter. doLoad defers requestNativeAd through runWhenReady, and the SDK
 * listener either keeps the first returned ad, applies its media extra info, wraps it in
 * KuaishouNativeAd and notifies listener, or resets state and reports a failure. getAdInfo reads a
 * private field of the kept ad by reflection, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeLoader extends KsBiddingAdapter {

    /**
     * Set only by a successful load callback and null until then, so getAdInfo throws
     * NullPointerException before a load succeeds.
     */
    private KsNativeAd nativeAd;

    public KsNativeLoader(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem adPositionItem, AdListener2 adConfig, PageState pageState, String codeId) {
        super(context, adLoader, adPositionItem, adConfig, pageState, codeId);
    }

    /**
     * Builds the request from buildScene() and returns at once; the outcome arrives later on one
     * of the two listener callbacks.
     */
    private void requestNativeAd() {
        long currentTimeMillis = System.currentTimeMillis();

        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();

                LogUtil.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // State is reset before the failure is reported; the message joins the SDK error
                // code and its message into one string.
                resetState();
                onLoadFailed("" + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1711959455755L){System.out.println("" + (currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();

                // Only the first element is used; a null list, an empty list or a null first entry
                // all take the failure branch.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    nativeAd = list.get(0);
                    // Runs before listener.onAdLoaded, so the extra data is already applied when
                    // listeners hear of the load.
                    applyExtraData(nativeAd.getMediaExtraInfo());
                    adWrapper = new KuaishouNativeAd(nativeAd, listener);
                    // With no listener the ad is still stored and wrapped, just without notice.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    resetState();
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1711959455755L){System.out.println("" + (currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1711959455755L){System.out.println("" + (currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // getDeclaredField throws NoSuchFieldException if the ad's runtime class lacks the field,
        // and the cast throws ClassCastException on a non-AdInfo value; both propagate through
        // throws Throwable.
        Field declaredField = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(nativeAd);

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1711959455755L){System.out.println("" + (currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adInfo;
    }

    @Override
    public void doLoad() {
        long currentTimeMillis = System.currentTimeMillis();

        // The request starts only when runWhenReady runs it, not necessarily during this call.
        runWhenReady(this::requestNativeAd);

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1711959455755L){System.out.println("" + (currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();

        // Reports true whether or not a load has completed.
        boolean z = true;

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1711959455755L){System.out.println("" + (currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return z;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        // Only marks the loader used; nothing here renders the ad.
        markUsed();

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1711959455755L){System.out.println("" + (currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
