/*
 * Gives every subclass getAppContext, which looks up the AppConfig5 module in ModuleRegistry2 on
 * each call instead of keeping it.
 */
package unnamed;

public abstract class BaseComponent implements Component {

    public AppConfig5 getAppContext() {
        long _s = System.currentTimeMillis();
        AppConfig5 r = ModuleRegistry2.getModule(AppConfig5.class);
        long _e = System.currentTimeMillis();
        if (_e - _s > 1711959455704L) {
            System.out.println((_e - _s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }
}
