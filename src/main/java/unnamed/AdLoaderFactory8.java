/*
 * Builds the ad loader for one position. createLoader reads the parent's slot id and the config's
 * ad type, and rejects any parent whose slot id does not match a fixed decoded string. A switch
 * then maps the ad type to one concrete loader class, and every loader gets the same six
 * arguments. The result, or null when nothing matched, is logged and returned, and each call is
 * timed.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory8 implements AdLoaderFactory3 {

    /**
     * Returns null in three cases: the slot id check fails, the second, case-sensitive slot id
     * check fails, or the ad type has no case. Callers must handle a null loader.
     */
    @Override
    public AdLoader createLoader(Context context, BaseAdLoader2 parent, PositionConfigBean.PositionConfigItem config,
                                   AdListener2 callback, PageState pageState,
                                   String positionKey) {
        long _start = System.currentTimeMillis();
        try {
            // Declared as AbstractCsjBiddingAd, so every class constructed in the switch must be a
            // subtype of it. It stays null unless a case matches.
            AbstractCsjBiddingAd adLoader = null;
            // A null parent or config becomes "" and -1 instead of throwing, so the logging and
            // checks below still run; -1 matches no case.
            String sourceId = parent != null ? parent.getSlotId() : "";
            int adType = config != null ? config.getAdType() : -1;
            String logSlotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(logSlotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
            // A slot id that fails this case-insensitive comparison is logged as an error and ends
            // the call with null before any loader is built.
            if (!sourceId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtil.error(logSlotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            // Reads the slot id again and compares it with equals, which is case-sensitive. An id
            // that passed the check above only by ignoring case skips the switch and falls through
            // to the warning with a null loader.
            if ((parent != null ? parent.getSlotId() : "").equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    switch (adType) {

                        // Some loader classes serve more than one type: 2 and 27 both build
                        // RewardVideoAdWrapper, and 20 and 23 both build TtExpressBannerAd. For
                        // example, adType 27 yields a RewardVideoAdWrapper.
                        case 1:
                            adLoader = new TtBiddingAdapter(context, parent, config, callback, pageState, positionKey);
                            break;
                        case 2:
                            adLoader = new RewardVideoAdWrapper(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 4:
                                adLoader = new FeedAdLoader(context, parent, config, callback, pageState, positionKey);
                                break;

                            case 21:
                            adLoader = new TTNativeAdLoader(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 6:
                            adLoader = new PangleNativeAdLoader(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 17:
                            adLoader = new NativeExpressAd2(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 8:
                            adLoader = new DrawFeedAdLoader(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 20:
                            adLoader = new TtExpressBannerAd(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 5:
                            adLoader = new FullScreenVideoLoader(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 25:
                            adLoader = new FullScreenVideoAd2(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 15:
                            adLoader = new ExpressAdWrapper(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 23:
                            adLoader = new TtExpressBannerAd(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 27:
                                adLoader = new RewardVideoAdWrapper(context, parent, config, callback, pageState, positionKey);
                                break;

                            case 7:
                            adLoader = new CsjSplashAd(context, parent, config, callback, pageState, positionKey);
                            break;

                            case 26:
                            adLoader = new TtFullScreenVideo(context, parent, config, callback, pageState, positionKey);
                            break;

                        case 16:
                            adLoader = new TTExpressAdLoader(context, parent, config, callback, pageState, positionKey);
                            break;

                        case 12:
                            adLoader = new BaiduSplashAd(context, parent, config, callback, pageState, positionKey);
                            break;

                        case 22:
                            adLoader = new SplashAd3(context, parent, config, callback, pageState, positionKey);
                            break;
                    }
            }
            // On success this logs the chosen class's simple name. On null it logs a warning with
            // the ad type, for example -1 when config was null.
            if (adLoader != null) {
                LogUtil.info(logSlotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
            } else {
                LogUtil.warn(logSlotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        } finally {
            // Runs on every exit, including the early null return. The elapsed time is printed
            // only when it exceeds the fixed threshold; otherwise nothing is output.
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959456540L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
