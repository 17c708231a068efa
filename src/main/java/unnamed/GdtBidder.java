/*
 * Builds server-to-server bid requests for one ad placement and hands the parsed bid response to a
 * BidCallback. bid picks one of two transports from a config flag. One path fills BidRequest2
 * objects, serializes them with fastjson, posts them through a Volley queue and hand-parses the
 * JSON reply into a GDTS2SBiddingBean.Resp. The other builds a GDTS2SBiddingBean.Req directly and
 * sends it through ProtobufRequestHolder. Both paths collect the same app, screen, device-ID and
 * network-type data and report through onSuccess or onFailure. One shared instance is created
 * lazily through InstanceHolder.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclass of BaseNetworkClient whose private constructor leaves getInstance and
 * InstanceHolder.obtain as the only ways to get the shared instance.
 */
public final class GdtBidder extends BaseNetworkClient {

    /**
     * Returns null on every call; the timing lines around the return do not change the result.
     */
    @Override
    public String getFunName() {
        long s = System.currentTimeMillis();

        // Measures the method's own running time and prints it only when it exceeds the fixed
        // threshold constant; the same pattern recurs in every method here and never affects
        // results or callbacks.
        long e = System.currentTimeMillis() - s;
        if (e > 1711959456313L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    // Sends the JSON bid request when enabled, otherwise the protobuf one.
    public void bid(String appId, String placementId, String buyerId, String dummyIp, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long s = System.currentTimeMillis();

        // The flag is read on each call, so a config change takes effect on the next bid. dummyIp
        // is used only by the full path; the lite request has no IP field.
        if (AdConfigManager2.getInstance().isBidEnabled()) {
            this.requestBidFull(appId, placementId, buyerId, dummyIp, callback);
        } else {
            this.requestBidLite(appId, placementId, buyerId, callback);
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1711959456313L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a request with one impression and the device details, then posts it as JSON. The
     * reply is converted into the same protobuf Resp type that the lite path returns, so callers
     * see one result type whichever path ran.
     */
    private void requestBidFull(String appId, String placementId, String buyerId, String dummyIp, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long s = System.currentTimeMillis();

        BidRequest2 bidRequest = new BidRequest2();
        // Request and impression IDs come from two separate fetchIdentifier calls rather than one
        // shared value.
        bidRequest.requestId = EventReporter5.fetchIdentifier();
        bidRequest.impressions = new ArrayList<>();
        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.impressionId = EventReporter5.fetchIdentifier();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest2.Impression.Video video = new BidRequest2.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = placementId;
        bidRequest.impressions.add(impression);
        BidRequest2.App app = new BidRequest2.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        bidRequest.app = app;
        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfo2.getUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Maps the network type to a numeric code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6. Every
        // other type, including 5G, none and unknown, falls to 0. requestBidLite repeats this
        // table, so the two must be changed together.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        device.ifa = DeviceInfo2.getImei(AppManager.getApplication());
        // The hash is taken from the value just stored in ifa, so the request carries both the raw
        // identifier and its MD5.
        device.didMd5 = Md5Utils2.md5Text(device.ifa);
        // The caller's IP string is copied into the request unchanged.
        device.ip = dummyIp;
        BidRequest2.Device.Geo geo = new BidRequest2.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest2.Device.DeviceIds deviceIds = new BidRequest2.Device.DeviceIds();
        // OAID comes from app storage and the Android ID from DeviceInfo3's cache, so their values
        // depend on those having been filled earlier.
        deviceIds.oaid = AppManager.getStorage().getOaid();
        deviceIds.androidId = DeviceInfo3.getCachedDeviceId(AppManager.getApplication());
        device.ext = deviceIds;
        bidRequest.device = device;
        BidRequest2.BidExt ext = new BidRequest2.BidExt();
        ext.buyerId = buyerId;
        bidRequest.ext = ext;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // fastjson turns the object tree into a string, which is then reparsed into an
            // org.json JSONObject because BaseRequest takes that type. A serialization error here
            // is caught below and reported through onFailure before anything is queued.
            String requestString = JSON.toJSONString(bidRequest);
            JSONObject responseObj = new JSONObject(requestString);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseObj.toString());
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Queues the request with method code 1, the same code the lite path passes to
            // setMethod. The response and error listeners below run later, when the queue delivers
            // a result.
            RequestQueues.getDefaultQueue(AppManager.getApplication()).add(new BaseRequest(1, url, responseObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long s = System.currentTimeMillis();

                    LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Copies the top-level string fields into the builder. Each missing key
                        // becomes an empty string, so a reply with none of them still yields a
                        // valid Resp.
                        GDTS2SBiddingBean.Resp.Builder nBuilder = GDTS2SBiddingBean.Resp.newBuilder();
                        nBuilder.setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        nBuilder.setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        nBuilder.setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        nBuilder.setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        nBuilder.setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        JSONArray seatbid = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A missing or empty seat array still ends in onSuccess, with a Resp that
                        // has no seat bids.
                        if (seatbid != null && seatbid.length() > 0) {
                            for (int i = 0; i < seatbid.length(); i++) {
                                JSONObject obj = seatbid.optJSONObject(i);
                                // Null entries in the seat array are skipped rather than failing
                                // the whole response; bid entries below follow the same rule.
                                if (obj != null) {
                                    GDTS2SBiddingBean.SeatBid.Builder builder = GDTS2SBiddingBean.SeatBid.newBuilder();
                                    builder.setSeat(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    JSONArray bidArray = obj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (bidArray != null && bidArray.length() > 0) {
                                        for (int j = 0; j < bidArray.length(); j++) {
                                            JSONObject bidObj = bidArray.optJSONObject(j);
                                            if (bidObj != null) {
                                                GDTS2SBiddingBean.Bid.Builder builder1 = GDTS2SBiddingBean.Bid.newBuilder();
                                                // The price is read as a string and parsed. A
                                                // non-numeric value throws NumberFormatException,
                                                // which falls to the catch below, so one bad price
                                                // discards the whole response as a failure.
                                                builder1.setPrice(Double.parseDouble(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
                                                builder1.setLurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                builder1.setNurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                builder1.setId(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                builder1.setImpid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                builder1.setCid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                builder1.setCrid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                builder1.setBundle(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                // When the bid omits its size, the height and width
                                                // sent in the request are used instead. This is why
                                                // bidRequest is captured by the listener.
                                                builder1.setH(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height));
                                                builder1.setW(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width));
                                                builder.addBid(builder1.build());
                                            }
                                        }
                                    }
                                    // A seat is added even when its bid array is missing or empty,
                                    // so a Resp can contain seats with zero bids.
                                    nBuilder.addSeatbid(builder.build());
                                }
                            }
                        }
                        // onSuccess is called inside the try, so an exception thrown by the
                        // callback itself is caught and also reported through onFailure.
                        callback.onSuccess(nBuilder.build());
                    } catch (Exception r) {
                        callback.onFailure(r.getMessage());
                    }
                    long e = System.currentTimeMillis() - s;
                    if (e > 1711959456313L) {
                        System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long s = System.currentTimeMillis();

                    // Starts from a fixed default message and uses the Volley error's message only
                    // when an error object is present. That message can itself be null and is
                    // passed on as is.
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (error != null) {
                        errorMsg = error.getMessage();
                    }
                    LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onFailure(errorMsg);
                    long e = System.currentTimeMillis() - s;
                    if (e > 1711959456313L) {
                        System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }));
        } catch (Exception r) {
            callback.onFailure(r.getMessage());
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1711959456313L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same fields directly as protobuf messages and sends them with
     * ProtobufRequestHolder. No IP and no hashed device ID are included, and the parsed Resp
     * reaches the callback unchanged.
     */
    private void requestBidLite(String appId, String placementId, String buyerId, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long s = System.currentTimeMillis();

        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        int connectionType;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        } else {
            connectionType = 0;
        }
        // Strings pass through nullToEmpty because generated protobuf setters reject null with a
        // NullPointerException. The JSON path sets fields directly without this step.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.nullToEmpty(buyerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(StringUtils.nullToEmpty(appId)).setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName())).setName(StringUtils.nullToEmpty(AppUtils.getAppName())).build();
        GDTS2SBiddingBean.Video video = GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build();
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringUtils.nullToEmpty(placementId)).setVideo(video).build();
        GDTS2SBiddingBean.Geo geo = GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        GDTS2SBiddingBean.DeviceExt deviceExt = GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.nullToEmpty(AppManager.getStorage().getOaid())).setAndroidId(StringUtils.nullToEmpty(DeviceInfo3.getCachedDeviceId(AppManager.getApplication()))).build();
        // Device height uses the full screen height while width uses the app screen width,
        // matching the full path so both requests report the same numbers.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.nullToEmpty(DeviceInfo2.getUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(StringUtils.nullToEmpty(DeviceInfo2.getImei(AppManager.getApplication()))).setMake(StringUtils.nullToEmpty(Build.MANUFACTURER)).setModel(StringUtils.nullToEmpty(Build.MODEL)).setOsv(StringUtils.nullToEmpty(Build.VERSION.RELEASE)).setOs(StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(geo).setExt(deviceExt).build();
        // The request holds exactly one impression, added by addImp.
        GDTS2SBiddingBean.Req bidRequest = GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build();
        // The URL is produced by DeviceInfo3.buildSignedToken from the device ID and two fixed
        // strings, so it is rebuilt on every call.
        String url = DeviceInfo3.buildSignedToken(DeviceInfo3.getDeviceId(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((ProtobufRequestHolder) ProtobufRequestHolder.newBuilder(this.mContext, GDTS2SBiddingBean.Resp.getDefaultInstance()).setRequestBody(bidRequest).setUrl(url).setMethod(1).setListener(response -> {
            long startTime = System.currentTimeMillis();

            // The response is formatted as JSON only when logging is on, so the formatting cost is
            // skipped otherwise.
            if (LogUtil.isEnabled()) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
            }
            callback.onSuccess(response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456313L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(error -> {
            long startTime = System.currentTimeMillis();

            // The error's message is passed on without a null check on error, unlike the Volley
            // error listener in the full path.
            callback.onFailure(error.getMessage());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456313L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).build()).send();
        long e = System.currentTimeMillis() - s;
        if (e > 1711959456313L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder for lazy initialization: INSTANCE is created when this class is first initialized, on
     * the first obtain call. JVM class initialization makes that creation happen once, even under
     * concurrent first calls.
     */
    public static class InstanceHolder {
        private static final GdtBidder INSTANCE = new GdtBidder();

        private InstanceHolder() {
        }

        public static GdtBidder obtain() {
            long s = System.currentTimeMillis();

            GdtBidder bidder = INSTANCE;
            long e = System.currentTimeMillis() - s;
            if (e > 1711959456312L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bidder;
        }
    }

    /**
     * Passes the application from AppManager to the base class, so AppManager must already have
     * its application set before the first getInstance call.
     */
    private GdtBidder() {
        super(AppManager.getApplication());
    }

    /**
     * Delegates to InstanceHolder.obtain, so every call returns the same object.
     */
    public static GdtBidder getInstance() {
        long s = System.currentTimeMillis();

        GdtBidder bidder = InstanceHolder.obtain();
        long e = System.currentTimeMillis() - s;
        if (e > 1711959456313L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidder;
    }

}
