/*
 * Chooses and constructs the concrete ad loader for one ad position. The slot id from the base
 * loader must match one decoded value. The numeric ad type from the position config then selects
 * one of eleven implementations, each built with the same six arguments. Any other slot id or type
 * yields null, so callers must handle a null result.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 {
    public static AdLoader createLoader(Context context
            , BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem
            , AdListener2 adListener, PageState pageState, String logTag) {
        // A null base loader becomes an empty slot id and a null config becomes type -1, which no
        // case matches, so either null input returns null instead of throwing.
        String slotId = baseAdLoader != null ? baseAdLoader.getSlotId() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        BaseAd2 adLoader = null;
        if (slotId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Example: with the slot id matching and adType 9, a GdtInterstitialAd is returned;
            // adType 4 falls through every case and leaves null.
            switch (adType) {
                case 3:
                    adLoader = new GdtNativeAd(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 22:
                    adLoader = new SplashAd2(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 23:
                    adLoader = new RewardVideoAd2(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 6:
                    adLoader = new RewardVideoAdapter(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 7:
                    adLoader = new NativeAdLoader2(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 8:
                    adLoader = new SplashAdAdapter(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 9:
                    adLoader = new GdtInterstitialAd(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 10:
                    adLoader = new BannerAdAdapter(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 11:
                    adLoader = new UnifiedInterstitialAdapter(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 12:
                    adLoader = new InterstitialAdAdapter(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 13:
                    adLoader = new NativeExpressAd(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
            }
        }
        return adLoader;
    }
}
