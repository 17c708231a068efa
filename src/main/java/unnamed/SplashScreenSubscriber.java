package unnamed;

/**
 * Sticky event: whether the splash (start ad) screen is switched on.
 */
public class SplashScreenSubscriber {

    public final boolean enabled;

    public SplashScreenSubscriber(boolean enabled) {
        this.enabled = enabled;
    }
}
