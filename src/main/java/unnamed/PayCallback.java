package unnamed;

/** The outcome of a pay request handed to Alipay or WeChat. */
public interface PayCallback {

    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
