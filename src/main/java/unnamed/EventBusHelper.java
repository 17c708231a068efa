/*
 * Routes ad events and subscriber registration through the default EventBus instance. postEvent
 * wraps the integer source in an AdEvent and posts it. A subscriber must be registered with
 * register2 before it receives events, and should be removed with unregister2 when it no longer
 * wants them.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void postEvent(int adSource) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new AdEvent(adSource));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void unregister2(Object subscriber) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().unregister(subscriber);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * EventBus throws if the same subscriber is registered twice, so each register2 should be
     * paired with an unregister2.
     */
    public static void register2(Object subscriber) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().register(subscriber);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
