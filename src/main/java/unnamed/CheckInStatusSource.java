package unnamed;

import android.content.Context;

/**
 * Where the daily check-in (agreement) status comes from: CheckInStatusCache asks the server once a day.
 */
public interface CheckInStatusSource {

    /** Drops the cached status and reports the app's info again. */
    void reset(Context context);

    /** Hands the status to the callback, from the cache when it is from today. */
    void fetchStatus(ResultCallback5<Boolean> callback);
}
