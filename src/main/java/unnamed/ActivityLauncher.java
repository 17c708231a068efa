/*
 * Application holder whose init and release each send one app-info report through EventReporter4,
 * and which offers a private helper that launches an activity class from any Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher extends BaseApplicationHolder implements AdServiceApi {
    @Override
    public void onInit(Context applicationContext) {
        long startTime = System.currentTimeMillis();
        // Init and release call different EventReporter4 methods, so each lifecycle edge produces
        // its own kind of report.
        EventReporter4.reportAppInfoWithAltId(applicationContext);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRelease(Context context) {
        long startTime = System.currentTimeMillis();
        EventReporter4.reportAppInfoPreferred(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null intent is replaced by an empty one, so callers may pass only a target class. setFlags
     * replaces any flags the caller set with FLAG_ACTIVITY_NEW_TASK, which Android needs when a
     * non-Activity context such as the application context starts an activity.
     */
    private void startActivity(Context context, Class<?> targetClass, Intent intent) {
        long startTime = System.currentTimeMillis();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, targetClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils3.startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
