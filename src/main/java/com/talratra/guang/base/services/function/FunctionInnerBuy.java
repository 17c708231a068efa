/*
 * Contract for in-app purchase calls, in which each request method reports through a success
 * callback typed by what it yields. A redeem check yields a string, the VIP query yields VipInfo,
 * products and orders yield raw JSON arrays, purchases and account binding yield a PayResult, and
 * an order lookup yields an OrderStatus. Every request method except queryVipStatus also takes an
 * ErrorListener for failures. setUserId and getUserId expose the user the calls are made for.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import androidx.annotation.StringDef;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ErrorListener;
import unnamed.ResultCallback5;

/**
 * In-app purchase: the VIP state, the products, orders and payment (InnerBuyImpl does the requests;
 * PurchaseService is the module the app reaches).
 */
public interface FunctionInnerBuy {

    /** Kinds of product lists. */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef
    @interface CommodityType {
    }

    /** The user's VIP product and when it runs out (0: not VIP). */
    class VipInfo {
        private long expireTime;
        private String productId;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /** What the user buys. */
    class PurchaseOrder {
        private String productId;
        /**
         * A bare int; its unit is not defined in this interface.
         */
        private int amount;
        private String extra;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /** A finished payment: its order. */
    class PayResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** The server's state of an order (parsed from its answer). */
    class OrderStatus {
    }

    /**
     * The user id the purchase calls are made for.
     */
    void setUserId(String userId);

    String getUserId();

    /**
     * The success value is a plain String; what it contains is up to the implementation.
     */
    void verifyRedeemCode(String code, ResultCallback5<String> successCallback, ErrorListener errorCallback);

    /**
     * The only request method without an error callback, so callers get no failure signal through
     * this interface.
     */
    void queryVipStatus(ResultCallback5<VipInfo> successCallback);

    /**
     * Products come back as an unparsed JSONArray, and callers read the entries themselves.
     */
    void fetchAllProducts(ResultCallback5<JSONArray> successCallback, ErrorListener errorCallback);

    /**
     * Same result shape as fetchAllProducts, limited by productId.
     */
    void fetchProducts(String productId, ResultCallback5<JSONArray> successCallback, ErrorListener errorCallback);

    /**
     * payType is a bare int whose allowed values this interface does not define.
     */
    void startPurchase(Activity activity, int payType, PurchaseOrder order, ResultCallback5<PayResult> successCallback,
                       ErrorListener errorCallback);

    /**
     * Like startPurchase, but the caller passes neither an Activity nor a payType.
     */
    void startPurchaseFromTopActivity(PurchaseOrder order, ResultCallback5<PayResult> successCallback,
                                      ErrorListener errorCallback);

    /**
     * Orders also arrive as a raw JSONArray.
     */
    void fetchOrders(ResultCallback5<JSONArray> successCallback, ErrorListener errorCallback);

    /**
     * Takes an order and reports a PayResult, as the purchase calls do.
     */
    void bindPayAccount(PurchaseOrder order, ResultCallback5<PayResult> successCallback, ErrorListener errorCallback);

    /**
     * Looks up one order by its id, for example the value from PayResult.getOrderId().
     */
    void fetchOrderStatus(String orderId, ResultCallback5<OrderStatus> successCallback, ErrorListener errorCallback);
}
