/*
 * Adapts the account manager singleton and the bind-request client to the account interface the
 * modules use, and tracks the user level across profile refreshes. Every profile fetch goes
 * through fetchUserInfo, which wraps the caller's callback so that a successful result also
 * reaches onUserLevel. onUserLevel compares the new level with the last one seen and notifies the
 * registered listeners when it differs. The extra data and the last level sit in volatile fields
 * shared across threads; the session itself stays inside the manager.
 */
package com.syvetor.basis.componentprovider.account;

import android.app.Application;
import android.content.Context;

import com.android.volley.Response;
import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AlipayBindResult;
import unnamed.AnimationCallback;
import unnamed.AuthApiClient;
import unnamed.AuthResult;
import unnamed.Prefs;
import unnamed.StringDecoder;
import unnamed.UserAccountManager;
import unnamed.UserInfo2;
import unnamed.UserInfoCallback;

/**
 * The account service over {@link UserAccountManager} (session, profile) and {@link AuthApiClient}
 * (binding a third-party account).
 */
public class AccountService implements IAccountService {

    /**
     * Copy-on-write, so each notification loop walks a snapshot. A listener may add or remove
     * listeners inside its own callback without a ConcurrentModificationException.
     */
    private final List<UserLevelListener> levelListeners = new CopyOnWriteArrayList<>();
    private volatile String extraData;
    /**
     * Null until the first successful profile arrives, so the first level seen always counts as a
     * change.
     */
    private volatile Integer lastUserLevel;

    private UserAccountManager manager() {
        return UserAccountManager.getInstance();
    }

    @Override
    public void init(Application application) {
        manager().loadAuthFromStore();
    }

    @Override
    public void autoLogin() {
        manager().requestAuth(null);
    }

    @Override
    public void openApp() {
        syncUserInfo();
    }

    @Override
    public void syncUserInfo() {
        fetchUserInfo(null, true);
    }

    @Override
    public AuthResult getUserInfo() {
        return manager().getAuthResult();
    }

    @Override
    public String getUserId() {
        AuthResult result = getUserInfo();
        return result != null ? result.userId : null;
    }

    /** The uuid UserAccountManager.onAccountChanged last stored (same key). */
    @Override
    public String getUuid() {
        return Prefs.of(Utils.getApp()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /** Extra data the login request carries (from the link that opened the app). */
    @Override
    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public void fetchUserInfo(UserInfoCallback callback, boolean asGuest) {
        manager().fetchUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo2 userInfo) {
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
                // The caller's callback runs before the listeners. A null profile leaves the last
                // level as it was.
                if (userInfo != null) {
                    onUserLevel(userInfo.getUserLevel());
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /** Tells the listeners when a refreshed profile carries another user level than the last one. */
    private void onUserLevel(int userLevel) {
        // Example: levels 3, 3, 5 arriving in turn notify on the first (last is null), skip the
        // second and notify on the third. The null check comes first, so unboxing last never meets
        // null.
        Integer last = lastUserLevel;
        lastUserLevel = userLevel;
        if (last == null || last != userLevel) {
            for (UserLevelListener listener : levelListeners) {
                listener.onUserLevelChanged(userLevel);
            }
        }
    }

    @Override
    public void authAlipay(Context context, AnimationCallback callback) {
        manager().bindAlipay(context, callback);
    }

    @Override
    public void bindAlipay(AlipayBindResult result, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        try {
            // The method references adapt the Volley listeners to the client's callback types.
            // Anything the client throws while starting the request is wrapped in a VolleyError
            // and reported through errorListener instead of propagating.
            AuthApiClient.getInstance().requestWithBindInfo(result, listener::onResponse, errorListener::onErrorResponse);
        } catch (Exception e) {
            errorListener.onErrorResponse(new com.android.volley.VolleyError(e));
        }
    }

    @Override
    public void checkAccount(Runnable onAccountReady) {
        // With a cached session the runnable runs at once on the calling thread. Otherwise it runs
        // only after a successful fetch, and a failed fetch drops it without any call.
        if (getUserInfo() != null) {
            onAccountReady.run();
            return;
        }
        fetchUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo2 userInfo) {
                onAccountReady.run();
            }

            @Override
            public void onError(String message) {
            }
        }, false);
    }

    @Override
    public void addUserLevelListener(UserLevelListener listener) {
        levelListeners.add(listener);
    }

    @Override
    public void removeUserLevelListener(UserLevelListener listener) {
        levelListeners.remove(listener);
    }
}
