package unnamed;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * The user module (registered in ModuleRegistry2): the signed-in user, its session and the requests made
 * with it.
 */
public interface UserService extends AdModule {

    void saveCredentials(String signature, String callback, String onComplete, String onError);

    boolean isEnabled();

    /** Keeps the user's Alipay user id. */
    void setToken(String aliUserId);

    UserInfo getUserInfo();

    void setTimeout(long ctime);

    void loadJsonConfig(String secret, Callbacks2.SuccessCallback<JSONObject> onSuccess, Callbacks2.ErrorCallback onError);

    void reportEvent(EventData event);

    void refresh();

    void requestUserInfo(Callbacks2.SuccessCallback<UserInfo> onSuccess, Callbacks2.ErrorCallback onError);

    void updateUserInfo(Profile profile, Callbacks2.SuccessCallback<UserInfo> onSuccess, Callbacks2.ErrorCallback onError);

    boolean isLoggedIn();

    long getCacheExpiry();

    long getLastSyncTime();

    void postJsonData(String secret, Callbacks2.SuccessCallback<JSONObject> onSuccess, Callbacks2.ErrorCallback onError);
}
