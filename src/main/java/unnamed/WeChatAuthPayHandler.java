/*
 * Runs WeChat login and payment and turns the client's replies into callbacks. login first stores
 * the caller's listener in one of two lists, then either answers at once from the cached user
 * profile or with an error, or sends a SendAuth request and records tempFrom on WXEntryActivity.
 * pay parses the order JSON, checks client support and sends a PayReq, keeping the callback in a
 * single pending slot. onWxResponse takes replies of type 5 as payment results for that slot and
 * passes every other reply, through responseDispatcher, to the dispatcher chosen by tempFrom.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WeChatAuthPayHandler extends BaseApplicationHolder implements ReportServiceApi {

    /**
     * login appends listeners here when tempFrom is not 1.
     */
    private final List<AuthListener> loginListeners = new ArrayList<>();
    /**
     * login appends listeners here when tempFrom is 1, despite the list's name.
     */
    private final List<AuthListener> payListeners = new ArrayList<>();
    /**
     * Holds the listener given to addAuthListener, separate from the per-call lists that login
     * fills.
     */
    private CallbackProxy listenerRegistry = new CallbackProxy();
    /**
     * Field initializers run in order, so this line must stay below the three fields it is built
     * from, or it would be passed nulls.
     */
    private final ListenerHub responseDispatcher = new ListenerHub(loginListeners, payListeners, listenerRegistry);
    /**
     * Only one payment can be pending at a time; a second pay call before a result replaces the
     * first callback.
     */
    private PayCallback pendingPayCallback;



    /**
     * login类型
     *
     * @param type 类型
     * @return type为1时返回1，否则返回2
     */
    public static int toLoginType(int type) {
        long startTime = System.currentTimeMillis();
        int loginType = type == 1 ? 1 : 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loginType;
    }

    /**
     * Builds a success profile from the stored user data so that a logged-in user skips a new
     * WeChat round trip.
     */
    private void sendUserInfoAuth(int tempFrom, UserInfo userInfo) {
        long startTime = System.currentTimeMillis();
        Profile loginInfoModel = new Profile();
        loginInfoModel.setCode(0);
        Profile.Descriptor descriptor = new Profile.Descriptor();
        descriptor.setSex(userInfo.getSex());
        descriptor.setHeadImgUrl(userInfo.getHeadImgUrl());
        // The WeChat name from the stored user becomes the profile's nickname.
        descriptor.setNickname(userInfo.getWeixinName());
        loginInfoModel.setDescriptor(descriptor);
        loginInfoModel.setAccessToken(userInfo.getAccessToken());
        loginInfoModel.setUnionId(userInfo.getWeixinUnionId());
        loginInfoModel.setOpenId(userInfo.getWeixinOpenId());
        // Marks the profile as coming from the cache and not from a fresh authorization.
        loginInfoModel.setFromCache(true);
        LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyAuthResult(tempFrom, loginInfoModel);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWxResponse(int tempFrom, BaseResp resp) {
        long startTime = System.currentTimeMillis();
        // 类型5为支付结果
        if (resp.getType() == 5 && pendingPayCallback != null) {
            int resultCode;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Maps the SDK error code to a result code: ERR_OK gives 0, ERR_USER_CANCEL gives 1,
            // ERR_COMM gives 2, and any other code gives 3.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    resultCode = 0;
                    break;
                }
                case BaseResp.ErrCode.ERR_COMM:
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 2;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 1;
                    break;
                default:
                    // For codes without a case, the client's own error text is used when it is
                    // present and not empty; otherwise a default message is used.
                    if (null != resp.errStr && !"".equals(resp.errStr)) {
                        message = resp.errStr;
                    } else {
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    resultCode = 3;
            }
            if (resultCode == 0) {
                pendingPayCallback.onSuccess();
            } else {
                pendingPayCallback.onError(resultCode, message);
            }
            // Clearing the slot means the callback fires at most once; a later type 5 reply goes
            // to the dispatcher.
            pendingPayCallback = null;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Login replies, and payment replies with no pending callback, go to the dispatcher chosen
        // by tempFrom.
        responseDispatcher.getDispatcher(tempFrom).onResp(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addAuthListener(AuthListener loginListener) {
        long startTime = System.currentTimeMillis();
        listenerRegistry.setListener(loginListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(Context context, int tempFrom, AuthListener loginListener) {
        long startTime = System.currentTimeMillis();
        // tempFrom 1 files the listener under payListeners; any other value, for example 0, files
        // it under loginListeners.
        if (tempFrom == 1) {
            payListeners.add(loginListener);
        } else {
            loginListeners.add(loginListener);
        }

        UserService userService = ModuleRegistry2.getModule(UserService.class);
        // The cached path needs both a logged-in state and non-null user data; a logged-in user
        // with null data goes on to real authorization.
        if (userService.isLoggedIn()) {
            UserInfo userInfo = userService.getUserInfo();
            if (userInfo != null) {
                sendUserInfoAuth(tempFrom, userInfo);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455794L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // When the package is not installed, the listener gets a code -1 profile and no request is
        // sent.
        if (!AppUtils3.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Profile loginInfoModel = new Profile();
            loginInfoModel.setCode(-1);
            loginInfoModel.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.debug(null, loginInfoModel.getMessage());
            notifyAuthResult(tempFrom, loginInfoModel);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The login API uses the app id from the app config, unlike pay, which takes its app id
        // from the order data.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppManager.getConfig().getWxAppId(), true);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        req.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        api.sendReq(req);
        // A static field keeps only the latest caller's tempFrom, so overlapping logins share one
        // value.
        WXEntryActivity.tempFrom = tempFrom;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyAuthResult(int tempFrom, Profile loginInfoModel) {
        long startTime = System.currentTimeMillis();
        // A null profile is replaced by a code -1 error profile, so the dispatcher always receives
        // a non-null profile.
        if (loginInfoModel == null) {
            loginInfoModel = new Profile();
            loginInfoModel.setCode(-1);
            loginInfoModel.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        responseDispatcher.getDispatcher(tempFrom).onProfile(loginInfoModel);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 微信支付
     *
     * @param context  上下文
     * @param data     数据
     * @param callback 回调
     */
    @Override
    public void pay(Context context, String data, PayCallback callback) {
        long startTime = System.currentTimeMillis();
        // The order JSON is parsed before the install check, so its fields are ready for the
        // request below.
        AppWXPayBean payBean = JSON.parseObject(data, AppWXPayBean.class);
        if (!AppUtils3.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            callback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Built with the app id carried in the order data, so that id must match the one the order
        // was signed for.
        IWXAPI api = WXAPIFactory.createWXAPI(context, payBean.appid, false);
        int wxSdkVersion = api.getWXAppSupportAPI();
        // 微信客户端需支持支付接口
        if (wxSdkVersion >= 570425345) {
            // Stored before sendReq so that onWxResponse can find the callback when the result
            // arrives.
            pendingPayCallback = callback;
            PayReq req = new PayReq();
            req.appId = payBean.appid;
            req.partnerId = payBean.partnerId;
            req.prepayId = payBean.prepayId;
            req.packageValue = payBean.replacePackage;
            req.nonceStr = payBean.nonceStr;
            req.timeStamp = payBean.timestamp;
            req.sign = payBean.sign;
            boolean success = api.sendReq(req);
            // When the request cannot be sent, code 3 is reported at once and the slot is cleared,
            // so no later reply reuses it.
            if (!success) {
                pendingPayCallback.onError(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingPayCallback = null;
            }
        } else {
            // An unsupported client gets error code 2, the same code as a missing package.
            callback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
