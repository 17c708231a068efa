/*
 * Bidding loader for the KsAdSDK ad source. requestBid gets a bid request token from the SDK and
 * sends it through KuaiShouBidSource. On a winning first bid, it writes the price into the win
 * notice URL, stores the rebuilt response as JSON in bidResponse, and passes the price and notice
 * URLs to setBidInfo. buildScene then attaches bidResponse to later SDK scenes. Every failure path
 * goes through postError to dispatchError on the main thread, which fails the load once and then
 * runs onLowerLoaderSet. The two loader hooks fill macros in extraData or notifyUrl and fire a
 * ProxyRequest whose result is only logged.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手竞价广告加载器
 */
public abstract class KsBiddingAdapter extends BiddingAdLoader {
    /**
     * Value substituted for the status macro in extraData: STATUS_NO_DATA when the lower loader's
     * source type equals a fixed decoded string, STATUS_HAS_DATA for any other type, including the
     * empty type used when there is no lower loader.
     */
    private static final int STATUS_NO_DATA = 1;
    private static final int STATUS_HAS_DATA = 2;
    /**
     * 竞价响应数据
     */
    public String     bidResponse;

    /** 视频声音：0 按 SDK 默认，1 静音（广告位配置为静音时）。 */
    public final int soundMode;

    public KsBiddingAdapter(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem item,
                            AdListener2 adListener, PageState pageState, String logTag) {
        super(context, baseAdLoader, item, adListener, pageState, logTag);
        // A null item gives 0, the same as an item that is not muted.
        soundMode = item != null && item.isMuted() ? 1 : 0;
    }

    /**
     * Success handler for the notifyUrl request sent by onHigherLoaderSet; it writes one debug
     * line under logTag and changes no state.
     */
    private void logResponse(String response) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455750L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by the bid callback for every bid failure; it forwards to postError, so the failure is
     * handled through the main-thread path.
     */
    public static void notifyError(KsBiddingAdapter notifyError, String error_code, String msg) {
        long startTime = System.currentTimeMillis();
        notifyError.postError(error_code, msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455750L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the main thread via postError. If isFinished is already set the error is dropped, so
     * a finished loader never reports a second failure. Otherwise resetState runs before
     * onLoadFailed, and the message joins code and text with a decoded separator. onLowerLoaderSet
     * then sends the extraData notice, so that notice also goes out when the load fails.
     */
    private void dispatchError(String errorCode, String msg) {
        long startTime = System.currentTimeMillis();
        if (isFinished) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455750L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetState();
        onLoadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        onLowerLoaderSet();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455750L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null while the SDK load manager is absent. Otherwise the token comes from the scene
     * built by buildScene, so it carries the numeric position id, the reward extras and any
     * bidResponse already stored. requestBid treats a null or empty result as error 504.
     */
    private String fetchBidToken() {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455749L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRequestToken;
    }

    /**
     * Error handler for the notifyUrl request from onHigherLoaderSet; only logs.
     */
    private void logVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455750L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler for the extraData request from onLowerLoaderSet; only logs.
     */
    private void logRewardResult(String result) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455750L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for the extraData request from onLowerLoaderSet; only logs.
     */
    private void logBidError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455750L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps dispatchError in HandlerUtils.runOnMain, so state reset and the failure callback run
     * there rather than on the thread that calls postError.
     */
    private void postError(String errorCode, String msg) {
        long startTime = System.currentTimeMillis();
        HandlerUtils.runOnMain(() -> {
            dispatchError(errorCode, msg);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the serialized bid response, the price (ecpm divided by 100) and both notice URLs
     * to setBidInfo.
     */
    public static void reportBidSuccess(KsBiddingAdapter reportBidSuccess, String bidResponse, Double adPrice,
                                        String notifyUrl, String lossNoticeUrl) {
        long startTime = System.currentTimeMillis();
        reportBidSuccess.setBidInfo(bidResponse, adPrice, notifyUrl, lossNoticeUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455750L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 替换宏后请求 extraData 地址
     */
    @Override
    public void onLowerLoaderSet() {
        // Does nothing while extraData is null. Otherwise it fills three macros in extraData
        // (converted price, lower-loader status and lower-loader type name) and sends the URL.
        // With STATUS_NO_DATA the type name keeps its first default. With STATUS_HAS_DATA, each of
        // three known source types maps to its own name, and any other type gets a second default.
        long startTime = System.currentTimeMillis();
        if (extraData != null) {
            AdLoader loader = lowerLoader;
            String sourceType = (loader != null) ? loader.getSourceType() : "";

            int lowerLoaderStatus = sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? STATUS_NO_DATA : STATUS_HAS_DATA;
            String lowerLoaderTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (lowerLoaderStatus == STATUS_HAS_DATA) {
                String lowerLoaderName = StringDecoder.decode(new byte[]{}, new byte[]{});

                // This is the string-switch pattern: the hash picks a case and equals confirms it,
                // because different strings can share a hash. A type that matches no case keeps
                // lowerLoaderName at its default.
                switch (sourceType.hashCode()) {
                    case 67034:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            lowerLoaderName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            lowerLoaderName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            lowerLoaderName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        }
                        break;
                }
                lowerLoaderTypeName = lowerLoaderName;
            }
            // String.replace swaps every occurrence of each macro, in the order price, status,
            // name; a macro missing from extraData leaves the URL unchanged.
            String url = extraData
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            String.valueOf(convertedPrice))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            String.valueOf(lowerLoaderStatus))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            lowerLoaderTypeName);
            LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraData);
            LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // The request is fire-and-forget: success and failure only log, and the loader state
            // does not depend on the result.
            ProxyRequest build = (ProxyRequest) ProxyRequest.newBuilder(AppManager.getApplication()).setUrl(url).setSuccessCallback(
                    response -> {
                        logRewardResult(response);
                    }).setErrorListener((VolleyError error) -> {
                logBidError(error);
            }).build();
            build.send();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the runnable synchronously on the caller's thread when the SDK is initialized.
     * Otherwise it resets state and fails the load with a fixed message. Unlike dispatchError, it
     * neither checks isFinished nor calls onLowerLoaderSet.
     */
    public void runWhenReady(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            resetState();
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 快手 SDK 已初始化，可以请求与展示。 */
    public boolean isReady() {
        // Evaluated on every call, not cached; fetchBidToken, runWhenReady and isAvailable use the
        // same null test.
        return KsAdSDK.getLoadManager() != null;
    }

    /** 加载到的快手广告的信息（{@link #reportAdFields()} 从中取上报的字段）；加载到广告的子类给出。 */
    public Object getAdInfo() throws Throwable {
        // With this default, reportAdFields receives null and sets no fields.
        return null;
    }

    /** 广告形式：按广告源与广告类型编号映射（{@link AdSourceMapping}）；开屏等子类自己给出。 */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceMapping.loadAdSourceType(this);
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        // Short-circuits: while the SDK is not initialized, the superclass check is not consulted
        // and the result is false.
        boolean ready = isReady() && super.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public KsScene.Builder buildScene() {
        long startTime = System.currentTimeMillis();
        // positionId must parse as a decimal long; a null or non-numeric value makes
        // Long.parseLong throw NumberFormatException here, and through fetchBidToken also in
        // requestBid.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));

        // The user id and getPositionId go under two decoded keys as the reward callback extra
        // data of every scene this builder makes.
        Map<String, String> ext = new HashMap<>();
        ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getUserId());
        ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPositionId());

        builder.rewardCallbackExtraData(ext);
        // In the first round, before any bid has been won, the scene used for the token carries no
        // bid response; after a win, loads carry the stored JSON.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    @Override
    public boolean isBiddingLoader() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455750L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so callers treat this loader as a bidding loader.
        return true;
    }

    @Override
    public void requestBid() {
        long startTime = System.currentTimeMillis();
        // When the SDK is not initialized, no bid is requested and doLoad runs instead.
        if (isReady()) {
            String token = fetchBidToken();
            if (TextUtils.isEmpty(token)) {
                // Error codes used by this flow: 504 for a missing token (posted directly), 510
                // for a transport failure, and 512 for a rebuild failure or a missing result code.
                postError(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455749L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // onSuccess casts the response to Resp and handles it in handleResponse; onFailure
            // reports code 510 with the callback's message.
            KuaiShouBidSource.getInstance().loadBid(token, positionId, getPositionId(), new BidCallback() {
                public void handleResponse(KuaiShouS2SBiddingBean.Resp response) {
                    long startTime = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse bidResponse = response.getKsOriginResponse();

                    String error_code = String.valueOf(bidResponse.getResult());
                    String msg = bidResponse.getErrorMsg();

                    List<KuaiShouS2SBiddingBean.AdBids> adBids = bidResponse.getAdBidsList();

                    // A win needs result 1 and at least one bid, and only the first bid is used.
                    // With result 1 but an empty bid list, the code "1" is reported as an error
                    // below.
                    if (bidResponse.getResult() == 1 && !adBids.isEmpty()) {

                        KuaiShouS2SBiddingBean.AdBids bid = adBids.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(bid.getBidEcpm()))) {
                            String jumpUrl = bid.getWinNoticeUrl();
                            // The raw ecpm value goes into the win notice macro unchanged; for
                            // example, ecpm 1250 puts "1250" in the URL and reports a price of
                            // 12.5.
                            long price = bid.getEcpm();
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                jumpUrl = jumpUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(price));
                            }

                            try {
                                // Protobuf messages are immutable, so the response is rebuilt with
                                // bid 0 carrying the ecpm as bidEcpm and the filled win notice
                                // URL. It is then printed as JSON for the SDK's setBidResponse.
                                KuaiShouS2SBiddingBean.KsOriginResponse updatedResponse = bidResponse.toBuilder()
                                        .setAdBids(0,
                                                bidResponse.getAdBids(0).toBuilder()
                                                        .setBidEcpm(price).setWinNoticeUrl(jumpUrl).build())
                                        .build();
                                KsBiddingAdapter.this.bidResponse = JsonFormat.printToString(updatedResponse);
                                Double priceValue = bid.getEcpm() / 100.0d;
                                // The loss notice URL is passed on as received; only the win
                                // notice URL has its price macro filled.
                                reportBidSuccess(KsBiddingAdapter.this, KsBiddingAdapter.this.bidResponse, priceValue, jumpUrl,
                                        bid.getLossNoticeUrl());
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1711959455749L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            } catch (Exception e) {
                                error_code = String.valueOf(512);
                                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                    }

                    // For a losing response, the code is the response result as text; for example,
                    // result 40003 reports "40003". Only an empty code becomes 512, and an empty
                    // message is replaced by a fixed one.
                    error_code = TextUtils.isEmpty(error_code) ? String.valueOf(512) : error_code;
                    msg = TextUtils.isEmpty(msg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg;
                    notifyError(KsBiddingAdapter.this, error_code, msg);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455749L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    long startTime = System.currentTimeMillis();
                    notifyError(KsBiddingAdapter.this, String.valueOf(510), errorMsg);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455749L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object resp) {
                    long startTime = System.currentTimeMillis();
                    handleResponse((KuaiShouS2SBiddingBean.Resp) resp);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959455749L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            doLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportAdFields() {
        long startTime = System.currentTimeMillis();
        // A Throwable from getAdInfo, including a ClassCastException from the cast, is printed and
        // logged, and is then treated like a null info.
        AdInfo info = null;
        try {
            info = (AdInfo) getAdInfo();
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (info != null) {
            if (info.adBaseInfo != null) {
                // A non-empty appName marks an app ad, and title, company and package come from
                // the app fields. Otherwise productName becomes the title. The description is set
                // whenever adBaseInfo exists.
                if (!TextUtils.isEmpty(info.adBaseInfo.appName)) {
                    AdInfoHelper.setTitle(info.adBaseInfo.appName);
                    AdInfoHelper.setCompany(info.adBaseInfo.corporationName);
                    AdInfoHelper.setPackageName(info.adBaseInfo.appPackageName);
                } else {
                    AdInfoHelper.setTitle(info.adBaseInfo.productName);
                }
                AdInfoHelper.setDescription(info.adBaseInfo.adDescription);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one decoded key; a null map or an absent value leaves AdInfoHelper untouched, and a
     * present value is stored via toString.
     */
    public void applyExtraData(Map<String, Object> prepareExtraData) {
        long startTime = System.currentTimeMillis();
        if (prepareExtraData != null) {
            Object ext = prepareExtraData.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ext != null) {
                AdInfoHelper.setExtraData(ext.toString());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455750L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 替换价格宏后请求 notifyUrl 地址
     */
    @Override
    public void onHigherLoaderSet() {
        // Does nothing while notifyUrl is null. Otherwise it replaces one macro with getEcpm() and
        // another with bidPrice, then sends the URL; the outcome is only logged.
        long startTime = System.currentTimeMillis();
        if (notifyUrl != null) {
            LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpm());
            String url = notifyUrl
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpm()))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            (String.valueOf(bidPrice)));
            LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            ProxyRequest build = (ProxyRequest) ProxyRequest.newBuilder(AppManager.getApplication()).setUrl(url)
                    .setSuccessCallback((String response) -> {
                        logResponse(response);
                    }).setErrorListener((VolleyError error) -> {
                        logVolleyError(error);
                    }).build();
            build.send();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
