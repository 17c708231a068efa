/*
 * Keeps the process-wide Application in a static field. setApplication must run before getContext,
 * which otherwise throws IllegalStateException, and it also refreshes the storage paths from that
 * application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppContextHolder3 {

    private static Application application;

    public static Context getContext(){
        if (application == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application.getApplicationContext();
    }

    public static void setApplication(Application application) {
        AppContextHolder3.application = application;
        StorageConstants.StoragePaths.refreshPaths(application);
    }

}
