package com.syvetor.basis.componentprovider.account;

import android.app.Application;
import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.AlipayBindResult;
import unnamed.AnimationCallback;
import unnamed.AuthResult;
import unnamed.UserInfoCallback;

/**
 * The signed-in user: login, Alipay binding, user info and its listeners.
 */
public interface IAccountService {

    void init(Application application);

    /** Logs in again with the stored session at app start. */
    void autoLogin();

    /** Reports the app opening for the current user. */
    void openApp();

    /** Refreshes the cached user info from the server. */
    void syncUserInfo();

    AuthResult getUserInfo();

    default AuthResult getUser() {
        return getUserInfo();
    }

    String getUserId();

    String getUuid();

    String getExtraData();

    /**
     * Loads the user's profile from the server. Without a session ({@code asGuest}) the server
     * answers by the device id.
     */
    void fetchUserInfo(UserInfoCallback callback, boolean asGuest);

    default void requestUserInfo(UserInfoCallback callback, boolean asGuest) {
        fetchUserInfo(callback, asGuest);
    }

    /** Authorises through Alipay; the result is bound with {@link #bindAlipay}. */
    void authAlipay(Context context, AnimationCallback callback);

    default void login(Context context, AnimationCallback callback) {
        authAlipay(context, callback);
    }

    void bindAlipay(AlipayBindResult result, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    default void handleAlipayBindResult(AlipayBindResult result, Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) {
        bindAlipay(result, listener, errorListener);
    }

    /** Runs {@code onAccountReady} once the user has a valid account (after a login when needed). */
    void checkAccount(Runnable onAccountReady);

    void addUserLevelListener(UserLevelListener listener);

    void removeUserLevelListener(UserLevelListener listener);
}
