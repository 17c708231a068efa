package unnamed;

/**
 * A web view's info event, posted on the EventBus (see {@link WebViewUtils2#postWebEvent}).
 */
public class WebEvent {

    public final int type;

    public final String data;

    public WebEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
