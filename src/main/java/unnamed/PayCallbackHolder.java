package unnamed;

/** Keeps the callback of the WeChat pay request that is waiting for its answer. */
public class PayCallbackHolder {

    private static final PayCallbackHolder INSTANCE = new PayCallbackHolder();

    private PayCallback2 callback;

    public static PayCallbackHolder getInstance() {
        return INSTANCE;
    }

    public PayCallback2 getCallback() {
        return callback;
    }

    public void setCallback(PayCallback2 callback) {
        this.callback = callback;
    }
}
