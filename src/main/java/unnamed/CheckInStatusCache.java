/*
 * Caches a once-per-day boolean check-in status that comes from a network request. fetchStatus
 * answers from the cache only when a result is stored, it was stored on the current local day, and
 * a callback is given. Otherwise it sends a JsonPostRequest, and the success path goes through
 * handleResponse, which writes the cache and then notifies the callback. reset clears the cache so
 * the next fetchStatus goes to the network, then calls EventReporter4.reportAppInfoWithDevice. A
 * failed request reports false to the callback and leaves the cache as it was.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CheckInStatusCache implements CheckInStatusSource {

    /**
     * These three fields form the cache. handleResponse sets all three together, and reset clears
     * all three.
     */
    private boolean hasResult = false;
    private long lastCheckMillis = 0L;
    private Boolean cachedResult = null;

    @Override
    public void reset(Context context) {
        long startMillis = System.currentTimeMillis();
        hasResult = false;
        lastCheckMillis = 0L;
        cachedResult = null;
        EventReporter4.reportAppInfoWithDevice(context);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959455799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchStatus(ResultCallback5<Boolean> callback) {
        long startMillis = System.currentTimeMillis();
        // 仅当缓存有效且当天已获取过、并且有回调时才直接返回缓存结果
        if (!hasResult || cachedResult == null || lastCheckMillis <= 0L || !isSameDay(lastCheckMillis) || callback == null) {
            // A null callback also forces a request, so the cache is still refreshed even though
            // no caller is told.
            JsonPostRequest request = new JsonPostRequest(AppManager.getApplication());
            request.sendRequest(
                result -> handleResponse(callback, result),
                error -> {
                    long errorStartMillis = System.currentTimeMillis();
                    if (callback != null) {
                        // Errors are reported as FALSE but are not cached, so the next fetchStatus
                        // tries the network again.
                        callback.onSuccess(Boolean.FALSE);
                    }
                    long errorElapsed = System.currentTimeMillis() - errorStartMillis;
                    if (errorElapsed > 1711959455799L) {
                        System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            );
        } else {
            callback.onSuccess(cachedResult);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959455799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResponse(ResultCallback5<Boolean> callback, JSONObject response) {
        long startMillis = System.currentTimeMillis();
        boolean isCheckedIn = false;
        // If the key is missing, isCheckedIn stays false. optBoolean also falls back to false when
        // the value cannot be read as a boolean.
        if (response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            isCheckedIn = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        hasResult = true;
        // The cache time is when the response arrived, not when the request was sent. isSameDay
        // compares against this time.
        lastCheckMillis = System.currentTimeMillis();
        cachedResult = isCheckedIn;
        if (callback != null) {
            callback.onSuccess(isCheckedIn);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959455799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isSameDay(long timestamp) {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        long oneDayMillis = TimeUnit.DAYS.toMillis(1);
        TimeZone zone = TimeZone.getDefault();
        // Shifts each instant by the default zone's offset at that instant, then integer-divides
        // by the day length to get a local day number. Example at UTC+8 (28,800,000 ms): 16:30 UTC
        // on day N is N*86,400,000 + 59,400,000; adding the offset gives N*86,400,000 +
        // 88,200,000, so it counts as local day N+1.
        boolean isSame = (now + zone.getOffset(now)) / oneDayMillis == (timestamp + zone.getOffset(timestamp)) / oneDayMillis;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959455799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSame;
    }
}
