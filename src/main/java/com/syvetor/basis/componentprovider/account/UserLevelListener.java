/*
 * Receives user-level changes from the account service, plus WeChat pay results.
 */
package com.syvetor.basis.componentprovider.account;

import android.content.Context;

public interface UserLevelListener {

    void onUserLevelChanged(int userLevel);

    void onWxPayResult(Context context, WxPayResult result);
}
