/*
 * Holds per-request settings whose only behaviour is resolving the enabled state; threadCount
 * starts at 1 and defaultEnabled at true, with every other field at its Java default.
 */
package unnamed;

import java.util.List;

public class RequestConfig {

    public String name;
    public String endpoint;
    public int maxRetries;
    public int priority;
    public boolean cacheable;
    public SwitchConfig policy;
    public boolean defaultEnabled = true;
    public Boolean enabledOverride; // 非空时优先于 defaultEnabled
    public List<String> tags;
    public long timestamp;
    public int threadCount = 1;
    public boolean debug;

    /**
     * Example: enabledOverride = Boolean.FALSE returns false even with defaultEnabled true, while
     * enabledOverride = null returns defaultEnabled.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        {
            if (enabledOverride != null) {
                boolean result = enabledOverride;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } else {
                boolean result = defaultEnabled;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
    }

    /**
     * 200 and 500 match HTTP status values; the negative codes lie outside the HTTP range, so they
     * cannot collide with a real response status.
     */
    public interface StatusCodes {
        int STATUS_OK = 200;
        int STATUS_TIMEOUT = -2;
        int STATUS_SERVER_ERROR = 500;
        int STATUS_UNKNOWN = -1;
    }
}
