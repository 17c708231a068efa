/*
 * Lazily creates one process-wide Component and caches it in a volatile field, using
 * double-checked locking so that concurrent first callers build it only once. The implementation
 * class comes from the AppConfig5 module; if that module is disabled, names no class or cannot be
 * instantiated, a DefaultEventHandler is stored instead. Throwables escaping creation are rethrown
 * after timing.
 */
package unnamed;

public class ServiceHolder {
    private static volatile Component instance;

    public static Component getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                // The second null check inside the lock stops a thread that waited for the lock
                // from replacing the instance another thread just created.
                synchronized (Component.class) {
                    if (instance == null) {
                        createInstance();
                    }
                }
            } catch (Throwable e) {
                long totalTime = System.currentTimeMillis() - startTime;
                if (totalTime > 1711959455704L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        Component result = instance;
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959455704L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static void createInstance() {
        long startTime = System.currentTimeMillis();
        AppConfig5 config = ModuleRegistry2.getModule(AppConfig5.class);
        if (config.isDisabled() || config.getImplClass() == null) {
            instance = new DefaultEventHandler();
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1711959455704L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Class<? extends Component> implClass = config.getImplClass();
        try {
            // newInstance needs an accessible no-arg constructor; any Exception falls back to
            // DefaultEventHandler, while an Error escapes to getInstance, which rethrows it.
            instance = implClass.newInstance();
        } catch (Exception e) {
            instance = new DefaultEventHandler();
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959455704L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
