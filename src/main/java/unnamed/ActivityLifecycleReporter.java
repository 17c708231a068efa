/*
 * Reports activity starts to EventTracker, at most once per quiet period. onActivityPaused stamps
 * the current time into timeStore. onActivityStarted asks shouldReport whether the distance
 * between now and timeStore.getValue() exceeds the store's TTL. If it does, it makes sure a token
 * exists in idStore and clears the PreferenceFlags flag. It then sends a JSON event holding
 * hasReported and the activity's class name, and sets hasReported. All three stores are created
 * per instance and shared by these callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleReporter implements Application.ActivityLifecycleCallbacks {

    private static final String logTag = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * Supplies both the stored time and the TTL that shouldReport compares, and receives a new
     * time on every pause.
     */
    private TimedValueCache timeStore = new TimedValueCache();
    private PreferenceFlags flagStore = new PreferenceFlags();
    /**
     * Holds the token that ensureDeviceId creates once and then reuses.
     */
    private TokenStore idStore = new TokenStore();
    /**
     * Per-instance flag. Its value before the update goes into each report, so the first report
     * from this instance carries false and later ones carry true.
     */
    private boolean hasReported = false;

    /**
     * Returns true when the gap between now and the stored value exceeds the TTL. For example, a
     * value 1000 ms old with a TTL of 5000 gives 1000 > 5000, which is false, so no report.
     * Math.abs makes a stored time that lies in the future count by its distance too. Math.max
     * keeps "now" from dropping below the fixed constant.
     */
    private boolean shouldReport() {
        long beginTime = System.currentTimeMillis();
        boolean expired = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - timeStore.getValue()) > timeStore.getCacheTtlMs();
        LogUtil.debug(logTag, StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ) + expired);
        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959456228L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return expired;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing token and a blank one are both
     * replaced. The new token is the current time formatted with a pattern string, and it is saved
     * so later calls reuse it.
     */
    private void ensureDeviceId() {
        long beginTime = System.currentTimeMillis();
        String deviceId = idStore.getToken();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DateFormats.formatMillis(System.currentTimeMillis(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            idStore.saveToken(deviceId);
        }
        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959456228L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    //------------------------------------- 生命周期 --------------------------------------

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long beginTime = System.currentTimeMillis();

        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959456228L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long beginTime = System.currentTimeMillis();
        try {
            // Nothing is built or sent unless the TTL has passed since the stored time. Starts
            // within that window are silently skipped.
            if (shouldReport()) {
                // Runs before the event is built, so a token is stored by the time any report is
                // sent.
                ensureDeviceId();

                // Any start that reports also turns the stored flag off. The check avoids writing
                // when it is already off.
                if (flagStore.isFlagEnabled()) {
                    flagStore.setFlagEnabled(false);
                }

                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), hasReported);
                // Catches any failure while adding the class name, so the event is still sent,
                // just without that key.
                try {
                    json.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ), activity.getClass().getName());
                } catch (Exception e) {//ignore...
                }
                EventTracker.getInstance()
                    .trackEventWithData(
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ), json);
                // Set only after trackEventWithData returns, so a JSONException thrown earlier
                // leaves it unchanged.
                hasReported = true;
            }
        } catch (JSONException e) {
            // Reached when a put throws JSONException. The event is not sent, and timing state is
            // untouched, so the next start will try again.
            e.printStackTrace();
        }
        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959456228L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long beginTime = System.currentTimeMillis();

        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959456228L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long beginTime = System.currentTimeMillis();
        // Every pause overwrites the stored time. The next start then measures its gap from the
        // most recent pause.
        timeStore.setLastFetchTime(System.currentTimeMillis());
        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959456228L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long beginTime = System.currentTimeMillis();

        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959456228L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long beginTime = System.currentTimeMillis();

        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959456228L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long beginTime = System.currentTimeMillis();

        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959456228L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }
}
