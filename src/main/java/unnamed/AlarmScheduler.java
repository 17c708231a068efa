/*
 * Wraps AlarmManager to run keyed callbacks at wall-clock times, either once or repeatedly. Each
 * schedule call builds a broadcast PendingIntent that carries the request code under the
 * scheduler's action, arms the alarm, and records an AlarmTask for that code in pendingTasks. The
 * receiver registered by the constructor reads the code back from the fired intent and looks up
 * the task. It then removes a one-shot task or re-arms a repeating one before calling the task's
 * listener. cancel and cancelAll disarm alarms and drop their entries, so pendingTasks is what
 * isScheduled reports on.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Value onReceive gets when the fired intent lacks the request-code extra.
     */
    public static final int INVALID_ID = -1;

    private static final String EXTRA_REQUEST_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Keyed by request code, so there is at most one task per code; scheduling a code again
     * replaces its entry.
     */
    private SparseArray<AlarmTask> pendingTasks = new SparseArray<>();
    private Context context;
    private String action;

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;
        // Must follow the action assignment, since registerReceiver builds its IntentFilter from
        // action.
        registerReceiver();
    }

    /**
     * These static accessors are how the inner AlarmReceiver reaches pendingTasks, alarmManager
     * and action.
     */
    public static SparseArray getPendingTasks(AlarmScheduler alarmScheduler) {
        long startTime = System.currentTimeMillis();
        try {
            return alarmScheduler.pendingTasks;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456162L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AlarmManager getAlarmManager(AlarmScheduler alarmScheduler) {
        long startTime = System.currentTimeMillis();
        try {
            return alarmScheduler.alarmManager;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456162L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getAction(AlarmScheduler alarmScheduler) {
        long startTime = System.currentTimeMillis();
        try {
            return alarmScheduler.action;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456162L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void registerReceiver() {
        long startTime = System.currentTimeMillis();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            // Registered without a Handler, so onReceive is delivered on the main thread.
            context.registerReceiver(receiver, filter);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456162L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void scheduleRepeating(int requestCode, long initialDelay, long interval, boolean exact, AlarmListener listener) {
        long startTime = System.currentTimeMillis();
        try {
            // A null listener throws IllegalArgumentException to the caller, because this check
            // sits outside the inner try whose catch only prints.
            if (listener == null) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            try {
                Intent intent = new Intent(action);
                intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
                Context context = this.context;
                // With FLAG_UPDATE_CURRENT, a second call with the same code and action gets back
                // the existing PendingIntent with its extras replaced. Scheduling code 7 twice
                // therefore leaves one alarm, at the most recent call's trigger time, and one map
                // entry.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Trigger time is wall-clock now plus the delay: initialDelay 5000 fires about
                // five seconds after the call, and a past time fires right away.
                long triggerTimeMillis = System.currentTimeMillis() + initialDelay;
                int wakeUpType = exact ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
                // The alarm itself is always set as RTC_WAKEUP; wakeUpType is only stored with the task
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up this is a single exact alarm allowed to fire in Doze; the
                    // next firing comes from AlarmReceiver re-arming it interval ms later.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // setWindow takes interval as the length of the window within which the single
                    // delivery may fall, starting at triggerTimeMillis.
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTimeMillis, interval, pendingIntent);
                } else {
                    // Below API 19 setRepeating fires at triggerTimeMillis and then every interval
                    // ms by itself.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTimeMillis, interval, pendingIntent);
                }
                // The task is recorded only after the alarm is armed, so an exception above leaves
                // pendingTasks as it was.
                pendingTasks.put(requestCode, new AlarmTask(pendingIntent, listener, true, wakeUpType, interval));
            } catch (Exception e) {
                // Failures in building or arming the alarm are printed and swallowed; the caller
                // gets no exception.
                e.printStackTrace();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456162L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void cancel(int requestCode) {
        long startTime = System.currentTimeMillis();
        try {
            AlarmTask alarmTask = pendingTasks.get(requestCode);
            if (alarmTask != null) {
                // The stored PendingIntent is the one the alarm was armed with, so cancel matches
                // it; an unknown code does nothing.
                alarmManager.cancel(alarmTask.intent);
                pendingTasks.remove(requestCode);
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456162L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void scheduleOnce(int requestCode, long delayMillis, boolean precise, AlarmListener listener) {
        long startTime = System.currentTimeMillis();
        try {
            if (listener == null) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            try {
                Intent intent = new Intent(action);
                intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
                Context context = this.context;
                PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long triggerTimeMillis = System.currentTimeMillis() + delayMillis;
                int wakeUpType = precise ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
                // On API 19 and up set() is inexact, so delivery may come after triggerTimeMillis.
                // RTC waits for the device to be awake, while RTC_WAKEUP wakes it.
                alarmManager.set(wakeUpType, triggerTimeMillis, pendingIntent);
                // Stored with exact false and zero type and interval, so the receiver drops the
                // entry when it fires instead of re-arming it.
                pendingTasks.put(requestCode, new AlarmTask(pendingIntent, listener, false, 0, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456162L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isScheduled(int requestCode) {
        long startTime = System.currentTimeMillis();
        try {
            // True from scheduling until cancel, cancelAll or a one-shot firing; a repeating task
            // stays true after it fires.
            return pendingTasks.get(requestCode) != null;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456162L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void cancelAll() {
        long startTime = System.currentTimeMillis();
        try {
            // Each stored PendingIntent is cancelled with the system before the map is cleared,
            // since clearing first would lose the handles needed to disarm them.
            for (int i = 0; i < pendingTasks.size(); i++) {
                AlarmTask task = pendingTasks.valueAt(i);
                alarmManager.cancel(task.intent);
            }
            pendingTasks.clear();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456162L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface AlarmListener {
        /**
         * Called from AlarmReceiver.onReceive with the fired request code, after that task's entry
         * has been removed or re-armed.
         */
        public void onAlarm(int requestCode);
    }

    public class AlarmTask {
        public PendingIntent intent;
        public AlarmListener listener;
        /**
         * True for tasks from scheduleRepeating and false for scheduleOnce; the receiver uses it
         * to choose between re-arming and removing.
         */
        public boolean exact;
        /**
         * The wakeUpType given to scheduleRepeating, or 0 for one-shot tasks.
         */
        public int type;
        /**
         * Milliseconds until the re-armed firing; 0 for one-shot tasks.
         */
        public long interval;

        public AlarmTask(PendingIntent intent, AlarmListener listener, boolean exact, int type, long interval) {
            this.intent = intent;
            this.listener = listener;
            this.exact = exact;
            this.type = type;
            this.interval = interval;
        }
    }

    public class AlarmReceiver extends BroadcastReceiver {
        /**
         * Private so that only the enclosing scheduler creates it, bound to that scheduler's
         * state.
         */
        private AlarmReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            try {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                // Ignores intents whose action differs from this scheduler's action.
                if (AlarmScheduler.getAction(AlarmScheduler.this).equals(action)) {
                    // A missing extra yields INVALID_ID (-1), which finds no task unless a caller
                    // scheduled with code -1, so such intents are ignored.
                    int requestCode = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                    AlarmTask task = (AlarmTask) AlarmScheduler.getPendingTasks(AlarmScheduler.this).get(requestCode);
                    if (task != null) {
                        // One-shot tasks are removed before the listener runs, so the listener
                        // sees isScheduled false and can schedule the same code again without its
                        // new entry being removed.
                        if (!task.exact) {
                            AlarmScheduler.getPendingTasks(AlarmScheduler.this).remove(requestCode);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Re-arm the repeating alarm for the next interval
                            try {
                                // The next firing is interval ms from now, not from the previous
                                // trigger, so handling delay adds up; a failure here is swallowed
                                // and the listener still runs.
                                AlarmScheduler.getAlarmManager(AlarmScheduler.this).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + task.interval, task.intent);
                            } catch (Throwable e) {
                                // ignore
                            }
                        }
                        // For a repeating task the alarm is already re-armed here, so calling
                        // cancel from onAlarm disarms the alarm just set.
                        task.listener.onAlarm(requestCode);
                    }
                }
            } finally {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1711959456162L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
