/*
 * Runs server-side bidding for ByteDance TTAdSdk ad slots and feeds the result into the loader
 * flow inherited from BiddingAdLoader. requestBid sends the subclass's bid token through
 * CsjBiddingClient. A successful response stores the returned markup and price through setBidInfo.
 * Any failure goes through postFailure to handleResult via HandlerUtils.runOnMain. In bidding
 * mode, startLoad substitutes the price into adMarkup before the base load, and buildAdSlot
 * attaches whatever adMarkup holds through withBid. URL lists parsed from extraData and notifyUrl
 * are fired as ProxyRequests from loadBidUrls, onLowerLoaderSet and onHigherLoaderSet.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲竞价声明
 */
public abstract class AbstractCsjBiddingAd extends BiddingAdLoader {

    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder. It is only read
     * there, and nothing in this class sets it.
     */
    public boolean renderControlEnabled;

    /**
     * Bid markup from the latest bid response. handleResponse overwrites it on every response,
     * even a failed one. In bidding mode, startLoad substitutes the price into it. buildAdSlot
     * passes it to withBid only when it is non-empty.
     */
    public String adMarkup;
    /**
     * All arguments go straight to BiddingAdLoader; this class adds no state until a bid response
     * arrives.
     */
    public AbstractCsjBiddingAd(
            Context context,
            BaseAdLoader2 adNode,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener2,
            PageState pageState,
            String rid
    ) {
        super(context, adNode, positionConfigItem, adListener2, pageState, rid);
    }

    /**
     * Adds the primary slot id and the load order to the builder only when AdConfigManager2
     * reports the feature as enabled. Otherwise the builder is left untouched and only a log line
     * records positionId.
     */
    public void applyAdSlotParams(AdSlot.Builder builder) {
        long hook_start = System.currentTimeMillis();
        if (AdConfigManager2.getInstance().isFeatureEnabled()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + order);
            builder.setPrimeRit(positionId).setAdloadSeq(order);
        } else {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a single-ad slot for positionId sized to the app screen: the image size is in pixels
     * and the express size is converted to dp. For example, 1080x2340 px at density 3 becomes
     * 360x780 dp. positionId is also set as the media extra, and orientation is fixed at 1.
     */
    public AdSlot buildAdSlot() {
        long hook_start = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(
                        SizeUtils.px2dp(screenWidth),
                        SizeUtils.px2dp(screenHeight)
                )
                .setUserID(getUserId())
                .setMediaExtra(getPositionId())
                .setOrientation(1);
        // Runs before the render-control, bid and splash steps, so those later settings sit on top
        // of any prime slot settings.
        applyAdSlotParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // A null or empty adMarkup leaves the slot as a plain, non-bid request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Splash slots prefer the measured container size. A null pageState or container keeps the
        // screen sizes already set on the builder.
        if (getAdSourceType() == AdSourceType.SPLASH && pageState != null) {
            ViewGroup container = pageState.getContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // A container that has not been laid out yet reports 0 width or height, so both
                // must be positive. For example, 1080x1920 px at density 3 gives 360x640 dp, while
                // 0x1920 falls back to the screen size.
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth), SizeUtils.px2dp(containerHeight));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Reads two entries from extras under fixed keys, logs both, and passes each to AdInfoHelper
     * only when it is a String. A null map, a missing key or a non-String value records nothing
     * for that entry.
     */
    public void applyExtras(Map<String, Object> extras) {
        long hook_start = System.currentTimeMillis();
        if (extras != null) {
            Object adKey = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object adValue = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.debug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
            LogUtil.debug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adValue);
            if (adKey instanceof String) {
                AdInfoHelper.recordAdKey((String) adKey);
            }
            if (adValue instanceof String) {
                AdInfoHelper.recordAdValue((String) adValue);
            }
        }
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true here, so every branch in this class guarded by isBiddingLoader takes the bidding
     * path unless a subclass overrides this method.
     */
    @Override
    public boolean isBiddingLoader() {
        long hook_start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Parses extraData as a JSON array of URL strings, applies one fixed text substitution to
     * each, and sends one ProxyRequest per URL. A null parse result sends nothing. Requests are
     * fired without waiting for replies, so several may be in flight at once.
     */
    public void loadBidUrls() {
        long hook_start = System.currentTimeMillis();
        List<String> bidUrls = JSON.parseArray(extraData, String.class);
        if (bidUrls != null) {
            for (String url : bidUrls) {
                // Reassigning the loop variable changes only the local string; the list parsed
                // from extraData is not modified.
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.debug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                ProxyRequest request = (ProxyRequest) ProxyRequest.newBuilder(AppManager.getApplication())
                        .setUrl(url)
                        .setSuccessCallback(this::onBidUrlPushSuccess)
                        .setErrorListener(this::onBidUrlPushError)
                        .build();
                request.send();
            }
        }
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for loadBidUrls requests; it only logs and does not read the response body.
     */
    private void onBidUrlPushSuccess(String response) {
        long hook_start = System.currentTimeMillis();
        LogUtil.debug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for loadBidUrls requests; it only logs, so a failed push is neither retried
     * nor reported further.
     */
    private void onBidUrlPushError(VolleyError error) {
        long hook_start = System.currentTimeMillis();
        LogUtil.debug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for the onHigherLoaderSet requests; it only logs.
     */
    private void onPreloadSuccess(String response) {
        long hook_start = System.currentTimeMillis();
        LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for the onHigherLoaderSet requests; the error is logged and then dropped.
     */
    private void onPreloadError(VolleyError error) {
        long hook_start = System.currentTimeMillis();
        LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * In bidding mode, converts bidPrice and writes it into adMarkup before the base loader
     * starts, so a slot built afterwards carries the price. Outside bidding mode it only logs the
     * position and eCPM.
     */
    @Override
    public void startLoad() {
        long hook_start = System.currentTimeMillis();
        // Divides by 1000 and then by 100. For example, a bidPrice of 250000 becomes 250.0 and
        // then 2.5, which String.valueOf renders as "2.5".
        double finalPrice = (double) bidPrice / 1000.0D / 100.0D;
        if (isBiddingMode()) {
            // adMarkup must be non-null whenever isBiddingMode is true, because replace is called
            // on it directly.
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(finalPrice));
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Called last, so the base load sees the markup that already holds the price.
        super.startLoad();
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fires the URLs in extraData with a price and a winner source name filled in. handleResult
     * also calls this after a failure. Nothing is sent when extraData is null.
     */
    @Override
    public void onLowerLoaderSet() {
        long hook_start = System.currentTimeMillis();
        if (extraData != null && isBiddingLoader()) {
            // Stays empty when there is no lowerLoader or when its source type matches none of the
            // five compared values, so the placeholder is replaced by an empty string.
            String winSrc = "";
            if (lowerLoader != null) {
                // Maps the winning loader's source type to the name reported in the URLs
                String lowerLoaderSourceType = lowerLoader.getSourceType();
                if (lowerLoaderSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSrc = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (lowerLoaderSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSrc = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (lowerLoaderSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSrc = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (lowerLoaderSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSrc = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (lowerLoaderSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winSrc = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> loserUrls = JSON.parseArray(extraData, String.class);
            if (loserUrls != null) {
                for (String url : loserUrls) {
                    // Makes three substitutions in order: one fixed text swap, then the
                    // placeholder for convertedPrice, then the one for winSrc. A URL that lacks a
                    // placeholder keeps that part unchanged.
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(convertedPrice))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), winSrc);
                    LogUtil.debug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(convertedPrice)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSrc);
                    // Both callbacks only log, so a failed notice is dropped without a retry.
                    ProxyRequest request = (ProxyRequest) ProxyRequest.newBuilder(AppManager.getApplication())
                            .setUrl(url)
                            .setSuccessCallback(this::onRequestError2)
                            .setErrorListener(this::onBidRequestError)
                            .build();
                    request.send();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies fields from the SDK media extra into AdInfoHelper. The outer JSON object holds a
     * nested JSON string under one key. That string is parsed into map, and two outer fields are
     * copied into it. The finally block then records five fields read from map, each null when
     * absent.
     */
    @Override
    public void reportAdFields() {
        long hook_start = System.currentTimeMillis();
        JSONObject map = null;
        try {
            // The cast throws ClassCastException for any value that is not a JSONObject; the catch
            // below handles that like any other failure. The null returned by this class's
            // getMediaExtraInfo skips the block.
            JSONObject jsonObject = (JSONObject) getMediaExtraInfo();
            if (jsonObject != null && jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String media_extra = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A nested value that is not valid JSON throws here and leaves map null, so the
                // finally block records nothing.
                map = new JSONObject(media_extra);
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            // Catches every Throwable, so a malformed payload does not propagate out of this
            // method. The ad source class name is recorded only when getAdSourceObject is
            // non-null.
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdSourceObject() != null) {
                String adSourceClassName = getAdSourceObject().getClass().getName();
                AdInfoHelper.recordErrorClass(adSourceClassName);
            }
        } finally {
            // Runs even after an exception. If map.put failed after parsing, map is non-null and
            // the fields already present are still recorded.
            if (map != null) {
                String errorCode = map.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                String errorMessage = map.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                String errorDetail = map.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                String errorExtra = map.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                String errorSource = map.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                AdInfoHelper.recordErrorCode(errorCode);
                AdInfoHelper.recordErrorMessage(errorMessage);
                AdInfoHelper.recordErrorDetail(errorDetail);
                AdInfoHelper.recordErrorExtra(errorExtra);
                AdInfoHelper.recordErrorSource(errorSource);
            }
            long elapsed = System.currentTimeMillis() - hook_start;
            if (elapsed > 1711959456580L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sends each URL from notifyUrl exactly as stored, with no substitutions. A null notifyUrl or
     * a null parse result sends nothing.
     */
    @Override
    public void onHigherLoaderSet() {
        long hook_start = System.currentTimeMillis();
        if (notifyUrl != null && isBiddingLoader()) {
            List<String> loserUrls = JSON.parseArray(notifyUrl, String.class);
            if (loserUrls != null) {
                for (String url : loserUrls) {
                    ProxyRequest request = (ProxyRequest) ProxyRequest.newBuilder(AppManager.getApplication())
                            .setUrl(url)
                            .setSuccessCallback(this::onPreloadSuccess)
                            .setErrorListener(this::onPreloadError)
                            .build();
                    request.send();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onRequestError2(String s) {
        long hook_start = System.currentTimeMillis();
        LogUtil.debug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onBidRequestError(VolleyError error) {
        long hook_start = System.currentTimeMillis();
        LogUtil.debug(TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a server-side bid when this is a bidding loader; otherwise it loads directly through
     * doLoad. An empty bid token fails at once with code 504 without contacting the client.
     * Results return through handleResponse or onFailure, which end in either setBidInfo or
     * postFailure.
     */
    @Override
    public void requestBid() {
        long hook_start = System.currentTimeMillis();
        if (isBiddingLoader()) {
            if (TextUtils.isEmpty(getBidToken())) {
                postFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - hook_start;
                if (elapsed > 1711959456580L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            CsjBiddingClient client = CsjBiddingClient.InstanceHolder.INSTANCE;
            final String bidToken = getBidToken();
            String packageName = context.getPackageName();
            String cid = positionId;
            // Used only by the custom bidding request, which sends the device IP address as
            // extension data.
            String extensionData = DeviceInfo3.getIpAddress();
            BidCallback callback = new BidCallback() {

                // Success requires the status code to equal one fixed value and the markup to be
                // non-empty. The price, the markup and the win and loss notice URL lists,
                // serialized as JSON arrays, then go to setBidInfo. Any other outcome ends in
                // postFailure with the status code and either the response description or a
                // default message.
                private void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    long hook_start = System.currentTimeMillis();
                    String code = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(code)) {
                        code = String.valueOf(512);
                    }
                    // Assigned before the status check, so even a failed response replaces any
                    // earlier markup.
                    adMarkup = resp.getAdm();
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code) && !TextUtils.isEmpty(adMarkup)) {
                        try {
                            // The price is parsed from its string form. A value that is not a
                            // valid double jumps to the catch and turns the response into failure
                            // code 512.
                            Double bidPrice = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrls = resp.getLossNoticeUrlList();
                            setBidInfo(
                                    adMarkup,
                                    bidPrice,
                                    JSON.toJSONString(winNoticeUrls),
                                    JSON.toJSONString(lossNoticeUrls)
                            );
                            long elapsed = System.currentTimeMillis() - hook_start;
                            if (elapsed > 1711959456533L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            code = String.valueOf(512);
                        }
                    }
                    String message = resp.getDesc();
                    postFailure(code, TextUtils.isEmpty(message)
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) : message);
                    long elapsed = System.currentTimeMillis() - hook_start;
                    if (elapsed > 1711959456533L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Moves response handling onto HandlerUtils.runOnMain, so adMarkup is written and
                // setBidInfo is called on that thread rather than the client's callback thread.
                public void onBidResponse(final CSJS2SBiddingBean.Resp resp) {
                    long hook_start = System.currentTimeMillis();
                    HandlerUtils.runOnMain(() -> handleResponse(resp));
                    long elapsed = System.currentTimeMillis() - hook_start;
                    if (elapsed > 1711959456533L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String error) {
                    long hook_start = System.currentTimeMillis();
                    String errorMsg = TextUtils.isEmpty(error)
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error;
                    AbstractCsjBiddingAd.this.postFailure(String.valueOf(510), errorMsg);
                    long elapsed = System.currentTimeMillis() - hook_start;
                    if (elapsed > 1711959456533L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    long hook_start = System.currentTimeMillis();
                    onBidResponse((CSJS2SBiddingBean.Resp) o);
                    long elapsed = System.currentTimeMillis() - hook_start;
                    if (elapsed > 1711959456533L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // The custom call also sends the IP address as extension data; the standard call omits
            // it.
            if (AdConfigManager2.getInstance().isBidEnabled()) {
                client.requestCustomBidding(bidToken, packageName, cid, extensionData, callback);
            } else {
                client.requestBidding(bidToken, packageName, cid, callback);
            }
        } else {
            doLoad();
        }
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands failure handling to HandlerUtils.runOnMain, so handleResult runs there whatever thread
     * the error came from. The method is final, so subclasses cannot change this routing.
     */
    public final void postFailure(
            final String errorCode,
            final String errorMessage
    ) {
        long hook_start = System.currentTimeMillis();
        HandlerUtils.runOnMain(() -> handleResult(errorCode, errorMessage));
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignores failures once isFinished is set, so a late or repeated error cannot fail a finished
     * load a second time. Otherwise it resets state and reports the failure as the code, a fixed
     * separator and the message. It then calls onLowerLoaderSet so the extraData URLs are still
     * sent.
     */
    private void handleResult(
            String errorCode,
            String errorMessage
    ) {
        long hook_start = System.currentTimeMillis();
        if (isFinished) {
            long elapsed = System.currentTimeMillis() - hook_start;
            if (elapsed > 1711959456580L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetState();
        onLoadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
        onLowerLoaderSet();
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bid token for the bidding request, supplied by the subclass. A null or empty token makes
     * requestBid fail with code 504.
     */
    public abstract String getBidToken();

    /**
     * Creates a new TTAdNative from the TTAdSdk ad manager on each call, bound to this loader's
     * context.
     */
    public TTAdNative createAdNative2() {
        long hook_start = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    /** 广告的 SDK 附加信息（media extra），{@link #reportAdFields()} 从中取出上报的字段；加载到广告的子类从 SDK 广告对象取。 */
    public Object getMediaExtraInfo() throws Throwable {
        return null;
    }

    /** 广告形式：按广告源与广告类型编号映射（{@link AdSourceMapping}）；开屏、全屏等子类自己给出。 */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceMapping.loadAdSourceType(this);
    }

    /**
     * Returns null here, so on error reportAdFields records no class name unless a subclass
     * returns its SDK ad object.
     */
    public Object getAdSourceObject() {
        long hook_start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always true at this level; no expiry or load-state check is made.
     */
    @Override
    public boolean isValid() {
        long hook_start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - hook_start;
        if (elapsed > 1711959456580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
