package unnamed;

/**
 * Base of the retry policies that add behaviour to a retry.
 */
public class BaseRetryPolicy extends RetryPolicy {

    public BaseRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
