package unnamed;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Listens to a WeChat sign-in or pay: the sign-in result, the user's info, WeChat's own answer. */
public interface AuthListener {

    void onProfile(Profile profile);

    void onUserInfo(UserInfo userInfo);

    void onResp(BaseResp resp);
}
