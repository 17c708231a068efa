package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat side of the account module (registered in ModuleRegistry2, served by WeChatAuthPayHandler):
 * WeChat sign-in and pay, and the answers WXEntryActivity hands back.
 */
public interface ReportServiceApi extends AdModule {

    void onWxResponse(int tempFrom, BaseResp resp);

    void addAuthListener(AuthListener loginListener);

    void login(Context context, int tempFrom, AuthListener loginListener);

    void notifyAuthResult(int tempFrom, Profile loginInfoModel);

    void pay(Context context, String data, PayCallback callback);
}
