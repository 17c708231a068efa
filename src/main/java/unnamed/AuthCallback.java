package unnamed;

/** The outcome of an Alipay sign-in: the user's Alipay id, or why it failed. */
public interface AuthCallback {

    void onSuccess(KeyBean result);

    void onError(String message);
}
