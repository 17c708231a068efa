/*
 * Picks and builds an AdLoader for one ad slot from the slot id and the configured ad type.
 * createLoader compares the slot id with a single decoded platform string, then switches on the
 * format code to choose a concrete loader, passing every argument through unchanged. Any other
 * slot id or format code returns null, so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory6 {
    public static AdLoader createLoader(Context activity, BaseAdLoader2 slot, PositionConfigBean.PositionConfigItem platformConfig, AdListener2 adEventListener, PageState loadStatus, String source) {
        long startTime = System.currentTimeMillis();
        // A null slot becomes an empty id and a null config becomes format -1, so both reach a
        // null loader instead of throwing.
        String manufacturer = slot != null ? slot.getSlotId() : "";
        int format = platformConfig != null ? platformConfig.getAdType() : -1;
        KsBiddingAdapter loader;
        // The hashCode test is only a cheap pre-check; equals still decides the match, so a
        // different id with the same hash is not accepted.
        if (manufacturer.hashCode() == 1202078029 && manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (format) {
                case 1:
                    loader = new InteractionAd(activity, slot, platformConfig, adEventListener, loadStatus, source);
                    break;
                // Formats 2 and 10 both build a KsFullScreenAdProvider.
                case 2:
                    loader = new KsFullScreenAdProvider(activity, slot, platformConfig, adEventListener, loadStatus, source);
                    break;
                case 3:
                    loader = new KsNativeLoader(activity, slot, platformConfig, adEventListener, loadStatus, source);
                    break;
                case 4:
                    loader = new KsFeedAdLoader(activity, slot, platformConfig, adEventListener, loadStatus, source);
                    break;
                case 5:
                    loader = new KsDrawAdAdapter(activity, slot, platformConfig, adEventListener, loadStatus, source);
                    break;
                case 7:
                    loader = new SplashAdController(activity, slot, platformConfig, adEventListener, loadStatus, source);
                    break;
                case 9:
                    loader = new InterstitialAdAdapter2(activity, slot, platformConfig, adEventListener, loadStatus, source);
                    break;
                case 10:
                    loader = new KsFullScreenAdProvider(activity, slot, platformConfig, adEventListener, loadStatus, source);
                    break;
                case 11:
                    loader = new RewardVideoAdController(activity, slot, platformConfig, adEventListener, loadStatus, source);
                    break;
                // Codes with no case, such as 6 or 8, leave the loader null.
                default:
                    loader = null;
                    break;
            }
        } else {
            loader = null;
        }
        // The elapsed time is printed only above the fixed threshold and has no effect on the
        // returned loader.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455761L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
