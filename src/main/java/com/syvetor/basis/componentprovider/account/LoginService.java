/*
 * Starts login from a given screen through the account service: an Alipay authorisation runs
 * first, a non-null result is bound to the user, and a successful bind triggers a profile refresh.
 */
package com.syvetor.basis.componentprovider.account;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AlipayBindResult;
import unnamed.AnimationCallback;

/**
 * Login = authorise with Alipay, then bind the result to the user and refresh the profile.
 */
public class LoginService implements ILoginService {

    @Override
    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    @Override
    public void launchLogin(Activity activity, int requestCode) {
        // A null activity returns before the account service is even looked up.
        if (activity == null) {
            return;
        }
        IAccountService account = ComponentManager.getInstance().getUserService();
        account.login(activity, new AnimationCallback() {
            @Override
            public void onSuccess(AlipayBindResult result) {
                if (result != null) {
                    // Bind failures, cancels and authorisation errors are all swallowed here, so
                    // the caller gets no signal of them.
                    account.bindAlipay(result, response -> account.syncUserInfo(), error -> { });
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
