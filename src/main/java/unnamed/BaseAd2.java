/*
 * Base class for bidding ad loaders on one reward-video ad SDK. The constructor fixes the bid mode
 * from the global config and a mute flag from the position config, and caches an Activity. When
 * the position's strategy type is 5 and the mode is 1, requestBid runs a server-side bid through
 * GdtBidder: it keeps the first bid's price and notice URLs, or records a no-bid code and fails
 * the load. Otherwise it clears the session and price and calls doLoad directly. The bidding
 * outcome hooks fill placeholders in the stored notice URLs and send them with ProxyRequest, and
 * applyPrice picks the ecpm source for each mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

abstract public class BaseAd2 extends BiddingAdLoader {

    /**
     * Held weakly so a cached Activity can still be collected; getActivity resolves it again
     * whenever the reference is empty.
     */
    public WeakReference<Activity> activityRef;

    // 通知地址中的占位符
    final static private String placeholderIndex = StringDecoder.decode(new byte[]{}, new byte[]{});
    final static private String placeholderValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    final static private String placeholderType = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read once at construction. 1 means server-side bidding (see isServerBidding); with strategy
     * type 5 it enables the server bid path and both notice-URL sends.
     */
    public final int loadMode;
    /** 视频声音：0 按 SDK 默认，1 静音（广告位配置为静音时）。 */
    public final int volumeMode;

    public BaseAd2(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem dataItem,
                   AdListener2 listener, PageState pageState, String didScene) {
        super(context, baseAdLoader2, dataItem, listener, pageState, didScene);
        loadMode = AdConfigManager2.getInstance().getBidType();
        // A null position config counts as not muted, giving 0.
        volumeMode = dataItem != null && dataItem.isMuted() ? 1 : 0;

        // Fills the Activity cache early so later calls reuse it while it is alive.
        getActivity();
    }

    @Override
    public void reportAdFields() {
        // obj stays null when there is no raw data, so the finally block records nothing; if a
        // step throws midway, obj keeps the fields put so far and only those are recorded.
        JSONObject obj = null;
        try {
            JSONObject jobj = (JSONObject) getRawData();
            if (jobj != null) {
                obj = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // This field holds JSON text that is parsed a second time; a parse failure lands
                // in the catch, and the finally block still records the fields already collected.
                String s = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject exObj = new JSONObject(s);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            // The collected fields are logged only in test mode.
            if (AppManager.isTestMode()) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (obj==null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : obj.toString()));
            }
            // Returning here still runs the finally block, which sees null and skips recording.
            if (obj == null) {
                return;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs on the normal path, on the early return and after an exception alike; any key
            // missing from obj is recorded as null.
            if (obj != null) {
                AdInfoHelper.recordErrorCode(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoHelper.recordErrorMessage(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null)) ;
                AdInfoHelper.recordErrorDetail(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoHelper.recordErrorExtra(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoHelper.recordErrorSource(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    /**
     * Subclass hook that onBiddingWin calls in client-side bidding mode.
     */
    abstract public void onBidFailed();

    @Override
    public void onBiddingLoss(AdLoader adLoader) {
        super.onBiddingLoss(adLoader);
        // Only client-side mode dispatches here, since server mode reports through notice URLs.
        // The subclass receives one of two provider labels, chosen by comparing the winner's
        // source name, plus convertedPrice.
        if (needsBiddingNotify() && !isServerBidding()) {
            dispatchBidResult(adLoader.getSourceName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), convertedPrice);
        }
    }

    public boolean hasActivity() {
        return getActivity() != null;
    }

    /**
     * Returns the cached Activity while alive; otherwise resolves it from the context and falls
     * back to the top Activity. If both are null, a reference to null is cached and the next call
     * tries again.
     */
    public Activity getActivity() {
        WeakReference<Activity> ref = this.activityRef;
        if (ref != null && ref.get() != null) {
            return this.activityRef.get();
        }
        Activity activityByContext = ActivityUtils.getActivityByContext(context);
        // 取不到时退回到栈顶的 Activity
        Activity activity = activityByContext == null ? ActivityUtils.getTopActivity() : activityByContext;
        activityRef = new WeakReference<>(activity);
        return activityRef.get();
    }

    /**
     * AdListener implementations get a CodeLabel with both code and message; other listeners get
     * only the message; with no listener the failure is dropped.
     */
    public void notifyFailure(int code, String message) {
        if (listener != null) {
            if (listener instanceof AdListener) {
                ((AdListener) listener).onAdError(new CodeLabel(code, message));
            } else {
                listener.onAdFailed(message);
            }
        }
    }

    @Override
    public boolean isBiddingLoader() {
        return true;
    }

    @Override
    public void onBiddingWin(AdLoader adLoader) {
        // Like onBiddingLoss, the subclass is only called in client-side mode when notification is
        // needed.
        super.onBiddingWin(adLoader);
        if (needsBiddingNotify() && !isServerBidding()) {
           onBidFailed();
        }
    }

    public RewardVideoAD createRewardVideoAd(Context context, String unitId, RewardVideoADListener listener, String extra) {
        // null means no volume preference. volumeMode 1 gives false (sound off), and volumeMode 0
        // leaves it null so the SDK default applies.
        Boolean videoSoundEnable = null;
        if (volumeMode != 0) {
            videoSoundEnable = volumeMode != 1;
        }
        RewardVideoAD ad;
        if (TextUtils.isEmpty(extra)) {
            if(videoSoundEnable == null) {

                ad = new RewardVideoAD(context, unitId, listener);
            } else {
                ad = new RewardVideoAD(context, unitId, listener, videoSoundEnable);
            }
        } else {

            // The constructor that takes extra also needs a sound flag, so with no preference it
            // passes true.
            if(videoSoundEnable == null) {
                ad = new RewardVideoAD(context, unitId, listener, true, extra);
            } else {
                ad = new RewardVideoAD(context, unitId, listener, videoSoundEnable, extra);
            }
        }
        // Every created ad carries server-side verification options holding the user id and the
        // position id.
        ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(getPositionId()).build());
        return ad;
    }

    @Override
    public void requestBid() {
        // Only strategy type 5 combined with loadMode 1 goes through the server bid. Both other
        // paths clear sessionId and price first, so doLoad and applyPrice do not reuse a previous
        // bid.
        if (positionConfigItem.getBidStrategyType() == 5) {
            if (loadMode == 1) {

                // Without a buyer id no bid is sent; the loader reports a state and fails the load
                // at once.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<String, String>());
                if(TextUtils.isEmpty(buyerId)) {
                    reportState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    onLoadFailed();
                    return;
                }
                GdtBidder.getInstance().bid(getAdUnitId(), positionId, buyerId, DeviceInfo3.getIpAddress(), new BidCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) data;
                        // The response is handled on the main thread, because it changes loader
                        // state.
                        HandlerUtils.runOnMain(() -> handleBidResponse(resp));
                    }

                    @Override
                    public void onFailure(String data) {
                        // A transport failure uses code 510, with the failure text as the message.
                        postBidNotify(String.valueOf(510), data);
                    }

                    private void handleBidResponse(GDTS2SBiddingBean.Resp data) {
                        String loadId = data.getToken();
                        List<GDTS2SBiddingBean.SeatBid> sbList = data.getSeatbidList();
                        if (!sbList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = sbList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                String bidPrice = String.valueOf(bid.getPrice());
                                if (null != bidPrice) {
                                    try {
                                        // The raw bid price is divided by 100 before it is stored,
                                        // e.g. 1234 becomes 12.34. Returning here skips the no-bid
                                        // handling below.
                                        Double d = bid.getPrice() / 100.0;
                                        reportBid(BaseAd2.this, loadId, d, bid.getNurl(), bid.getLurl());
                                        return;
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // No usable bid falls back to code 512 with a fixed message. A non-empty
                        // nbr from the response replaces the code, and each recognised nbr value
                        // appends its own suffix to the message; unknown values keep the base
                        // message.
                        String nbrCode = String.valueOf(512);
                        String nbrMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if(!TextUtils.isEmpty(data.getNbr())) {
                            nbrCode = data.getNbr();
                            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbrCode)) {
                                nbrMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        postBidNotify(nbrCode, nbrMsg);
                    }

                    private void postBidNotify(String nbrCode, String nbrMsg) {
                        // Posts to the main thread even when called from handleBidResponse, which
                        // already runs there, so the result is queued rather than applied inline.
                        HandlerUtils.runOnMain(() -> applyBidResult(nbrCode, nbrMsg));
                    }

                    private void applyBidResult(String nbrCode, String nbrMsg) {
                        // Order: the load is failed first, then the "code + separator + message"
                        // text is reported, then the notice URL is fired with an empty provider,
                        // index 0 (an empty index placeholder) and type STATE_FAILED.
                        clearBidState(BaseAd2.this);
                        storeBidToken(BaseAd2.this, nbrCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + nbrMsg);
                        BaseAd2.this.fireNotifyUrl("", 0, BidState.STATE_FAILED);
                    }
                });
            } else {
                sessionId = null;
                price = null;
                doLoad();
            }
        } else {
            sessionId = null;
            price = null;
            doLoad();
        }
    }

    /**
     * State codes are substituted as the type placeholder in the notice URL; NO_VALUE marks a
     * missing ad price in applyPrice.
     */
    public interface BidState {
        int STATE_ACTIVE = 1;
        int STATE_LOADED = 2;
        int STATE_PENDING = 3;
        int STATE_FAILED = 4;
        int STATE_BIDDING = 5;
        int NO_VALUE = -1;
    }

    /**
     * These static helpers only forward to instance methods of the given loader.
     */
    public static void storeBidToken(BaseAd2 bidAd, String text) {
        bidAd.reportState(text);
    }

    public static void clearBidState(BaseAd2 bidAd) {
        bidAd.onLoadFailed();
    }

    /**
     * requestBid passes the bid's nurl as noticeUrl and its lurl as bidNurl.
     */
    public static void reportBid(BaseAd2 bidAd, String token, Double price, String noticeUrl, String bidNurl) {
        bidAd.setBidInfo(token, price, noticeUrl, bidNurl);

    }

    public abstract void dispatchBidResult(String provider, int index);

    @Override
    public void onLowerLoaderSet() {
        // Sends the MD5 of the user id as the provider value and convertedPrice as the index, with
        // type STATE_ACTIVE.
        fireNotifyUrl(Md5Utils2.md5Text(getUserId()), convertedPrice, BidState.STATE_ACTIVE);
    }

    public void fireNotifyUrl(String provider, int index, int type) {
        // extraData is overwritten with the substituted URL, so after the first call its
        // placeholders are gone and any later call sends the same URL again. For example, index
        // 250 and type 4 put "250" and "4" into the placeholders; index 0 puts an empty string.
        if (extraData != null && positionConfigItem.getBidStrategyType() == 5 && loadMode == 1) {
            extraData = extraData.replace(placeholderIndex, (index == 0 ? "" : String.valueOf(index)))
                    .replace(placeholderValue, provider)
                    .replace(placeholderType, String.valueOf(type));
            LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraData);
            ProxyRequest request = (ProxyRequest) ProxyRequest.newBuilder(AppManager.getApplication())
                    .setUrl(extraData)
                    .setSuccessCallback(response -> logResult(response))
                    .setErrorListener(error -> reportError(error)).build();
            request.send();
        }
    }

    private void reportError(VolleyError error) {
        LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logResult(String response) {
        LogUtil.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onHigherLoaderSet() {
        String url = this.notifyUrl;
        if (url != null && positionConfigItem.getBidStrategyType() == 5 && loadMode == 1) {
            // notifyUrl is overwritten in place the same way, and a bidPrice of 0 fills the
            // placeholder with an empty string.
            this.notifyUrl = url.replace(placeholderIndex, bidPrice == 0 ? "" : String.valueOf(bidPrice));
            ProxyRequest request = (ProxyRequest) ProxyRequest.newBuilder(AppManager.getApplication())
                    .setUrl(this.notifyUrl)
                    .setSuccessCallback(response -> logBidNoticeResult(response))
                    .setErrorListener(error -> logBidNoticeError(error)).build();
            request.send();
        }
    }

    private void logBidNoticeError(VolleyError error) {
        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logBidNoticeResult(String response) {
        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void applyPrice(int adPrice, String priceStr) {
        // Strategy 5 in server mode uses the price stored from the bid and skips it when null.
        // Strategy 5 in client mode divides adPrice by 100 (1500 becomes 15.0) and ignores
        // NO_VALUE. Any other strategy parses priceStr; a null or unparsable string leaves the
        // ecpm unchanged.
        if (positionConfigItem.getBidStrategyType() == 5) {
            if (loadMode == 1) {
                if (price != null) {
                    setBiddingEcpm(price);
                }
                return;
            }
            if (adPrice != BidState.NO_VALUE) {
                setBiddingEcpm(adPrice / 100.0);
                return;
            }
            return;
        }
        try {
            setBiddingEcpm(Double.valueOf(priceStr));
        } catch (Exception ignored) {
        }
    }

    /** 加载到的广点通广告的原始数据（{@link #reportAdFields()} 从中取上报的字段）；加载到广告的子类给出。 */
    public Object getRawData() throws Throwable {
        return null;
    }

    public String getAdUnitId() {
        // Casts the loader's source to GdtInitializer, so any other source type throws
        // ClassCastException here.
        return ((GdtInitializer) getSource()).getAppId();
    }

    public void applyExtras(Map<String, Object> args) {
        // Only a String value under the extra key is forwarded; a null map, a missing key or any
        // other type is ignored.
        if (args == null) return;
        Object extra = args.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(extra instanceof String) {
            AdInfoHelper.setExtraData((String) extra);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // The source type comes from AdSourceMapping for this loader.
        return AdSourceMapping.loadAdSourceType(this);
    }

    public boolean isServerBidding() {
        return loadMode == 1;
    }

    /**
     * Both wrap methods return new wrapper objects around the given argument.
     */
    public BidRequest wrapBidRequest(BidRequest adView) {
        return new TimedViewWrapper(adView);
    }

    public AdResult wrapBidResponse(AdResult response) {
        return new NativeAdWrapper2(response);
    }

}
