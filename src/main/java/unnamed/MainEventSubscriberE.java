package unnamed;

/**
 * Sticky event to the main screen: whether the reward ad decided at start is to be shown now.
 */
public class MainEventSubscriberE {
    public final boolean show;

    public MainEventSubscriberE(boolean show) {
        this.show = show;
    }
}
