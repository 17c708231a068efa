/*
 * Implements the in-app purchase service: it checks membership, redeem codes, product and order
 * lists, and starts payments through a remote API client. Membership state is loaded from MMKV in
 * the constructor, kept in fields, and refreshed from the server by queryVipStatus. That state is
 * the expiry time, the product id, the last sync time and the device key it was saved under. A
 * purchase runs from startPurchase to ApiClient to PurchaseCallback, which decrypts the payment
 * payload and hands it to a pay module. PrepayCallback or PayQueryCallback then reports the
 * outcome and logs it through reportEvent, reaching the private state via the static helpers at
 * the end.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用内购买功能
 */
public class InnerBuyImpl implements FunctionInnerBuy {

    /**
     * Name of the MMKV store that clearCache wipes and persistExpireTime writes to.
     */
    private static final String cacheId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Sent as the user identifier with purchase, order list and binding requests; null until
     * setUserId is called.
     */
    private String userId;  // 服务器请求的ID

    private Application application;
    private ApiClient apiClient;

    /**
     * Any positive value makes queryVipStatus answer from memory without contacting the server.
     */
    private long vipExpireTime;  // 会员有效到期时间
    /**
     * Wall-clock millis of the last successful server status query; zero means never synced.
     */
    private long lastSyncTime; // 上次同步时间（同步过期时间）
    /**
     * Non-empty once a redeem code is accepted or the server reports a product, after which
     * verifyRedeemCode only compares locally.
     */
    private String productName; // 产品名称

    /**
     * Device key stored alongside the cached state; queryVipStatus drops the cache when it no
     * longer equals buildDeviceKey().
     */
    private String savedUserId;  // 缓存时记录的设备标识

    private static final String keyExpireTime = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyCachedProduct = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyLastSyncTime = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyUserId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public InnerBuyImpl(Application application) {
        this.application = application;
        apiClient = new ApiClient(application);
        // Restores cached state so a status query right after start can be answered without a
        // request; missing longs read as 0, and savedUserId may come back null, which
        // queryVipStatus treats as no saved device.
        MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vipExpireTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        lastSyncTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        productName = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        savedUserId = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Joins a device-info field with the app key and app id, so a change in any of the three
     * counts as a different device and invalidates the cache.
     */
    private String buildDeviceKey() {
        return DeviceInfo3.buildDeviceInfo(application).optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + AppManager.getAppKey()
                + AppManager.getConfig().getAppId();
    }

    private void reportEvent(String payOrder, int payType, int code, String msg) {
        // Builds the payment-result event payload; a JSONException is only printed, and the event
        // is still tracked with whatever fields were put so far.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payOrder);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 上报事件
        ModuleRegistry2.getModule(AppConfig5.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        // Wipes every key in that store, not just the membership entries.
        MmkvStore.getStore(cacheId).clearAll();
    }

    @Override
    public void setUserId(String uId) {
        // Should be set before purchase, order and binding calls, which send this value with each
        // request.
        this.userId = uId;
    }

    @Override
    public void verifyRedeemCode(final String redeemCode, final ResultCallback5<String> successCallback, final ErrorListener errorCallback) {

        // An empty or null code fails with -1 before any lookup; this is the only branch that
        // tolerates a null errorCallback, the other paths call both callbacks directly.
        if (TextUtils.isEmpty(redeemCode)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // Once a product name is known, the code is checked against it locally and no request is
        // made: with productName "A", only "A" succeeds and anything else fails with code 2.
        if (!TextUtils.isEmpty(productName)) {

            if (productName.equals(redeemCode)) {
                successCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ErrorInfo(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        apiClient.checkRedeemCode(redeemCode, new Callbacks2.SuccessCallback() {
            public void handleResponse(JSONObject jobj) {
                // Server code 1 accepts the code, 2 and 3 are passed on as distinct errors, and
                // any other value maps to 0.
                int code = jobj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                switch (code) {
                    case 1:
                        // The accepted code becomes the product name in memory and in storage, so
                        // later calls take the local branch above; the expiry time is not changed
                        // here.
                        setProductName(InnerBuyImpl.this, redeemCode);
                        MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), redeemCode);
                        successCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        errorCallback.onError(new ErrorInfo(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    case 3:
                        errorCallback.onError(new ErrorInfo(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    default:
                        errorCallback.onError(new ErrorInfo(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;


                }
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((JSONObject) result);
            }
        }, new Callbacks2.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                // Network failures surface as code 500 with Volley's message.
                errorCallback.onError(new ErrorInfo(500, error.getMessage()));
            }
        });
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * 获取购买的会员信息
     */
    @Override
    public void queryVipStatus(final ResultCallback5<VipInfo> successCallback) {

        // A saved device key that differs from the current one resets the store and the in-memory
        // fields, so state saved under another device or app configuration is not reused; an empty
        // saved key skips the check.
        if (!TextUtils.isEmpty(savedUserId) && !(buildDeviceKey()).equals(savedUserId)) {
            clearCache(); //如果不是同一个设备,清空数据
            vipExpireTime = 0L;
            productName = "";
            lastSyncTime = 0L;
        }

        // Any positive expiry is returned from memory without a request and without comparing it
        // to the current time.
        if (vipExpireTime > 0L) {
            VipInfo bean = new VipInfo();
            bean.setExpireTime(vipExpireTime);
            bean.setProductId(productName);
            successCallback.onSuccess(bean);
            return;
        }

        /**
         * 同一时段内同步过就不再查一次
         */
        if ((lastSyncTime > 0L) && (ServerTime.isSameTimeSlot(System.currentTimeMillis(), lastSyncTime))) {
            // Reached only with a non-positive expiry, so a sync within the same time slot, as
            // ServerTime.isSameTimeSlot decides, returns that non-member result again instead of
            // querying.
            VipInfo bean = new VipInfo();
            bean.setExpireTime(vipExpireTime);
            bean.setProductId(productName);
            successCallback.onSuccess(bean);
            return;
        }

        // Only a successful response updates lastSyncTime, so after a failure the next call
        // queries again.
        apiClient.postEmpty(new Callbacks2.SuccessCallback() {
            public void handleResponse(JSONObject jobj) {

                String productId = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long expireTime = jobj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A particular sentinel product id from the server is normalized to empty.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(productId)) {
                    productId = "";
                }

                //返回数据
                final VipInfo vipInfo = new VipInfo();
                vipInfo.setExpireTime(expireTime);
                vipInfo.setProductId(productId);

                // 缓存数据 (全局 & mmkv)
                setVipExpireTime(InnerBuyImpl.this, expireTime);
                setProductName(InnerBuyImpl.this, productId);
                setLastSyncTime(InnerBuyImpl.this, System.currentTimeMillis());

                // Persists the values just set in memory plus the current device key, which
                // queryVipStatus compares on later calls.
                MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), expireTime);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), getLastSyncTime(InnerBuyImpl.this));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceKey(InnerBuyImpl.this));

                successCallback.onSuccess(vipInfo);
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((JSONObject) result);
            }
        }, new Callbacks2.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                //请求失败时按非会员返回
                VipInfo vipInfo = new VipInfo();
                // Failure is reported through the success callback as a non-member with no
                // product, so callers never get an error from this method.
                vipInfo.setExpireTime(0L);
                vipInfo.setProductId("");
                successCallback.onSuccess(vipInfo);
            }
        });
    }

    /**
     * 获取可购买的商品列表
     */
    @Override
    public void fetchAllProducts(final ResultCallback5<JSONArray> successCallback, final ErrorListener errorCallback) {
        // Delegates with a null product id; the same array parsing and error mapping apply.
        fetchProducts(null, successCallback, errorCallback);
    }

    @Override
    public void fetchProducts(String productId, final ResultCallback5<JSONArray> successCallback,
                              final ErrorListener errorCallback) {
        apiClient.postOptional(productId, jobj
                -> {
            // A response without the expected array is reported as error -1 rather than as an
            // empty list.
            JSONArray prodList = jobj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (prodList != null) {
                successCallback.onSuccess(prodList);
            } else {
                errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        },
                e -> {
                    errorCallback.onError(ErrorInfo.fromVolleyError(e));
                }
        );
    }

    /**
     * 购买
     */
    @Override
    public void startPurchase(Activity activity, int payType, final PurchaseOrder order,
                              final ResultCallback5<PayResult> successCallback,
                              final ErrorListener errorCallback) {

        // Only pay types 0, 1 and 2 are accepted; anything else fails with -1 before any request.
        if (payType != 0 && payType != 1 && payType != 2) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // 0 按 1 处理
        if (payType == 0) {
            payType = 1;
        }
        // The normalized type is both sent to the server and stored in PurchaseCallback, which
        // routes 1 and 2 to different pay modules; a call with 0 goes out and is handled as 1.
        apiClient.postDetailed(userId, order.getProductId(), order.getAmount(), payType, order.getExtra(),
                new PurchaseCallback(this, errorCallback, payType, successCallback, activity),
                e -> {
                    ErrorInfo errorInfo = ErrorInfo.fromVolleyError(e);
                    // Request failures are reported with their error code and a prefixed message
                    // before the caller is told.
                    AdReporter2.reportCode(errorInfo.getErrorCode2(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.getMessage());
                    errorCallback.onError(errorInfo);
                }
        );
    }

    @Override
    public void startPurchaseFromTopActivity(PurchaseOrder order, final ResultCallback5<PayResult> successCallback, final ErrorListener errorCallback) {
        // Always uses pay type 1 and whatever activity ActivityUtils reports as topmost.
        startPurchase(ActivityUtils.getTopActivity(), 1,
                order,
                successCallback,
                errorCallback
        );
    }

    @Override
    public void fetchOrders(final ResultCallback5<JSONArray> successCallback, final ErrorListener errorCallback) {
        // A response without the expected array becomes error -1.
        apiClient.postOptionalKey(userId, jobj
                        -> {
                    JSONArray data = jobj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (data != null) {
                        successCallback.onSuccess(data);
                    } else {
                        errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                ,
                e -> {
                    errorCallback.onError(ErrorInfo.fromVolleyError(e));
                }
        );
    }

    @Override
    public void bindPayAccount(final PurchaseOrder order, final ResultCallback5<PayResult> successCallback,
                               final ErrorListener errorCallback) {
        // Binding requires a specific app package to be installed; otherwise it fails with -1 and
        // sends no request.
        if (!AppUtils3.isPackageInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // Pay type 2 is fixed for binding requests.
        apiClient.postWithCode(
                userId, order.getProductId(), 2,
                new Callbacks2.SuccessCallback() {
                    public void handleResponse(JSONObject jobj) {
                        if (jobj == null) {
                            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            return;
                        }
                        String orderId = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String bindInfo = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long expireTime = jobj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The expiry is saved in memory and MMKV before decryption, so it is kept
                        // even if the steps below throw.
                        updateExpireTime(InnerBuyImpl.this, expireTime);

                        try {
                            // 解码出关联账号的信息
                            String jsonPay = CipherUtils.decrypt(orderId);

                            // 启动授权
                            ModuleRegistry2.getModule(UserServiceApi.class).openUrl(AppManager.getContext(), jsonPay);

                            PayResult result = new PayResult();
                            // The caller receives the bindInfo field as the order id, not the
                            // decrypted orderId field.
                            result.setOrderId(bindInfo);
                            successCallback.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Decryption or launch failures all map to error -1.
                            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((JSONObject) result);
                    }
                },
                e -> {
                    errorCallback.onError(ErrorInfo.fromVolleyError(e));
                }
        );
    }

    @Override
    public void fetchOrderStatus(String orderId, final ResultCallback5<OrderStatus> successCallback, final ErrorListener errorCallback) {
        apiClient.postOptionalValue(orderId
                ,
                new Callbacks2.SuccessCallback() {
                    public void handleResponse(JSONObject jobj) {
                        // fastjson maps the response fields onto OrderStatus; a null result
                        // becomes error -1.
                        OrderStatus status = JSON.parseObject(jobj.toString(), OrderStatus.class);
                        if (status != null) {
                            successCallback.onSuccess(status);
                        } else {
                            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((JSONObject) result);
                    }
                },
                new Callbacks2.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        errorCallback.onError(ErrorInfo.fromVolleyError(error));
                    }
                }
        );
    }

    // 获取当前设备的标识
    public static String getDeviceKey(InnerBuyImpl innerBuy) {
        // Static bridge so anonymous handlers can read the current device key.
        return innerBuy.buildDeviceKey();
    }

    /**
     * Writes only the expiry and the current device key; product name and sync time keep their
     * stored values.
     */
    private void persistExpireTime(long expireTime) {
        vipExpireTime = expireTime;

        MMKV mmkv = MmkvStore.getStore(cacheId);
        mmkv.encode(keyExpireTime, vipExpireTime);
        mmkv.encode(keyUserId, buildDeviceKey());
    }

    /**
     * Used by PurchaseCallback and bindPayAccount to save the expiry returned with an order.
     */
    public static void updateExpireTime(InnerBuyImpl innerBuy, long expireTime) {
        innerBuy.persistExpireTime(expireTime);
    }

    public static String setProductName(InnerBuyImpl innerBuy, String productId) {
        // These setters change only the in-memory field and return the value given; callers
        // persist separately when needed.
        innerBuy.productName = productId;
        return productId;
    }

    public static long setVipExpireTime(InnerBuyImpl innerBuy, long expireTime) {
        innerBuy.vipExpireTime = expireTime;
        return expireTime;
    }

    public static long setLastSyncTime(InnerBuyImpl innerBuy, long syncTime) {
        innerBuy.lastSyncTime = syncTime;
        return syncTime;
    }

    public static long getLastSyncTime(InnerBuyImpl innerBuy) {
        return innerBuy.lastSyncTime;
    }

    public static void logPayResult(InnerBuyImpl innerBuy, String orderId, int mode, int code, String message) {

        // Entry point for PrepayCallback and PayQueryCallback to record an outcome, with code 200
        // for success.
        innerBuy.reportEvent(orderId, mode, code, message);
    }

    public static Application getApplication(InnerBuyImpl innerBuy) {
        // Gives PurchaseCallback the Application that the type-1 pay module receives.
        return innerBuy.application;
    }
}
