package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/** Signs the user in with WeChat, telling the callback when it starts and when it fails. */
public interface LoginApi {

    void loginWeixin(String userId, Context context, @Nullable LoginCallback loginCallback);
}
