/*
 * Chooses and builds the AdLoader for one ad position. The slot id from the base loader must equal
 * a decoded reference string, and the position's integer ad type then picks which concrete loader
 * class to construct. Every branch passes the same six arguments unchanged to that constructor. A
 * slot id that does not match, or a type with no case, returns null, so callers must handle a null
 * loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory7 {
    /**
     * Reads the slot id and ad type first, so the two inputs are null-checked before either is
     * used to pick a class.
     */
    public static AdLoader createLoader(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener,PageState pageState,String pageTag) {
        long start = System.currentTimeMillis();
        AdLoader adLoader = null;
        String slotId;
        // A null base loader gives an empty slot id rather than a null, so the equals call below
        // cannot throw.
        if (baseAdLoader != null) {
            slotId = baseAdLoader.getSlotId();
        } else {
            slotId = "";
        }
        int adType;
        // A missing config gives -1, which matches no case in the switch, so the method then
        // returns null.
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        } else {
            adType = -1;
        }

        // Only a matching slot id reaches the type switch; any other slot id skips it and the else
        // branch leaves the loader null.
        if (slotId.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    switch (adType) {
                        // For example, adType 2 yields a BaiduSplashAd2, and adType 15 yields a
                        // SplashAd4.
                        case 2:
                            adLoader = new BaiduSplashAd2(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 3:
                            adLoader = new BaiduNativeFeedAd(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 4:
                            adLoader = new BaiduFeedAdapter(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 5:
                            adLoader = new BaiduNativeFeedAd2(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;

                        case 6:
                            // Types 6 and 11 both create a RewardVideoLoader, so changing one of
                            // them does not change the other.
                            adLoader = new RewardVideoLoader(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 7:
                            adLoader = new BannerAdLoader(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 8:
                            adLoader = new BaiduFeedAd(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 9:
                            adLoader = new BaiduExpressAdLoader(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 10:
                            adLoader = new BaiduInterstitialAdapter(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 11:
                            adLoader = new RewardVideoLoader(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 12:
                            adLoader = new BaiduFeedAdLoader(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                            case 13:
                                adLoader = new BaiduFeedAdLoader2(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                                break;
                        case 14:
                            adLoader = new FullVideoAdLoader(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;
                        case 15:
                            adLoader = new SplashAd4(context, baseAdLoader, positionConfigItem, adListener,pageState,pageTag);
                            break;

                    }
        } else {

                 // The else branch sets null explicitly, even though null is already the initial
                 // value.
                 adLoader = null;

        }
        // Measures how long the selection took, and prints a message only when the elapsed
        // milliseconds exceed the fixed constant below.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result is null for an unmatched slot id and for any adType outside 2 to 15.
        return adLoader;
    }


}
