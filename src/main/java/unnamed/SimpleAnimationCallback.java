package unnamed;

/** An {@link AnimationCallback} that logs each outcome; subclasses add what they do on top. */
public class SimpleAnimationCallback implements AnimationCallback {

    @Override
    public void onSuccess(AlipayBindResult result) {
        LogUtil.info(TAG, String.valueOf(result));
    }

    @Override
    public void onCancel() {
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onError(String errorMsg) {
        LogUtil.warn(TAG, errorMsg);
    }
}
