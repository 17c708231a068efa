/*
 * Requests a server-to-server bid for one ad position and reports the outcome through a
 * BidCallback as a KuaiShouS2SBiddingBean.Resp. loadBid reads AdConfigManager2 on every call to
 * choose a path. When bidding is enabled, sendBidRequest queues a JSON request and maps the JSON
 * reply field by field into a KsOriginResponse wrapped in a Resp. Otherwise loadBidDirect sends a
 * protobuf Req and hands the decoded Resp straight to the callback. Each method and callback
 * measures its own run time and prints it only when it exceeds a fixed threshold, and the result
 * is returned unchanged either way.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

// Fetches Kuaishou S2S bids, either as a JSON request or as a protobuf request, depending on the config.
public class KuaiShouBidSource extends BaseNetworkClient {

    /**
     * Passes the application object from AppManager to BaseNetworkClient, so the client is bound
     * to the application rather than to whoever first asks for the instance.
     */
    public KuaiShouBidSource() {
        super(AppManager.getApplication());
    }

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first initialized, which is the
     * first call to its getInstance, and JVM class initialization makes that happen once even
     * under concurrent calls.
     */
    public static class SingletonHolder {
        private static final KuaiShouBidSource INSTANCE = new KuaiShouBidSource();

        private SingletonHolder() {}

        public static KuaiShouBidSource getInstance() {
            // Timing pattern used throughout: the clock is read before and after the work, and the
            // elapsed time plus a decoded suffix is printed only when it is greater than this
            // threshold.
            final long threshold = 1711959455761L;
            final long startTime = System.currentTimeMillis();
            KuaiShouBidSource instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Delegates to SingletonHolder.getInstance, so both accessors return the same object.
     */
    public static KuaiShouBidSource getInstance() {
        final long threshold = 1711959455762L;
        final long startTime = System.currentTimeMillis();
        KuaiShouBidSource instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public String getFunName() {
        final long threshold = 1711959455762L;
        final long startTime = System.currentTimeMillis();
        // sendBidRequest decodes its own function name locally instead of calling this method.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        final long threshold = 1711959455762L;
        final long startTime = System.currentTimeMillis();
        // The host reported to the base client is the value of DeviceInfo3.getDeviceId().
        String host = DeviceInfo3.getDeviceId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * token and posId are used on both paths, while token2 reaches only the JSON path. Any
     * callback result is delivered from the request's listeners rather than by a return value.
     */
    public final void loadBid(String token, String posId, String token2,
                              BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        final long threshold = 1711959455762L;
        final long startTime = System.currentTimeMillis();
        // The flag is read on every call, so a configuration change affects the next load without
        // rebuilding the singleton.
        if (AdConfigManager2.getInstance().isBidEnabled()) {
            // Argument mapping: sendBidRequest's token2 receives the configuration token and its
            // token3 receives this method's token2.
            sendBidRequest(token, posId, AdConfigManager2.getInstance().getConfigToken(), token2,
                    callback);
        } else {
            loadBidDirect(token, posId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * posId must parse as a decimal long. Long.parseLong throws for null or non-numeric text, and
     * nothing here catches it, so the exception reaches loadBid's caller instead of onFailure.
     */
    private void loadBidDirect(String token, String posId, BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        final long threshold = 1711959455762L;
        final long startTime = System.currentTimeMillis();
        ((ProtobufRequestHolder) ProtobufRequestHolder.newBuilder(mContext,
                KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setRequestBody(
                KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(
                        StringUtils.nullToEmpty(token)).addAdImpInfo(
                        KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(
                                Long.parseLong(posId)).build()).build()).setUrl(
                DeviceInfo3.buildSignedToken(DeviceInfo3.getDeviceId(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))).setMethod(1).setSuccessCallback(resp -> {
            // The response is serialized to JSON text only when logging is enabled, and the Resp
            // itself is passed on unmodified.
            final long start = System.currentTimeMillis();
            if (LogUtil.isEnabled()) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(
                                resp));
            }
            callback.onSuccess(resp);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorCallback(e -> {
            final long start = System.currentTimeMillis();
            // Only the exception's message is forwarded, so an exception without a message reaches
            // onFailure as null.
            callback.onFailure(e.getMessage());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).build()).send();
        // Measures building and handing off the request, not the network round trip, which
        // finishes in the callbacks.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the JSON body, queues it, and converts the reply into the same Resp shape the
     * protobuf path produces.
     */
    private final void sendBidRequest(String token, String posId, String token2, String token3,
                                      BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        final long threshold = 1711959455762L;
        final long startTime = System.currentTimeMillis();
        // Decoded once and captured by both listeners, where it serves as the BaseRequest's
        // function name and appears in the log lines.
        final String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // The body holds three top-level string fields (token2, token3, token) plus an array
            // of ad entries.
            JSONObject requestParams = new JSONObject();
            requestParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token2);
            requestParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token3);
            requestParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            JSONArray ad = new JSONArray();
            JSONObject buildAd = new JSONObject();
            // posId is sent here as a string, unlike the protobuf path, which parses it to a long.
            // The entry also carries the constant 1.
            buildAd.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            buildAd.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Writing at index 0 of a fresh array gives it exactly one element.
            ad.put(0, buildAd);
            requestParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + funName);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestParams.toString());
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method 1 together with funName and the params goes through the application's default
            // queue. The success and error listeners below run when the queue completes the
            // request.
            RequestQueues.getDefaultQueue(AppManager.getApplication()).add(
                    new BaseRequest(1, funName, requestParams, responseJson -> {
                        final long start = System.currentTimeMillis();
                        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + funName);
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson.toString());
                        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        try {
                            // Missing fields fall back to defaults: result and llsid become -1 and
                            // the strings become empty, so a reply without any of these keys still
                            // builds a response.
                            long result = responseJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                            String errorMsg = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            long llsid = responseJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder responseBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(
                                    result).setErrorMsg(errorMsg).setLlsid(llsid).setEgid(
                                    responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCookie(
                                    responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpAdInfo(
                                    responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setExtra(
                                    responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            // If the key is absent or not an array, the result is null and no bids
                            // are added, but onSuccess is still called. Array elements that are
                            // not objects are skipped.
                            JSONArray adBidsArray = responseJson.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adBidsArray != null) {
                                if (adBidsArray.length() > 0) {
                                    for (int index = 0; index < adBidsArray.length(); index++) {
                                        JSONObject adBidJson = adBidsArray.optJSONObject(index);
                                        if (adBidJson != null) {
                                            // Per-bid defaults are creativeId -1, ecpm 0, bidEcpm
                                            // 0 and empty notice URLs. For example, an element {}
                                            // becomes a bid with creativeId -1 and ecpm 0.
                                            responseBuilder.addAdBids(
                                                    KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(
                                                            adBidJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L)).setEcpm(
                                                            adBidJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setBidEcpm(
                                                            adBidJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                    0L)).setWinNoticeUrl(
                                                            adBidJson.optString(
                                                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                    "")).setLossNoticeUrl(
                                                            adBidJson.optString(
                                                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                    "")).build());
                                        }
                                    }
                                }
                            }
                            // The request id is llsid written as decimal text. An llsid of 42
                            // gives "42", and a missing llsid gives "-1".
                            callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(
                                    "" + llsid).setKsOriginResponse(
                                    responseBuilder.build()).build());
                        } catch (Exception e) {
                            // Any exception thrown in the try block is reported as a failure,
                            // including one thrown by callback.onSuccess itself.
                            callback.onFailure(e.getMessage());
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > threshold) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, error -> {
                        final long start = System.currentTimeMillis();
                        // Starts from a decoded default message and replaces it with the error's
                        // message only when an error object is present.
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (error != null) {
                            errorMsg = error.getMessage();
                        }
                        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + funName);
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Called after logging, so the failure is logged before the caller is
                        // notified.
                        callback.onFailure(errorMsg);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > threshold) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }));
        } catch (Exception e) {
            // Covers building the body and queuing it. A failure here reaches onFailure
            // synchronously, before loadBid returns.
            callback.onFailure(e.getMessage());
        }
        // Like the protobuf path, this timing covers only preparing and queuing the request.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
