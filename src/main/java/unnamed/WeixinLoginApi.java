package unnamed;

import android.content.Context;

/** The WeChat authorisation: reading the user's WeChat info, or dropping the authorisation. */
public interface WeixinLoginApi {

    void loginViaBrowser(Context context, AnimationCallback animationCallback);

    void loginWithSdk(Context context, AnimationCallback animationCallback);
}
