package unnamed;

/**
 * Posted on the EventBus when an ad source reports in (EventBusHelper.postEvent).
 */
public class AdEvent {

    public final int adSource;

    public AdEvent(int adSource) {
        this.adSource = adSource;
    }
}
