/*
 * Wraps the WeChat flows of the UMeng share SDK: one call fetches the user's platform info, the
 * other deletes the stored authorization. Each SDK listener result is passed on to the caller's
 * AnimationCallback as success, error or cancel, and the start event is ignored. A null callback
 * is allowed; the SDK calls still run but their results are dropped.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信授权封装
 */
public class WeixinAuthHelper {

    /**
     * 授权微信
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public static void getWeixinUserInfo(final Activity activity, final AnimationCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Copies eleven values from the SDK's result map into an AlipayBindResult; any key
                // absent from the map leaves that field null.
                if (callback != null) {
                    AlipayBindResult result = new AlipayBindResult();
                    result.openId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.nickName = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.avatarUrl = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.gender = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.province = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.city = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.country = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.unionId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.accessToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.refreshToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.expiresIn = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The error text joins a decoded prefix, the SDK's action code, a decoded
                    // separator and the throwable's message, or an empty string when no throwable
                    // is given.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 删除微信授权
     *
     * @param callback 回调
     */
    public static void deleteWeixinAuth(Activity activity, final AnimationCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    // Deleting the authorization yields no user data, so success is reported with
                    // a null result.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // Unlike the fetch error, this message includes neither the action code nor
                    // the throwable's message.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }
}
