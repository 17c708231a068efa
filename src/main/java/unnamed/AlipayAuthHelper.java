/*
 * Runs an Alipay authorization. It asks AuthApiClient for auth data, Base64-decodes and decrypts
 * it with CipherUtil, and hands it to the Alipay SDK's AuthTask. It then reads the returned map
 * through AlipayResult and turns it into a success, cancel or error call on AlipayAuthCallback.
 * The decoded static strings hold the result codes and memos that the flow compares against. The
 * private notify helpers let every path accept a null callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {

    /**
     * Each constant is decoded once when the class is initialized. The result-code and memo
     * constants decide which branch authenticate takes for a response, so changing one reroutes
     * it.
     */
    private static final String authTypeKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String successResultCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String cancelResultCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String errorResultCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String authResultKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String successMemo = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String errorMemo = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String authCodeKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Each notify helper drops the event when callback is null, so authenticate may be called
     * without a listener.
     */
    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean authBean) {
        if (callback != null) {
            callback.onSuccess(authBean);
        }
    }

    private static void notifyError(AlipayAuthCallback callback, String errorMessage) {
        if (callback != null) {
            callback.onError(errorMessage);
        }
    }

    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public static void authenticate(Activity activity, AlipayAuthCallback callback) {
        try {
            // The first lambda handles a successful response. The second forwards the failure's
            // message, which may be null, as the error text.
            AuthApiClient.getInstance().requestSimple(successJson -> {
                JSONObject dataJson = successJson.optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A response without the nested data object ends with an error before any
                // decryption.
                if (dataJson == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }
                String encryptedInfo = dataJson.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                dataJson.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // optString returns an empty string for a missing key, so this one check covers
                // both absent and empty values.
                if (TextUtils.isEmpty(encryptedInfo)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }
                // The auth info arrives Base64-encoded and encrypted
                byte[] decryptedBytes = CipherUtil.decrypt(Base64.decode(encryptedInfo, Base64.DEFAULT));
                String authInfo = new String(decryptedBytes, StandardCharsets.UTF_8);
                // authV2 is a blocking SDK call and returns Alipay's raw result map once the user
                // finishes.
                Map<String, String> authMap = new AuthTask(activity).authV2(authInfo, true);
                AlipayResult alipayResult = new AlipayResult(authMap, true);
                String resultCode = alipayResult.getHost();
                // Success needs both the result code and the memo to match. TextUtils.equals is
                // null-safe, so a null code from getHost fails each code comparison, leaving only
                // the memo check before the generic error.
                if (TextUtils.equals(resultCode, successResultCode)
                        && TextUtils.equals(alipayResult.getUhdUrl(), successMemo)) {
                    // AlipayAuthBean needs both values, so if either is empty the response is
                    // reported as an error even though the codes matched.
                    if (!TextUtils.isEmpty(alipayResult.getHdUrl())
                            && !TextUtils.isEmpty(alipayResult.getSdUrl())) {
                        notifySuccess(callback, new AlipayAuthBean(
                                alipayResult.getHdUrl(), alipayResult.getSdUrl()));
                    } else {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else if (TextUtils.equals(resultCode, cancelResultCode)) {
                    // The later checks run in order: cancel code, error code, then error memo. A
                    // response that matches a code is therefore classified by that code.
                    notifyCancel(callback);
                } else if (TextUtils.equals(resultCode, errorResultCode)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(alipayResult.getUhdUrl(), errorMemo)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                notifyError(callback, error.getMessage());
            });
        } catch (Exception e) {
            // Only exceptions thrown on this call stack reach here. For example, a decode or
            // decrypt failure lands here if the success lambda runs before requestSimple returns.
            // Such exceptions are logged and reported as an error.
            e.printStackTrace();
            notifyError(callback, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
