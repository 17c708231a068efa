/*
 * Gives EventBus a prebuilt table of subscriber methods for a class, so it can look them up there
 * instead of scanning the class. A static initializer builds one SimpleSubscriberInfo for each
 * subscriber class and stores it in a shared map keyed by that class. After that,
 * getSubscriberInfo only reads the map. The method names come from StringDecoder.decode and are
 * produced when the class is initialized.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusSubscriberIndex implements SubscriberInfoIndex {

    /**
     * This map is filled only during class initialization, which the JVM runs once under a lock,
     * so later lookups see the whole map. A second entry for the same class replaces the first.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        // The true flag also has superclasses checked. Each SubscriberMethodInfo takes a method
        // name, an event type and a thread mode. The five-argument form adds priority 0 and sticky
        // true.
        register(new SimpleSubscriberInfo(SplashScreen.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), SplashScreenSubscriber.class, ThreadMode.MAIN, 0, true),
        }));

        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventSubscriberA.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventSubscriberB.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventSubscriberC.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventSubscriberD.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventSubscriberE.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEventSubscriberF.class, ThreadMode.MAIN, 0, true),
        }));

    }

    private static void register(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null means this index has no entry for the class.
            return null;
        }
    }
}
