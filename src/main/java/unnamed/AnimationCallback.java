/*
 * Callback contract reporting a bind result on success, a cancellation, or an error message.
 */
package unnamed;

public interface AnimationCallback {

    final String TAG= StringDecoder.decode(new byte[]{}, new byte[]{});

    // 成功
    void onSuccess(AlipayBindResult result);

    // 取消
    void onCancel();

    // 错误
    void onError(String errorMsg);



}
