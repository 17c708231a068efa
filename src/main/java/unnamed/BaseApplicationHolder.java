/*
 * Base for ad modules that keeps the Application handed in by attachApplication. It returns that
 * object through both getApplication and getApplicationContext, which hand back the same stored
 * instance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationHolder implements AdModule {

    /**
     * Stays null until attachApplication runs, so either getter called earlier returns null.
     */
    public Application application;

    @CallSuper
    @Override
    public void attachApplication(Application context) {

        long attachApplicationTimesStamp = System.currentTimeMillis();
        application = context;

        long attachApplicationInterval = System.currentTimeMillis() - attachApplicationTimesStamp;
        if (attachApplicationInterval > 1711959456670L) {
            System.out.println(attachApplicationInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public final Application getApplication() {
        long getApplicationTimesStamp = System.currentTimeMillis();

        Application applicationObject = application;
        long getApplicationInterval = System.currentTimeMillis() - getApplicationTimesStamp;
        if (getApplicationInterval > 1711959456670L) {
            System.out.println(getApplicationInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applicationObject;

    }

    /**
     * Returns the same object as getApplication, typed as a Context. It is final, so subclasses
     * cannot substitute a different context.
     */
    public final Context getApplicationContext() {
        long getApplicationContextTimesStamp = System.currentTimeMillis();

        Application applicationObject = application;
        long getApplicationContextInterval = System.currentTimeMillis() - getApplicationContextTimesStamp;
        if (getApplicationContextInterval > 1711959456670L) {
            System.out.println(getApplicationContextInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applicationObject;

    }
}
