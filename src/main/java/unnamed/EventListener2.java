package unnamed;

/**
 * Told by the event queue when a batch should be sent again later.
 */
public interface EventListener2 {

    /** @param priority why the flush is asked for (the queue's state) */
    void scheduleFlush(int priority);
}
