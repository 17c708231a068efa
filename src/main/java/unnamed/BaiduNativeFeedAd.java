/*
 * Loads one native feed ad through BaiduNativeManager, keeps the first NativeResponse it returns
 * and wraps it in a BaiduFeedAd2 that the base loader holds as adWrapper. loadAd starts the
 * request and returns at once; the anonymous FeedAdListener then handles each outcome. A failure
 * or an empty result calls onLoadFailed and then resetState. A success stores the response,
 * records a bidding price when in bidding mode, builds the wrapper and notifies the listener. The
 * static helpers read or write the ad's inherited fields on behalf of that listener. showAd and
 * createAdObject depend on a successful load, since only then are nativeResponse and adWrapper
 * set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Inherits context, positionId, logTag, listener, adWrapper and the bidding helpers from
 * BaseAdLoader; this subclass adds only the SDK manager and the response that the manager
 * delivers.
 */
public class BaiduNativeFeedAd extends BaseAdLoader {
    /**
     * Created once in the constructor and bound to positionId, so every loadAd call on this
     * instance reuses the same manager and position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, and overwritten by each later successful
     * load; createAdObject, onBiddingLoss and the show callback all read it.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd(
            Context context,
            BaseAdLoader2 adLoader,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener,
            PageState pageState,
            String placementId
    ) {
        // The super call must come first because the next line reads positionId, which holds
        // whatever the base constructor assigned from these arguments.
        super(context, adLoader, positionConfigItem, adListener, pageState, placementId);
        // The manager is given the constructor context, not an Activity; the Activity is supplied
        // to the wrapper only later, in showAd.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Like the other static helpers, this one takes the ad as an explicit parameter and acts on
     * its inherited members; the listener in loadAd calls it with BaiduNativeFeedAd.this. On every
     * failure path, resetState runs only after onLoadFailed has reported the message.
     */
    public static void callbackLoadFailed(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the combined reason-and-message text from onNativeFail to onLoadFailed unchanged.
     */
    public static void reportNativeError(BaiduNativeFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag; getTagForLog, getTagForVideo, getTagForFail, getTagForLoad and
     * getTagForDownloadFail have the same body and return the same field.
     */
    public static String getAdTag(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the same wrapper it stores, so a caller can store and use the value in one
     * expression.
     */
    public static NativeAdData setAdWrapper(BaiduNativeFeedAd ad, NativeAdData wrapper) {
        long startTime = System.currentTimeMillis();
        ad.adWrapper = wrapper;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    /**
     * May return null when no listener was supplied; onNativeLoad checks for null before it calls
     * onAdLoaded.
     */
    public static AdListener2 getAdListener(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the stored response; onNativeLoad calls it with the first element of the result
     * list.
     */
    public static NativeResponse setNativeResponse(BaiduNativeFeedAd ad, NativeResponse nativeResponse) {
        long startTime = System.currentTimeMillis();
        ad.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static String getTagForLog(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used only for the null-or-empty result case of onNativeLoad, which the code reports as a
     * load failure.
     */
    public static void reportEmptyError(BaiduNativeFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTagForVideo(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getAdListenerForCallback(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getTagForFail(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Second step of the onNativeFail path, run after reportNativeError.
     */
    public static void callbackNativeFailed(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTagForLoad(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the constructor context, which is handed to BaiduFeedAd2 at load time; showAd later
     * replaces it on the wrapper with the showing Activity.
     */
    public static Context getContext(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        Context context = ad.context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Takes a boxed Double; onNativeLoad passes the primitive result of parsePrice, which is
     * autoboxed on the call.
     */
    public static void setEcpmPrice(BaiduNativeFeedAd ad, Double price) {
        long startTime = System.currentTimeMillis();
        ad.setBiddingEcpm(price);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by onNoAd, which reports its failure through onLoadFailed in the same way as
     * onNativeFail.
     */
    public static void reportNoAdError(BaiduNativeFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getAdListenerForCheck(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns positionId, the id the manager was built with and the one logged when a bidding win
     * is reported.
     */
    public static String getPlacementId(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String placementId = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    public static String getTagForDownloadFail(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns null before the first successful load, so callers in the show path check for null
     * before using the result.
     */
    public static NativeResponse getNativeResponse(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        NativeResponse response = ad.nativeResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Runs after reportEmptyError, so an empty result ends in the same reset as an SDK failure.
     */
    public static void callbackEmptyLoad(BaiduNativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        // Returns as soon as the request is queued; the outcome arrives later through one of the
        // listener callbacks below.
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is set from the configured region before loadFeedAd, so that this request is
        // made with it.
        nativeManager.setAppSid(AppManager.getConfig().getRegion());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // Builds the failure text as the numeric reason, a decoded separator and the SDK
                // message; for example reason 3001 with message "no fill" gives "3001", then the
                // separator, then "no fill".
                String eMsg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(getTagForFail(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + eMsg);
                // The failure is reported before resetState runs, so onLoadFailed still sees the
                // ad's state as it was during the load.
                reportNativeError(BaiduNativeFeedAd.this, eMsg);
                callbackNativeFailed(BaiduNativeFeedAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455717L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> result) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(getTagForLoad(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failure, and the early return skips wrapper
                // construction, so adWrapper keeps whatever value it held before.
                if (result == null || result.size() == 0) {
                    reportEmptyError(BaiduNativeFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callbackEmptyLoad(BaiduNativeFeedAd.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455717L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is kept; with a list of three responses, the second and third are
                // dropped.
                setNativeResponse(BaiduNativeFeedAd.this, result.get(0));
                // The ECPM level string is parsed and stored before onAdLoaded fires, so the
                // bidding price is already set when the listener learns that the ad has loaded.
                if (BaiduNativeFeedAd.this.isBiddingMode()) {
                    double price = BaiduNativeFeedAd.this.parsePrice(getNativeResponse(BaiduNativeFeedAd.this).getECPMLevel());
                    setEcpmPrice(BaiduNativeFeedAd.this, price);
                }
                // The wrapper receives the load-time context, the stored response and the same
                // listener that this loader was given.
                setAdWrapper(BaiduNativeFeedAd.this, new BaiduFeedAd2(getContext(BaiduNativeFeedAd.this),
                        getNativeResponse(BaiduNativeFeedAd.this), getAdListener(BaiduNativeFeedAd.this)));
                // The listener is checked and then fetched again through a second accessor; both
                // read the same field.
                if (getAdListenerForCheck(BaiduNativeFeedAd.this) != null) {
                    getAdListenerForCallback(BaiduNativeFeedAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455717L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455718L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long startTime = System.currentTimeMillis();
                String eMsg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(getAdTag(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + eMsg);
                reportNoAdError(BaiduNativeFeedAd.this, eMsg);
                callbackLoadFailed(BaiduNativeFeedAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455718L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtil.error(getTagForDownloadFail(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455718L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(getTagForVideo(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455718L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the stored NativeResponse by reflection, with the field name produced
        // by StringDecoder; any exception it raises propagates, because the method declares
        // Throwable and has no catch.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    public void onBiddingLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        super.onBiddingLoss(winner);
        if (nativeResponse != null) {
            String priceStatus = getPriceStatus();
            HashMap reportMap = buildReportMap(winner);
            LogUtil.debug(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString()
            );
            // Sends the SDK the same price status and report map that were just logged, the map
            // being built from the winning loader.
            nativeResponse.biddingFail(priceStatus, reportMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (adWrapper != null) {
            // The wrapper was built with the load-time context, so it is rebound to the Activity
            // that is about to show it.
            if (adWrapper instanceof BaiduFeedAd2) {
                ((BaiduFeedAd2) adWrapper).setContext(activity);
            }
            // Replaces the wrapper's listener with a chain around this loader's listener, so show
            // events still reach it and the bidding win can also be reported.
            adWrapper.setListener(new AdListenerChain(listener, null) {
                @Override
                public void show() {
                    long startTime = System.currentTimeMillis();
                    // The chained listener's show runs before the win is reported, so the outer
                    // listener hears about the show first.
                    super.show();
                    if (BaiduNativeFeedAd.this.isBiddingMode() && getNativeResponse(BaiduNativeFeedAd.this) != null) {
                        LogUtil.debug(
                                getTagForLog(BaiduNativeFeedAd.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.this.getSourceName() +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(BaiduNativeFeedAd.this) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduNativeFeedAd.this).getECPMLevel()
                        );
                        // The SDK receives the raw ECPM level string as the winning price, the
                        // same value logged just above.
                        getNativeResponse(BaiduNativeFeedAd.this).biddingSuccess(getNativeResponse(BaiduNativeFeedAd.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455726L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Marks the ad as used whether or not a wrapper existed to show.
        markUsed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
