package unnamed;

/**
 * The callbacks of the config and content requests: the same listeners as Callbacks2's.
 */
public final class NetRequest {

    private NetRequest() {
    }

    public interface SuccessCallback<T> extends Callbacks2.SuccessCallback<T> {
    }

    public interface ErrorCallback extends Callbacks2.ErrorCallback {
    }
}
