/*
 * Runs a Runnable repeatedly on an Android Handler: the first run comes after initialDelay and
 * later runs follow every period. A boolean persisted in SharedPrefs records that the first
 * delayed tick has happened. Once it is set, later timers wait period instead of initialDelay
 * before their first run. start stores the task and timings and calls dispatch, which posts a
 * START or RESCHEDULE message only while startPending is set. cancel drops pending ticks and sets
 * startPending again. TickHandler reads the outer fields through the static accessors.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class PollingTimer {
    private static final int MSG_START = 1;
    private static final int MSG_TICK = 3;

    /**
     * new Handler() binds to the Looper of the thread that constructs this timer. That thread
     * needs a Looper, and every tick runs the task on it.
     */
    private Handler handler = new TickHandler();

    /**
     * This is the scheduling gate. It is true after construction and after cancel, and false after
     * dispatch, so repeated start calls do not stack tick chains.
     */
    private boolean startPending;
    private long period;
    private long initialDelay;
    private Runnable task;

    /**
     * Mirrors the persisted flag: true once the first tick after initialDelay has run, or once
     * runCycle has run.
     */
    private boolean finished;
    private SharedPrefs store = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    private static final int MSG_STOP = 0;
    private static final int MSG_RESCHEDULE = 2;

    public PollingTimer() {
        // Restores the flag from storage, defaulting to false when nothing has been saved yet.
        this.finished = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.startPending = true;
    }

    /**
     * Marks the timer finished both in memory and in storage, so a PollingTimer created later goes
     * straight to period-based scheduling.
     */
    private void complete() {
        long startTime = System.currentTimeMillis();
        finished = true;
        store.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455884L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void dispatch() {
        long startTime = System.currentTimeMillis();

        // Only schedule when no schedule is running yet
        if (startPending) {
            // For example, with initialDelay 5000 and period 60000, a timer that is not finished
            // runs first after 5 s. A finished one runs first after 60 s.
            if (!finished) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESCHEDULE);
            }
        }

        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Cleared on every call, so a second dispatch without an intervening cancel posts nothing.
        startPending = false;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455884L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static long getInitialDelay(PollingTimer timer) {
        long startTime = System.currentTimeMillis();
        long delay = timer.initialDelay;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1711959455884L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return delay;
    }

    public static long getPeriod(PollingTimer timer) {
        long startTime = System.currentTimeMillis();
        long timerPeriod = timer.period;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1711959455884L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return timerPeriod;
    }

    public static void runComplete(PollingTimer timer) {
        long startTime = System.currentTimeMillis();

        timer.complete();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455885L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static Runnable getTask(PollingTimer timer) {
        long startTime = System.currentTimeMillis();

        Runnable timerTask = timer.task;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1711959455885L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return timerTask;
    }

    /**
     * Runs the task right away on the calling thread after dropping pending ticks. It does not
     * schedule further ticks; start or dispatch must be called again. task must already be set by
     * start.
     */
    public void runCycle() {
        long startTime = System.currentTimeMillis();

        cancel();
        task.run();

        if (!finished) {
            complete();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455884L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();

        // Only TICK messages are removed. A START or RESCHEDULE that is still queued will still
        // post a tick when it is handled.
        handler.removeMessages(MSG_TICK);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        startPending = true;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455884L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * If a schedule is already active, new values are not rescheduled. The running tick chain
     * simply reads the updated task and period on its next tick.
     */
    public void start(Runnable newTask, long newInitialDelay, long newPeriod) {
        long startTime = System.currentTimeMillis();

        task = newTask;
        initialDelay = newInitialDelay;
        period = newPeriod;

        dispatch();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455884L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public class TickHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            long startTime = System.currentTimeMillis();

            switch (message.what) {
                case MSG_TICK:
                    PollingTimer.getTask(PollingTimer.this).run();

                    // Only the tick posted by START carries initialDelay in arg1. Later ticks have
                    // arg1 0, so completion fires once, or on every tick when initialDelay is 0.
                    if (message.arg1 == PollingTimer.getInitialDelay(PollingTimer.this)) {
                        PollingTimer.runComplete(PollingTimer.this);
                    }

                    // The next tick is queued after the task finishes, so the interval between
                    // runs is period plus the task's run time.
                    sendEmptyMessageDelayed(MSG_TICK, PollingTimer.getPeriod(PollingTimer.this));
                    break;

                case MSG_STOP:
                    // Clears any existing tick chain before queuing a single new tick after
                    // period.
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, PollingTimer.getPeriod(PollingTimer.this));
                    break;

                case MSG_RESCHEDULE:
                    sendEmptyMessageDelayed(MSG_TICK, PollingTimer.getPeriod(PollingTimer.this));
                    break;

                case MSG_START:
                    Message tickMessage = Message.obtain();
                    tickMessage.what = MSG_TICK;
                    // arg1 is an int, so an initialDelay beyond the int range is truncated and
                    // will not match the check in the TICK case.
                    tickMessage.arg1 = (int) PollingTimer.getInitialDelay(PollingTimer.this);
                    sendMessageDelayed(tickMessage, PollingTimer.getInitialDelay(PollingTimer.this));
                    break;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455884L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
