package unnamed;

/**
 * The callbacks of the signed JSON requests: the same listeners as Callbacks2's.
 */
public final class ResponseCallbacks {

    private ResponseCallbacks() {
    }

    public interface SuccessCallback<T> extends Callbacks2.SuccessCallback<T> {
    }

    public interface ErrorCallback extends Callbacks2.ErrorCallback {
    }
}
