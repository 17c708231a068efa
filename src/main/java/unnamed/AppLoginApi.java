package unnamed;

import android.content.Context;

/** Signing in with the Alipay app. */
public interface AppLoginApi {

    void onPreLogin(Context context, AlipayAuthCallback authCallback);

    void loginWithApp(Context context, AlipayAuthCallback authCallback);
}
