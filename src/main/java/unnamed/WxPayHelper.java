/*
 * Drives WeChat Pay through the OpenSDK. startWxPay builds a PayReq from an AppWXPayBean, sends it
 * and parks the caller's PayCallback2 in the shared PayCallbackHolder. parsePayResult turns a
 * BaseResp into a (code, message) Pair, and postPayEvent broadcasts such a pair as a
 * PayResultEvent on the default EventBus. The codes are 0 success, 1 user cancel, 2 common error
 * and 3 failure.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.pack.bean.AppWXPayBean;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    /**
     * 解析微信支付结果码
     */
    public static Pair<Integer, String> parsePayResult(BaseResp baseResp) {
        int code = 3;//默认支付失败
        String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only responses of this type are examined; any other type returns code 3 with the initial
        // message.
        if (baseResp.getType() == 5) {//支付
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK://支付成功
                    code = 0;
                    errorMessage = StringDecoder.decode(
                            new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    code = 2;
                    errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = 1;
                    errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                // Other error codes keep code 3; the message is baseResp.errStr when that is
                // non-null and non-empty, otherwise a fixed StringDecoder message.
                default:
                    if (baseResp.errStr != null && !"".equals(baseResp.errStr)) {
                        errorMessage = baseResp.errStr;
                    } else {
                        errorMessage = StringDecoder.decode(
                                new byte[]{}, new byte[]{});
                    }
                    break;
            }
        }
        return Pair.create(code, errorMessage);
    }

    /**
     * Builds a fresh PayResultEvent per call and posts it on the default bus, so it reaches
     * subscribers registered at posting time.
     */
    public static void postPayEvent(int code, String errorMessage) {
        PayResultEvent event = new PayResultEvent();
        event.code = code;
        event.message = errorMessage;
        EventBus.getDefault().post(event);
    }

    public static void startWxPay(Activity context,
                                  AppWXPayBean requestInfo,
                                  final PayCallback2 callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, requestInfo.appid, false);

        // minimum WeChat API level that supports payment
        if (api.getWXAppSupportAPI() >= 570425345) {
            // Stored before sendReq so the failure branch below can read it back from the holder;
            // only the failure paths here clear the holder, so after a successful send the
            // callback stays registered.
            PayCallbackHolder.getInstance().setCallback(callback);
            PayReq req = new PayReq();
            req.appId = requestInfo.appid;
            req.partnerId = requestInfo.partnerId;
            req.prepayId = requestInfo.prepayId;
            // The request's packageValue comes from the bean's replacePackage field.
            req.packageValue = requestInfo.replacePackage;
            req.nonceStr = requestInfo.nonceStr;
            req.timeStamp = requestInfo.timestamp;
            req.sign = requestInfo.sign;
            // A false from sendReq reports code 3 through the stored callback at once and then
            // clears the holder.
            if (!api.sendReq(req)) {
                PayCallbackHolder.getInstance().getCallback().onResult(Pair.create(3,
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})));
                PayCallbackHolder.getInstance().setCallback(null);
            }
        } else {
            // When the installed WeChat is too old, the callback is invoked directly rather than
            // through the holder, the holder is cleared, and a toast is shown to the user.
            callback.onResult(
                    Pair.create(3,
                            StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayCallbackHolder.getInstance().setCallback(null);
            ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
