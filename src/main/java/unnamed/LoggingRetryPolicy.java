/*
 * A Volley retry policy that keeps BaseRetryPolicy's timeout and backoff logic and logs the retry
 * count after each retry.
 */
package unnamed;

import com.android.volley.VolleyError;

public class LoggingRetryPolicy extends BaseRetryPolicy {
    public LoggingRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        long beginTime = System.currentTimeMillis();

        // If the base retry throws, the error reaches the caller and the log call below is
        // skipped.
        super.retry(error);

        // The count is read after super.retry has run, so it shows the value the base class left.
        LogUtil.debug(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ) + getCurrentRetryCount());

        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959455901L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
