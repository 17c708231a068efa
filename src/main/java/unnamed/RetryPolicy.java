package unnamed;

import com.android.volley.DefaultRetryPolicy;

/**
 * Timeout, retry count and backoff of a request.
 */
public class RetryPolicy extends DefaultRetryPolicy {

    public RetryPolicy() {
        super();
    }

    public RetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
