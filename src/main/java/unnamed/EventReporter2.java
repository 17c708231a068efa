/*
 * Reports events through an EventQueue that this object creates with itself as the listener. track
 * submits an event, processes a batch right away, and then makes sure a full flush is posted on a
 * named Handler 15 seconds later. The volatile scheduled flag lets only one delayed run be pending
 * at a time. run clears that flag and drains the queue, and cancelScheduled removes a pending run
 * and drops the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventReporter2 implements EventSink, Runnable, EventListener2 {
    private static final int MAX_BATCH_SIZE = 20;
    /**
     * 15 seconds converts to 15000 ms. This is the delay between scheduling a flush and run()
     * executing.
     */
    private static final long FLUSH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15);
    private final EventQueue queue;
    /**
     * Set when a delayed run is posted and cleared when that run starts. While it is true,
     * scheduleFlush returns without posting again.
     */
    private volatile boolean scheduled;
    private Handler handler;

    public EventReporter2(RequestListener2 client) {
        this.queue = new EventQueue(client, this);
        // The handler must be assigned before scheduleFlush below, because scheduleFlush posts to
        // it.
        this.handler = StatsUtils.createNamedHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // At construction the queue is flushed and processes a batch of 1. A delayed flush is then
        // scheduled, so any events left in the queue get drained later.
        queue.flush();
        queue.processBatch(1);
        scheduleFlush(1);
    }

    @Override
    public void flush() {
        long ts = System.currentTimeMillis();
        // Drains the queue synchronously on the caller's thread and does not touch the scheduled
        // flag.
        queue.processAll();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959455689L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void scheduleFlush(int priority) {
        long ts = System.currentTimeMillis();
        // The priority is only logged. It does not change the delay or whether a run gets posted.
        StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
        if (scheduled) {
            long duration = System.currentTimeMillis() - ts;
            if (duration > 1711959455689L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        scheduled = true;
        StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
        // Posts this object as the Runnable, so run() executes on the handler's thread after 15000
        // ms.
        handler.postDelayed(this, FLUSH_INTERVAL_MS);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959455689L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueue(JSONObject data) {
        long ts = System.currentTimeMillis();
        // Hands the JSON to the queue's upload path directly. Unlike track, this neither processes
        // a batch nor schedules a flush.
        queue.upload(data);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959455689L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelScheduled() {
        long ts = System.currentTimeMillis();
        // Acts only when a run is pending. The handler is then nulled but scheduled stays true, so
        // later scheduleFlush calls return early and never touch the null handler. As a result, no
        // further delayed flushes occur for this instance.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }

        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959455689L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(String eventName, JSONObject payload) {
        long ts = System.currentTimeMillis();
        queue.submit(eventName, payload);
        // Processes up to MAX_BATCH_SIZE (20) at once. The delayed flush below handles whatever
        // remains.
        queue.processBatch(MAX_BATCH_SIZE);
        scheduleFlush(3);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959455689L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long ts = System.currentTimeMillis();
        // The flag is cleared before draining, so an event tracked while processAll runs can post
        // a new delayed flush.
        scheduled = false;
        queue.processAll();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959455689L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
