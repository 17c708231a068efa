package com.syvetor.basis.componentprovider.account;

import android.app.Activity;

/**
 * Opens the login flow from the screen on top.
 */
public interface ILoginService {

    Activity getTopActivity();

    void launchLogin(Activity activity, int requestCode);
}
