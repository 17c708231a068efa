/*
 * Schedules a recurring report that first fires five minutes after start and then every
 * twenty-five minutes. When both the app's target SDK and the device are at API 31 or higher, it
 * uses a java.util.Timer. Otherwise it uses alarm id 4 on an AlarmScheduler obtained from
 * StorageRegistry. Each tick calls report, which initializes AdManager3 and sends an empty JSON
 * object through EventReporter5 when an application exists, then logs a timestamp. timer and
 * scheduler are static, so one schedule is shared process-wide.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ReportScheduler {
    private static final String TAG = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 300000 ms is 5 minutes before the first run.
     */
    private static final int DELAY_MS = 300000;
    /**
     * 1500000 ms is 25 minutes between runs.
     */
    private static final int INTERVAL_MS = 1500000;
    private static Timer timer;
    private static AlarmScheduler scheduler;

    public static void start() {
        long vmPtr = System.currentTimeMillis();
        ReportScheduler.log(ReportScheduler.formatNow() + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Unlike report, start does not check for a null application, so AppManager must already
        // hold one here.
        int targetSdkVersion = AppManager.getApplication().getApplicationInfo().targetSdkVersion;
        // Both checks are needed: an app targeting below API 31 on a newer device, or any app on
        // an older device, takes the alarm path.
        if (targetSdkVersion >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 及以上改用 Timer 定时上报
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // Timer.schedule with a period is fixed-delay: each run is timed from the previous
            // run's actual execution, on the Timer's own background thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long vmPtr2 = System.currentTimeMillis();
                    ReportScheduler.report();
                    long vmPtr3 = System.currentTimeMillis() - vmPtr2;
                    if (vmPtr3 > 1711959456163L) {
                        System.out.println(vmPtr3 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }, DELAY_MS, INTERVAL_MS);
        } else {
            // An existing scheduler is kept, but alarm 4 is dropped before being rescheduled, so
            // repeated starts leave a single alarm.
            if (scheduler != null) {
                scheduler.cancel(4);
            } else {
                scheduler = StorageRegistry.getInstance(AppManager.getApplication()).getOrCreate(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            scheduler.scheduleRepeating(4, DELAY_MS, INTERVAL_MS, true, new AlarmScheduler.AlarmListener() {
                @Override
                public void onAlarm(int alarmId) {
                    long vmPtr2 = System.currentTimeMillis();
                    ReportScheduler.report();
                    long vmPtr3 = System.currentTimeMillis() - vmPtr2;
                    if (vmPtr3 > 1711959456163L) {
                        System.out.println(vmPtr3 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }

        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959456163L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String formatNow() {
        long vmPtr = System.currentTimeMillis();
        Date now = new Date();
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class between the
        // Timer thread and other callers.
        SimpleDateFormat formatter = new SimpleDateFormat(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String ret = formatter.format(now);

        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959456163L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;

    }

    public static void report() {
        long vmPtr = System.currentTimeMillis();

        Application app = AppManager.getApplication();
        // With no application nothing is sent, but the timestamped log line below is still
        // written.
        if (app != null) {
            AdManager3.getInstance().initialize();
            JSONObject payload = new JSONObject();
            EventReporter5.sendJsonObject(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    payload);

            prepare(app);
        }
        ReportScheduler.log(ReportScheduler.formatNow() + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959456163L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void log(String msg) {
        long vmPtr = System.currentTimeMillis();

        // The two outputs are independent: test mode writes to Logcat, and an enabled debug config
        // also writes through LogUtil; a null config counts as disabled.
        if (AppManager.isTestMode()) {
            Log.i(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
        if (AppManager.getConfig() != null ? AppManager.getConfig().isDebugEnabled() : false) {
            LogUtil.newLogger(TAG).writeLine(msg);
        }

        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959456163L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void prepare(Context context) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959456163L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
