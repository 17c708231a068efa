/*
 * Wraps one Baidu native feed ad slot as a loader: it requests a feed ad, keeps the first
 * NativeResponse returned, wraps it in a BaiduFeedAd2 for display and reports bidding results back
 * to the SDK. loadAd hands an anonymous FeedAdListener to the SDK. Its callbacks either report
 * failure through onLoadFailed and then resetState, or store the response, set the bidding eCPM
 * and signal onAdLoaded. The nativeResponse field is shared state that createAdObject, the show
 * listener and onBiddingLoss read later, so they act on data only after a non-empty load. The
 * static helpers at the end are single-field reads and writes used by the anonymous classes.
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

public class BaiduFeedAd extends BaseAdLoader {

    /**
     * Holds the first response of the latest non-empty load and stays null until onNativeLoad
     * stores one. The show listener and onBiddingLoss check it for null before reporting to the
     * SDK, while createAdObject uses it directly.
     */
    private NativeResponse nativeResponse;

    /**
     * There is one manager per loader, bound at construction to positionId. loadAd reuses it for
     * every request and sets the app sid just before each load.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * The manager is built from the inherited positionId, so it takes whatever value the
     * superclass constructor left there. Constructing the loader starts no request; only loadAd
     * does.
     */
    public BaiduFeedAd(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, PageState pageState, String str) {
        super(context, baseAdLoader2, positionConfigItem, adListener2, pageState, str);
        this.nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Every instance reports AdSourceType.INTERACTION, whatever its load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request parameters come from the inherited builder and are built once per call,
        // before the listener exists.
        RequestParameters buildRequestParameters = buildRequestParameters().build();
        // The app sid is read from AppManager's config on every load, so a config change takes
        // effect at the next loadAd, not at construction.
        this.nativeManager.setAppSid(AppManager.getConfig().getLongSetting());
        // Callbacks arrive asynchronously after loadFeedAd returns. Each failure path ends in
        // onLoadFailed followed by resetState, and in this class only onNativeLoad with a
        // non-empty list reaches onAdLoaded.
        BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // The message joins the SDK error code and text, so code 3 with text "timeout"
                // gives a string that starts with 3 and ends with timeout. The same string goes to
                // the log and to onLoadFailed.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtil.error(BaiduFeedAd.positionIdForFail(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                // onLoadFailed runs before resetState, so anything it reads from the loader is
                // seen before the reset.
                BaiduFeedAd.notifyLoadErrorOnFail(BaiduFeedAd.this, str2);
                BaiduFeedAd.runFallbackOnFail(BaiduFeedAd.this);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455728L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(BaiduFeedAd.positionIdForLoad(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a load failure, handled like onNoAd. The
                // method returns before nativeResponse is assigned.
                if (list == null || list.size() == 0) {
                    BaiduFeedAd.notifyLoadErrorOnEmpty(BaiduFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAd.runFallbackOnEmpty(BaiduFeedAd.this);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1711959455728L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                BaiduFeedAd.setNativeResponse(BaiduFeedAd.this, list.get(0));
                // The eCPM is parsed from the response's level string and applied only while the
                // loader reports a success state. Otherwise this callback leaves the bidding eCPM
                // unchanged.
                if (BaiduFeedAd.this.isSuccessState()) {
                    BaiduFeedAd baiduFeedAd = BaiduFeedAd.this;
                    double price = baiduFeedAd.parsePrice(BaiduFeedAd.getNativeResponse(baiduFeedAd).getECPMLevel());
                    BaiduFeedAd.applyEcpm(BaiduFeedAd.this, price);
                }
                BaiduFeedAd baiduFeedAd2 = BaiduFeedAd.this;
                // The wrapper is built with the inherited context, which showAd later replaces
                // with the showing Activity. It also receives the same listener that is notified
                // below.
                BaiduFeedAd.setNativeAdData(baiduFeedAd2, new BaiduFeedAd2(BaiduFeedAd.appContextOf(baiduFeedAd2), BaiduFeedAd.getNativeResponse(BaiduFeedAd.this), BaiduFeedAd.adListenerForData(BaiduFeedAd.this)));
                // A loader without a listener still stores its wrapper; it just sends no loaded
                // signal.
                if (BaiduFeedAd.adListenerForCheck(BaiduFeedAd.this) != null) {
                    BaiduFeedAd.adListenerForLoaded(BaiduFeedAd.this).onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1711959455728L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtil.error(BaiduFeedAd.positionIdForNoAd(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduFeedAd.notifyLoadErrorOnNoAd(BaiduFeedAd.this, str2);
                BaiduFeedAd.runFallbackOnNoAd(BaiduFeedAd.this);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455728L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.error(BaiduFeedAd.positionIdForVideoFail(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455728L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(BaiduFeedAd.positionIdForVideoSuccess(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455728L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455728L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        this.nativeManager.loadFeedAd(buildRequestParameters, feedAdListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isAvailable = super.isAvailable();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    // Reads an internal field of the Baidu response by reflection.
    @Override
    public Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The field name comes from StringDecoder. The result depends on nativeResponse having
        // been stored by onNativeLoad, and reflection failures reach the caller through the
        // declared Throwable.
        Object object = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Showing renders nothing here. It points the stored wrapper at the Activity, installs a
     * listener chain that confirms the bid when show() fires, then marks the loader used.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adWrapper != null) {
            // Only a BaiduFeedAd2 gets the Activity context; any other wrapper type keeps its own.
            if (this.adWrapper instanceof BaiduFeedAd2) {
                ((BaiduFeedAd2) this.adWrapper).setContext(activity);
            }
            // The chain is built around the loader's current listener, so the original callbacks
            // still run through super.show() before the bid report.
            final AdListenerChain adListenerWrapper = new AdListenerChain(this.listener, null) {
                @Override
                public void show() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.show();
                    // biddingSuccess is sent only from this chain's show(), only in success state
                    // and only when a response exists. The price reported is the response's own
                    // ECPM level string, not the parsed double stored at load time.
                    if (BaiduFeedAd.this.isSuccessState() && BaiduFeedAd.getNativeResponse(BaiduFeedAd.this) != null) {
                        LogUtil.debug(BaiduFeedAd.positionIdForShow(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getSource().getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.appSidOf(BaiduFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                        BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).biddingSuccess(BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1711959455713L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // Each showAd call replaces the wrapper's listener with a fresh chain around
            // this.listener.
            this.adWrapper.setListener(adListenerWrapper);
        }
        // markUsed runs even when there is no wrapper, so a show attempt marks the loader used
        // either way.
        markUsed();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a bidding loss the superclass handling runs first. The loss is then reported to Baidu
     * with a price status and a report map built from the given adLoader. With no stored response,
     * nothing is sent.
     */
    @Override
    public void onBiddingLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onBiddingLoss(adLoader);
        if (this.nativeResponse != null) {
            String priceStatus = getPriceStatus();
            HashMap buildReportMap = buildReportMap(adLoader);
            LogUtil.debug(this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AppManager.getConfig().getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportMap.toString());
            // The same map object that was just logged is passed to biddingFail.
            this.nativeResponse.biddingFail(priceStatus, buildReportMap);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Accessors used by the anonymous listeners.

    public static void runFallbackOnNoAd(BaiduFeedAd baiduFeedAd) {
        // Runs resetState for the onNoAd path. The three runFallbackOn helpers have the same body.
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.resetState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the onNativeFail message to onLoadFailed, with the same body as
     * notifyLoadErrorOnEmpty and notifyLoadErrorOnNoAd.
     */
    public static void notifyLoadErrorOnFail(BaiduFeedAd baiduFeedAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns positionId as the onNoAd log tag; every positionIdFor helper reads this same field.
     */
    public static String positionIdForNoAd(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the wrapper in the inherited adWrapper field, which showAd later checks for null, and
     * returns the argument unchanged.
     */
    public static NativeAdData setNativeAdData(BaiduFeedAd baiduFeedAd, NativeAdData nativeAdData) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.adWrapper = nativeAdData;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdData;
    }

    /**
     * Returns the current listener, read at the moment the wrapper is built.
     */
    public static AdListener2 adListenerForData(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = baiduFeedAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Writes the field that the show listener, onBiddingLoss and createAdObject read, and returns
     * the same response.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd baiduFeedAd, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.nativeResponse = nativeResponse;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Supplies positionId as the tag for the show-time log.
     */
    public static String positionIdForShow(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Reports a null or empty result list as a load failure.
     */
    public static void notifyLoadErrorOnEmpty(BaiduFeedAd baiduFeedAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies positionId for the video-download-success log.
     */
    public static String positionIdForVideoSuccess(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Read separately from adListenerForCheck, so the null check and the onAdLoaded call each
     * fetch the listener field on their own.
     */
    public static AdListener2 adListenerForLoaded(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = baiduFeedAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Supplies positionId for the onNativeFail log.
     */
    public static String positionIdForFail(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Runs resetState after the onNativeFail report.
     */
    public static void runFallbackOnFail(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.resetState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies positionId for the log written when onNativeLoad starts.
     */
    public static String positionIdForLoad(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the inherited context field. It is used only to build the wrapper, which showAd
     * later points at an Activity.
     */
    public static Context appContextOf(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = baiduFeedAd.context;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * The parsed double from parsePrice is boxed into a Double here before setBiddingEcpm receives
     * it.
     */
    public static void applyEcpm(BaiduFeedAd baiduFeedAd, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.setBiddingEcpm(ecpm);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports onNoAd's joined code and message as a load failure.
     */
    public static void notifyLoadErrorOnNoAd(BaiduFeedAd baiduFeedAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the listener for the null check that guards onAdLoaded.
     */
    public static AdListener2 adListenerForCheck(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = baiduFeedAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Despite its name, this returns positionId, the same field the positionIdFor helpers read.
     */
    public static String appSidOf(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies positionId for the video-download-failure log.
     */
    public static String positionIdForVideoFail(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * A plain read of nativeResponse with no null check. The show listener tests for null itself,
     * while onNativeLoad reads it right after storing the first list entry.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduFeedAd.nativeResponse;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Runs resetState after an empty result list, once onLoadFailed has been notified.
     */
    public static void runFallbackOnEmpty(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.resetState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455711L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
