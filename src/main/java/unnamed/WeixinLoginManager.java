/*
 * Singleton that sends login requests to the Alipay and Weixin auth helpers. Each entry point
 * first resolves an Activity from the Context, falling back to the top of ActivityStack, and
 * returns silently when neither yields one. SystemUtils permission checks gate the app and SDK
 * paths. On refusal, these paths report through the callback's onError with a decoded message.
 * loginWeixin wraps loginWithSdk and forwards start, cancel and error to an optional
 * LoginCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public class WeixinLoginManager implements AppLoginApi, LoginApi, WeixinLoginApi {


    /**
     * Does nothing, so callers receive no callback from it.
     */
    @Override
    public void onPreLogin(Context context, AlipayAuthCallback authCallback) {
    }

    @Override
    public void loginWithApp(Context context, AlipayAuthCallback authCallback) {
        if (context == null) return;
        // A Context that is not tied to an Activity, such as the application context, falls back
        // to whatever activity ActivityStack reports as topmost.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // 是否有特殊权限
        if (!SystemUtils.isSpecialOpAllowed()) {
            // Alipay authentication is not started when the special-op check fails.
            authCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayAuthHelper.authenticate(activity, authCallback);
    }

    @Override
    public void loginViaBrowser(Context context, AnimationCallback animationCallback) {
        if (context == null) return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // This path skips any permission check and passes the resolved activity straight to
        // WeixinAuthHelper.
        WeixinAuthHelper.deleteWeixinAuth(activity, animationCallback);
    }

    @Override
    public void loginWeixin(String userId, Context context, @Nullable LoginCallback loginCallback) {

        // The check runs on the raw context before onLoginStart, so a refusal here leaves
        // loginCallback without any notification.
        if (!SystemUtils.isSpecialPermissionGrantedFor(context)) {
            return;
        }
        if (loginCallback != null) {
            loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }
        // loginWithSdk repeats the permission check, this time on the resolved activity.
        loginWithSdk(context, new SimpleAnimationCallback() {
            @Override
            public void onSuccess(AlipayBindResult result) {
                // Success reaches only the superclass handler; loginCallback is not told.
                super.onSuccess(result);
            }

            @Override
            public void onCancel() {
                // A cancel is reported to loginCallback as an ordinary error.
                super.onCancel();
                if (loginCallback != null) {
                    loginCallback.onError();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (loginCallback != null) {
                    loginCallback.onError();
                }
            }
        });
    }

    @Override
    public void loginWithSdk(Context context, AnimationCallback animationCallback) {
        if (context == null) return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // 是否有特殊权限
        if (!SystemUtils.isSpecialPermissionGrantedFor(activity)) {
            // On refusal the helper is never called.
            animationCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeixinAuthHelper.getWeixinUserInfo(activity, animationCallback);
    }


    /**
     * Delegates to the holder, so the instance is created only when InstanceHolder is first
     * initialised.
     */
    public static WeixinLoginManager getInstance() {
        return WeixinLoginManager.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * JVM class initialisation creates this once, even under concurrent first calls.
         */
        private static final WeixinLoginManager instance = new WeixinLoginManager();

        private InstanceHolder() {
        }

        public static WeixinLoginManager getInstance() {
            return instance;
        }
    }

    /**
     * Private so that the holder's instance is the only one created.
     */
    private WeixinLoginManager() {
    }

}
