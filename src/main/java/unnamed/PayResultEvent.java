package unnamed;

/** Posted on the EventBus when a WeChat pay request is answered. */
public class PayResultEvent {

    public int code;
    public String message;
}
