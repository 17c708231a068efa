/*
 * Exposes purchase, product, order and VIP functions through the AdFeatureSet interface by
 * forwarding each call to an InnerBuyImpl. The delegate is created only in attachApplication,
 * after the base class has been handed the Application. Every other method therefore depends on
 * attachApplication having run first; until then the delegate field is null and any forwarded call
 * throws NullPointerException. Results and errors reach callers only through the ResultCallback5
 * and ErrorListener arguments passed straight through. The exception is getUserId, which returns
 * the delegate's value directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

/**
 * inner function vip
 */

public final class PurchaseService extends BaseApplicationHolder implements AdFeatureSet {

    /**
     * Assigned in attachApplication; a second attach builds a new instance and replaces the
     * earlier one.
     */
    private InnerBuyImpl delegate;

    @Override
    public void setUserId(String token) {
        long currentTimeMillis = System.currentTimeMillis();
        // Forwarded unchanged; getUserId reads the id back through this same delegate instance.
        delegate.setUserId(token);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455792L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public void verifyRedeemCode(String token, ResultCallback5<String> function, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The code and both listeners are passed unchanged, so the outcome arrives only via
        // function or errorListener.
        delegate.verifyRedeemCode(token, function, errorListener);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455793L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = delegate.getUserId();
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455792L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }

    @Override
    public void queryVipStatus(ResultCallback5<FunctionInnerBuy.VipInfo> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Takes no error listener, so only the success callback is handed to the delegate.
        delegate.queryVipStatus(callback);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455793L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public void fetchAllProducts(ResultCallback5<JSONArray> callback, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.fetchAllProducts(callback, errorListener);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455792L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public void fetchProducts(@FunctionInnerBuy.CommodityType String type, ResultCallback5<JSONArray> callback, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // type is limited by the CommodityType annotation; fetchAllProducts is the variant with no
        // type filter.
        delegate.fetchProducts(type, callback, errorListener);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455792L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public void startPurchase(Activity activity, int requestCode, FunctionInnerBuy.PurchaseOrder item, ResultCallback5<FunctionInnerBuy.PayResult> callback, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The caller supplies the Activity and requestCode here; startPurchaseFromTopActivity is
        // the variant that takes neither.
        delegate.startPurchase(activity, requestCode, item, callback, errorListener);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455792L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public void startPurchaseFromTopActivity(FunctionInnerBuy.PurchaseOrder item, ResultCallback5<FunctionInnerBuy.PayResult> callback, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.startPurchaseFromTopActivity(item, callback, errorListener);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455792L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public void fetchOrders(ResultCallback5<JSONArray> callback, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.fetchOrders(callback, errorListener);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455793L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public void attachApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is set up before the delegate is built from the same Application.
        super.attachApplication(application);
        // From here on, all forwarding methods have a delegate to call.
        delegate = new InnerBuyImpl(application);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455792L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public void bindPayAccount(FunctionInnerBuy.PurchaseOrder item, ResultCallback5<FunctionInnerBuy.PayResult> callback, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same PurchaseOrder and PayResult types as startPurchase but needs no Activity
        // or request code.
        delegate.bindPayAccount(item, callback, errorListener);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455792L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }

    @Override
    public void fetchOrderStatus(String orderId, ResultCallback5<FunctionInnerBuy.OrderStatus> callback, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // orderId is passed as given, with no null or empty check here.
        delegate.fetchOrderStatus(orderId, callback, errorListener);
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959455792L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }
}
