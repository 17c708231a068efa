package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The Alipay side of the account module (registered in ModuleRegistry2, served by AlipayManager):
 * Alipay sign-in, opening an authorisation link and paying an order.
 */
public interface UserServiceApi extends AdModule {

    void login(Activity activity, boolean debug, AuthCallback authCallback);

    void openUrl(Context context, String url);

    void pay(Activity activity, String orderInfo, String orderNo, PayCallback callback);
}
