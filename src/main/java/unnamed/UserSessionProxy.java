/*
 * Implements UserService by forwarding each call to a UserManager, adding no logic of its own. The
 * delegate is created only in attachApplication, so that method must be called before any other;
 * until then every method throws a NullPointerException on the null delegate. Several public names
 * differ from the delegate methods they reach (isEnabled reads isWeixinBound, isLoggedIn reads
 * isAliBound, setToken sets the Ali user id), so follow the forwarding, not the interface names,
 * to see what a call does. Results and callbacks come straight from UserManager.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class UserSessionProxy extends BaseApplicationHolder implements UserService {
    /**
     * Null until attachApplication runs; replaced by a new UserManager on each call to that
     * method.
     */
    private UserManager delegate;

    @Override
    public void saveCredentials(String signature, String callback, String onComplete, String onError) {
        long currentTimeMillis = System.currentTimeMillis();
        // The four strings are passed on in the same order to loginWithCredentials; nothing is
        // stored here.
        delegate.loginWithCredentials(signature,callback,onComplete,onError);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the Weixin binding state from the delegate, not a general enabled flag.
        boolean value = delegate.isWeixinBound();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public void attachApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base holder gets the application first, and then the delegate is built from the same
        // instance.
        super.attachApplication(application);
        // A fresh UserManager on every call, so calling attachApplication again drops the old
        // delegate and any state it held.
        delegate = new UserManager(application);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setToken(String aliUserId) {
        long currentTimeMillis = System.currentTimeMillis();
        // The argument becomes the delegate's Ali user id.
        delegate.setAliUserId(aliUserId);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public UserInfo getUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo value = delegate.getUserInfo();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public void setTimeout(long ctime) {
        long currentTimeMillis = System.currentTimeMillis();
        // The value is handed to setOverrideCtime; getCacheExpiry and getLastSyncTime read ctime
        // values from the delegate, so they may reflect it.
        delegate.setOverrideCtime(ctime);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadJsonConfig(String secret, Callbacks2.SuccessCallback<JSONObject> data, Callbacks2.ErrorCallback e) {
        long currentTimeMillis = System.currentTimeMillis();
        // Goes to postWithKey; postJsonData has the same signature but goes to postWithSession, so
        // the two are not interchangeable.
        delegate.postWithKey(secret, data, e);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(EventData event) {
        long currentTimeMillis = System.currentTimeMillis();
        // The event is passed to addUserListener on the delegate.
        delegate.addUserListener(event);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refresh() {
        long currentTimeMillis = System.currentTimeMillis();
        // Whether anything is refreshed is left to refreshIfNeeded in the delegate.
        delegate.refreshIfNeeded();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestUserInfo(Callbacks2.SuccessCallback<UserInfo> onSuccess, Callbacks2.ErrorCallback e) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.requestUserInfo(onSuccess, e);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void updateUserInfo(Profile profile, Callbacks2.SuccessCallback<UserInfo> onSuccess, Callbacks2.ErrorCallback e) {
        long currentTimeMillis = System.currentTimeMillis();
        // An update of user info is done as a login with the given profile; both callbacks go to
        // the delegate unchanged.
        delegate.login(profile, onSuccess, e);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoggedIn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Logged-in here means bound to Ali according to the delegate, which is separate from the
        // Weixin state returned by isEnabled.
        boolean value = delegate.isAliBound();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public long getCacheExpiry() {
        long currentTimeMillis = System.currentTimeMillis();
        // The current ctime from the delegate, which may include an override set via setTimeout.
        long value = delegate.getCtime();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public long getLastSyncTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // The stored ctime, read separately from getCtime, so the two getters can return different
        // values.
        long value = delegate.getStoredCtime();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public void postJsonData(String secret, Callbacks2.SuccessCallback<JSONObject> data, Callbacks2.ErrorCallback e) {
        long currentTimeMillis = System.currentTimeMillis();
        // Sends through the delegate's session-based post, unlike loadJsonConfig which uses the
        // key-based one.
        delegate.postWithSession(secret, data, e);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456190L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
