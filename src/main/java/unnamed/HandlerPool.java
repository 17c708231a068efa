/*
 * Spreads runnables across two background HandlerThreads, sending each one to the handler whose
 * CountingHandler tally of queued but not yet dispatched messages is lowest. start must run before
 * any post or remove, since until then the handler slots are null.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerPool {

    private static final String TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int POOL_SIZE = 2;
    private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];

    // Picks the handler with the fewest pending messages
    private CountingHandler leastBusyHandler() {
        if (handlers.length > 0) {
            CountingHandler ret = handlers[0];
            for (CountingHandler handler : handlers) {
                // Strict less-than keeps the earlier slot on ties: counts {1,1} pick slot 0, and
                // counts {2,1} pick slot 1.
                if (handler.pendingCount < ret.pendingCount) {
                    ret = handler;
                }
            }
            return ret;
        }
        return null;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        Handler handler = leastBusyHandler();
        if (handler != null) {
            // A delayed runnable counts as pending from the moment it is queued, not from when it
            // becomes due.
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        for (CountingHandler handler : handlers) {
            handler.removeCallbacks(runnable);
        }
    }


    public void start() {
        for (int i = 0; i < POOL_SIZE; i++) {
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            handlerThread.start();
            handlers[i] = new CountingHandler(handlerThread.getLooper());
        }
    }

    public void postRunnable(Runnable runnabler, boolean post) {
        if (runnabler == null) {
            return;
        }

        Handler handler = leastBusyHandler();
        if (handler != null) {
            // 谨慎使用，事件分发顺序会被打乱
            if (Looper.myLooper() == handler.getLooper() && !post) {
                runnabler.run();
            } else {
                handler.post(runnabler);
            }
        }
    }

    public void post(Runnable run) {
        postRunnable(run, false);
    }

    public static class CountingHandler extends Handler {

        /**
         * Incremented when a message is queued, since post and postDelayed both reach
         * sendMessageAtTime, and decremented only after dispatch finishes, so a running message
         * still counts.
         */
        private int pendingCount = 0;

        public CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }
}
