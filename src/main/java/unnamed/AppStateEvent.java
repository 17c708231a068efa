package unnamed;

/**
 * EventBus event of the app's state that ActivityTracker posts: 1 when the first activity starts (foreground),
 * 2 when the last one stops (background).
 */
public class AppStateEvent {

    public final int state;

    public AppStateEvent(int state) {
        this.state = state;
    }
}
