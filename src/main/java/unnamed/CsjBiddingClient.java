/*
 * Sends server-to-server bidding requests as protobuf POSTs through ProtobufRequestHolder and
 * reports each outcome to a BidCallback typed on CSJS2SBiddingBean.Resp. requestBidding sends a
 * Req with the token and one slot string built from the app key, ad unit id and size, and passes
 * the response straight through. requestCustomBidding sends a raw-protobuf BidRequest and converts
 * the BidResponse into the same Resp shape, so callers handle both paths alike. Both turn a Volley
 * error into onFailure with its message. One shared instance is created lazily by InstanceHolder.
 */
package unnamed;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * csj 的bidding服务端的对接client
 *
 */
public final class CsjBiddingClient extends BaseNetworkClient {

    /**
     * 构造函数
     */
    public CsjBiddingClient() {
        // Passes the application object rather than a screen context, so the long-lived singleton
        // holds no Activity, and the methods use the inherited mContext for their requests.
        super(AppManager.getApplication());
    }

    /**
     * A null token is sent as empty. The single ad slot is the app key, ad unit id and size joined
     * by decoded separators. The URL comes from DeviceInfo3.buildSignedToken over the device id
     * and two decoded parts.
     */
    public final void requestBidding(String reqToken, String adUnitId, String adSize, BidCallback<CSJS2SBiddingBean.Resp> callback) {
        ((ProtobufRequestHolder) ProtobufRequestHolder.newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestBody(CSJS2SBiddingBean.Req.newBuilder().setToken(StringUtils.nullToEmpty(reqToken))
                        .addAdsLots(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + AppManager.getAppKey()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSize).build())
                .setUrl(DeviceInfo3.buildSignedToken(DeviceInfo3.getDeviceId(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessCallback(resp -> {
                    // Printing the whole response to JSON is skipped when logging is off, which
                    // saves that work on every bid.
                    if (LogUtil.isEnabled()) {
                        String log = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + JsonFormat.printToString(resp);
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), log);
                    }
                    callback.onSuccess(resp);
                })
                .setErrorCallback(volleyError -> {
                    // Only the message reaches the caller, and it is whatever Throwable.getMessage
                    // returns, which can be null.
                    callback.onFailure(volleyError.getMessage());
                })
                .build())
                .send();
    }

    /**
     * 自定义bidding请求
     */
    public final void requestCustomBidding(String reqToken, String adUnitId, String adSize, String ip, BidCallback<CSJS2SBiddingBean.Resp> callback) {
        ((ProtobufRequestHolder) ProtobufRequestHolder.newBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .useRawProtobuf()
                .setRequestBody(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtils.nullToEmpty(EventReporter5.fetchIdentifier()))
                        .setAdxName(StringDecoder.decode(new byte[]{},
                                new byte[]{})).setIp(StringUtils.nullToEmpty(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + AppManager.getAppKey()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSize)
                                .build())
                        .setSdkToken(StringUtils.nullToEmpty(reqToken)).build())
                .setUrl(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .setMethod(Request.Method.POST)
                .setSuccessCallback(response -> {
                    // Unlike requestBidding, this logs every response without checking
                    // LogUtil.isEnabled.
                    String log = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + JsonFormat.printToString(response);
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), log);
                    // Status code, reason and desc are copied unchanged into the common Resp that
                    // requestBidding callers also receive.
                    CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder();
                    builder.setStatusCode(response.getStatusCode());
                    builder.setReason(response.getReason());
                    builder.setDesc(response.getDesc());
                    // Only the first ad is read. With no ads, the Resp carries the status fields
                    // but no price, adm or notice URLs.
                    if (response.getAdsCount() > 0) {
                        // The cast before dividing keeps the fraction, so a raw price of 1234
                        // becomes 12.34 rather than 12.
                        builder.setPrice((double) response.getAds(0).getPrice() / 100);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta meta = response.getAds(0).getCreative();
                        // The adm and both URL lists are copied only when at least one win or loss
                        // notice URL exists, so a creative that has an adm but no notice URLs
                        // leaves adm unset.
                        if (meta.getWinNoticeUrlCount() > 0 || meta.getLossNoticeUrlCount() > 0) {
                            builder.setAdm(meta.getAdm());
                            for (String url : meta.getWinNoticeUrlList()) {
                                builder.addWinNoticeUrl(url);
                            }
                            for (String url : meta.getLossNoticeUrlList()) {
                                builder.addLossNoticeUrl(url);
                            }
                        }
                    }
                    callback.onSuccess(builder.build());
                })
                .setErrorCallback(volleyError -> callback.onFailure(volleyError.getMessage()))
                .build())
                .send();
    }


    @Override
    public String getFunName() {
        return null;
    }

    /**
     * 静态内部类 单例持有者 懒加载
     */
    public static class InstanceHolder {
        /**
         * The holder class is initialised on first access to INSTANCE, and the JVM runs that
         * initialisation once even under concurrent calls.
         */
        public static final CsjBiddingClient INSTANCE = new CsjBiddingClient();
    }
}
