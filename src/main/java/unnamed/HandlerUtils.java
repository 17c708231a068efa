/*
 * Runs Runnables on the main thread, on one lazily started background HandlerThread, or through
 * TaskExecutor2. Both Handlers are created on first use under the HandlerUtils class lock and then
 * shared by all callers. The remove methods act only on a handler that already exists, so they do
 * nothing until a matching post method has run. Null tasks are ignored by every public method.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtils {

    /**
     * Bound to the main Looper; created either by ensureMainHandler or inline in postToMain, and
     * only assigned while still null, so it is never replaced.
     */
    private static Handler mainHandler;
    /**
     * Created once from backgroundThread's Looper; every delayed background post shares that
     * single thread, so background tasks never run in parallel with each other.
     */
    private static Handler backgroundHandler;
    private static HandlerThread backgroundThread;

    /**
     * Passes true, so the task is always queued; when called on the main thread, the task
     * therefore runs only after this call returns.
     */
    public static void runOnMain(Runnable task) {
        long startTime = System.currentTimeMillis();
        {
            postToMain(task, true);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456684L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A static synchronized method locks the HandlerUtils class object, the same monitor the block
     * in postToMain takes, so concurrent first calls create at most one main Handler.
     */
    private static synchronized void ensureMainHandler() {
        long startTime = System.currentTimeMillis();
        {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456684L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily starts the background thread and its handler.
     */
    private static void ensureBackgroundHandler() {
        long startTime = System.currentTimeMillis();
        {
            // Checked once without the lock as a fast path and again inside it, so only the first
            // caller starts the thread and later callers skip locking.
            if (backgroundHandler == null) {
                try {
                    synchronized (HandlerUtils.class) {
                        if (backgroundHandler == null) {
                            backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            backgroundThread.start();
                            // getLooper blocks until the started thread has prepared its Looper,
                            // which is why start must come before it.
                            backgroundHandler = new Handler(backgroundThread.getLooper());
                        }
                    }
                } catch (Throwable e) {
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1711959456685L) {
                        System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Rethrows, so a failure to create the thread reaches the caller;
                    // backgroundHandler is still null then, so the next call tries again.
                    throw e;
                }
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456685L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runTask(Runnable task) {
        long startTime = System.currentTimeMillis();
        {
            if (task != null) {
                // Goes to TaskExecutor2, not to the background HandlerThread that
                // postDelayedOnBackground uses.
                TaskExecutor2.submit(task);
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456684L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postDelayedOnBackground(Runnable task, long delayMs) {
        long startTime = System.currentTimeMillis();
        {
            if (task != null) {
                ensureBackgroundHandler();
                backgroundHandler.postDelayed(task, delayMs);
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456684L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the main Handler inline with the same double-checked lock as
     * ensureBackgroundHandler, instead of calling ensureMainHandler. Example: called on the main
     * thread with false, the task finishes before this returns; with true, or from any other
     * thread, the task is queued.
     */
    public static void postToMain(Runnable task, boolean postIfOnMainThread) {
        long startTime = System.currentTimeMillis();
        {
            if (task != null) {
                if (mainHandler == null) {
                    try {
                        synchronized (HandlerUtils.class) {
                            if (mainHandler == null) {
                                mainHandler = new Handler(Looper.getMainLooper());
                            }
                        }
                    } catch (Throwable e) {
                        long timeCost = System.currentTimeMillis() - startTime;
                        if (timeCost > 1711959456684L) {
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw e;
                    }
                }
                // Already on the main thread: run inline unless posting is forced
                if (Looper.myLooper() == Looper.getMainLooper() && !postIfOnMainThread) {
                    task.run();
                } else {
                    mainHandler.post(task);
                }
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456684L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postDelayedOnMain(Runnable task, long delayMs) {
        long startTime = System.currentTimeMillis();
        {
            if (task != null) {
                ensureMainHandler();
                mainHandler.postDelayed(task, delayMs);
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456684L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeMainCallbacks(Runnable task) {
        long startTime = System.currentTimeMillis();
        {
            if (task != null) {
                // Copied to a local so that the null check and removeCallbacks use the same
                // reference; with no handler yet, nothing can have been posted, so there is
                // nothing to remove.
                Handler handler = mainHandler;
                if (handler != null) {
                    handler.removeCallbacks(task);
                }
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456685L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeBackgroundCallbacks(Runnable task) {
        long startTime = System.currentTimeMillis();
        {
            if (task != null) {
                // Same pattern as removeMainCallbacks; calling this never starts the background
                // thread.
                Handler handler = backgroundHandler;
                if (handler != null) {
                    handler.removeCallbacks(task);
                }
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456685L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
