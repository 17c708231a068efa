package unnamed;

import android.content.Context;

/**
 * The module that reports the app's ids when the ad layer starts and when it is released.
 */
public interface AdServiceApi extends AdModule {

    void onInit(Context applicationContext);

    void onRelease(Context context);
}
