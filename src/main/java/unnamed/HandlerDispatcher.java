/*
 * Fans calls out to a fixed, ordered list of StrategyReporter handlers built in the constructor: a
 * SlidingWindowRateLimiter first, then an ExposureFilter. Settings are routed to each handler by
 * its concrete type. Reports and events go to every handler. handleRequest stops at the first
 * handler that returns a positive value. getInstance lazily creates one shared dispatcher with
 * double-checked locking.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class HandlerDispatcher {

    /**
     * Order matters, because handleRequest returns the first positive result and so consults the
     * rate limiter before the exposure filter.
     */
    private ArrayList<StrategyReporter> handlers;

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the lock
     * in getInstance.
     */
    private static volatile HandlerDispatcher instance;

    /**
     * The constructor is public, so callers can also create dispatchers separate from the shared
     * instance, each with its own handlers.
     */
    public HandlerDispatcher() {
        handlers = new ArrayList<>();
        SlidingWindowRateLimiter apiFrequencyController = new SlidingWindowRateLimiter();
        handlers.add(apiFrequencyController);

        handlers.add(new ExposureFilter());
    }

    public static HandlerDispatcher getInstance() {
        long startTime = System.currentTimeMillis();
        // The volatile field is read once into a local, so the common path after creation needs no
        // lock.
        HandlerDispatcher localInstance = instance;
        if (localInstance == null) {
            try {
                synchronized (HandlerDispatcher.class) {
                    // Re-read under the lock so only one instance is ever created
                    localInstance = instance;
                    if (localInstance == null) {
                        localInstance = new HandlerDispatcher();
                        instance = localInstance;
                    }
                }
            } catch (Throwable e) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959456020L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The Throwable is rethrown unchanged after timing, so a failure during
                // construction still reaches the caller.
                throw e;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456020L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return localInstance;
    }

    /**
     * Each argument pair reaches only its matching handler type. The count and status go to the
     * rate limiter, and the limit values go to the exposure filter.
     */
    public void dispatchSettings(int currentCount, int status, int limitTimes, List<String> limitTimesList) {
        long startTime = System.currentTimeMillis();
        for (StrategyReporter h : handlers) {
            if (h instanceof SlidingWindowRateLimiter) {
                SlidingWindowRateLimiter apiController = (SlidingWindowRateLimiter) h;
                apiController.configure(currentCount, status);
            } else if (h instanceof ExposureFilter) {
                ExposureFilter clickInterval = (ExposureFilter) h;
                clickInterval.configure(limitTimes, limitTimesList);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456020L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void dispatchReport(String paramTypes, String content, String extra) {
        long startTime = System.currentTimeMillis();
        for (StrategyReporter h : handlers) {
            // Every handler receives the report, whatever its type, in list order.
            h.reportError(paramTypes, content, extra);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456020L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * This only logs the key, behind a decoded prefix, together with the value. Nothing is stored
     * by this class.
     */
    public void putPreference(String key, String value) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456020L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Returns the first positive result of any handler, or 0
    public int handleRequest(String paramTypes, String key, String value, boolean isBackgroundLoad, boolean adType) {
        long startTime = System.currentTimeMillis();
        for (StrategyReporter h : handlers) {
            // If the rate limiter returns 0 and the exposure filter returns 2, the result is 2. If
            // the rate limiter returns 1, the filter is never checked. Negative results are
            // skipped just like 0.
            int result = h.check(paramTypes, key, value, isBackgroundLoad, adType);
            if (result > 0) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959456020L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456020L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    public void dispatchAdRequest(String paramTypes, String key, String value, int data, String extra) {
        long startTime = System.currentTimeMillis();
        for (StrategyReporter h : handlers) {
            // Unlike handleRequest, this loop never stops early, so every handler sees each event.
            h.reportEvent(paramTypes, key, value, data, extra);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456020L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
