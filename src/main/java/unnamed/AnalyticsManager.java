/*
 * Wraps one EventSink delegate as a process-wide singleton and decides which events reach it.
 * track sends an event on only when no filter is attached or the filter accepts it, and flush
 * always passes straight through. attachFilter stores the filter and also registers an activity
 * lifecycle listener that counts started activities and flushes the delegate when that count drops
 * to zero or below. The delegate is built once, from the context given to the first getInstance
 * call.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class AnalyticsManager implements EventSink {

    /**
     * Gets every event that passes the filter and every flush; it is set once in the constructor
     * to a SensorsTracker4 built from the first caller's context.
     */
    private final EventSink delegate;
    private static volatile AnalyticsManager instance;
    /**
     * Null until attachFilter runs, and while it is null track forwards every event.
     */
    private EventFilter eventFilter;

    /**
     * Double-checked locking: the volatile field lets the check outside the lock see a fully built
     * instance, and the second check inside the lock stops two threads from both constructing one.
     * The context is used only on the call that constructs; later calls ignore it.
     */
    public static AnalyticsManager getInstance(Context context) {
        long _s = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                // If construction throws, the throwable is rethrown and instance stays null, so
                // the next call tries again.
                try {
                    if (instance == null) {
                        instance = new AnalyticsManager(context);
                    }
                } catch (Throwable e) {
                    long _e = System.currentTimeMillis();
                    if (_e - _s > 1711959455687L) {
                        System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        AnalyticsManager r = instance;
        long _e = System.currentTimeMillis();
        if (_e - _s > 1711959455687L) {
            System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    private AnalyticsManager(Context context) {
        delegate = new SensorsTracker4(context);
    }

    @Override
    public void flush() {
        long _s = System.currentTimeMillis();
        // The filter plays no part in flushing; every flush goes to the delegate.
        delegate.flush();
        long _e = System.currentTimeMillis();
        if (_e - _s > 1711959455687L) {
            System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces any earlier filter. Each call also registers another lifecycle listener on the
     * application taken from AppConfig5, so calling this twice leaves two listeners that each
     * flush.
     */
    public void attachFilter(EventFilter filter) {
        long _s = System.currentTimeMillis();
        this.eventFilter = filter;
        ModuleRegistry2.getModule(AppConfig5.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Number of started activities; events are flushed once none is left
            private int startedCount;

            // The count starts at zero when the listener is registered, so an activity started
            // before that brings it to -1 when it stops, and the > 0 test still lets that case
            // flush.
            private void flushIfBackground() {
                long _s = System.currentTimeMillis();
                if (startedCount > 0) {
                    long _e = System.currentTimeMillis();
                    if (_e - _s > 1711959455687L) {
                        System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AnalyticsManager.this.flush();
                long _e = System.currentTimeMillis();
                if (_e - _s > 1711959455687L) {
                    System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long _s = System.currentTimeMillis();
                long _e = System.currentTimeMillis();
                if (_e - _s > 1711959455687L) {
                    System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long _s = System.currentTimeMillis();
                // Paired with the decrement in onActivityStopped. When one activity opens another,
                // the new one starts before the old one stops, so the count stays above zero and
                // no flush happens.
                ++startedCount;
                long _e = System.currentTimeMillis();
                if (_e - _s > 1711959455687L) {
                    System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long _s = System.currentTimeMillis();
                long _e = System.currentTimeMillis();
                if (_e - _s > 1711959455687L) {
                    System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long _s = System.currentTimeMillis();
                long _e = System.currentTimeMillis();
                if (_e - _s > 1711959455687L) {
                    System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long _s = System.currentTimeMillis();
                // The decrement must come before the check so that the stop of the last activity
                // sees zero and flushes.
                --startedCount;
                flushIfBackground();
                long _e = System.currentTimeMillis();
                if (_e - _s > 1711959455687L) {
                    System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long _s = System.currentTimeMillis();
                long _e = System.currentTimeMillis();
                if (_e - _s > 1711959455687L) {
                    System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long _s = System.currentTimeMillis();
                long _e = System.currentTimeMillis();
                if (_e - _s > 1711959455687L) {
                    System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long _e = System.currentTimeMillis();
        if (_e - _s > 1711959455687L) {
            System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        long _s = System.currentTimeMillis();
        // For example, if shouldFilter returns true for an event, that event is dropped; with no
        // filter, or with shouldFilter returning false, it is sent on.
        boolean result = eventFilter == null || !eventFilter.shouldFilter(eventName, properties);
        if (result) {
            delegate.track(eventName, properties);
        } else {
            // A dropped event only produces a debug log that includes its name; the delegate never
            // sees it.
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long _e = System.currentTimeMillis();
        if (_e - _s > 1711959455687L) {
            System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
