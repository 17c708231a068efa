/*
 * Keeps one shared instance that runs two server calls and remembers their results in an MMKV
 * store. requestToken posts a single field and, on success, saves SystemClock.elapsedRealtime()
 * under timeKey; getCooldownRemaining then counts down a 60-second window from that moment.
 * fetchConfig posts two fields and, on success, hands off to loadConfig, which starts a
 * redeem-code check and saves fetchConfig's first argument under tokenKey, which getToken and
 * hasToken read back. Failures from both requests go through dispatchError, which reports false to
 * the listener. Each request is asynchronous, so its public method returns before the listener is
 * called.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class AdConfigStore {
    /**
     * Key for the string that loadConfig saves; getToken reads it with an empty-string default, so
     * hasToken is false until loadConfig has run.
     */
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key for the elapsedRealtime() value saved after a successful requestToken; getRemainingTime
     * reads it with a default of 0, which it treats as "never requested".
     */
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    

    /**
     * Initialization-on-demand holder: INSTANCE is built when Holder is first initialized, and JVM
     * class initialization runs that only once, even with concurrent callers.
     */
    public static final class Holder {
        private static final AdConfigStore INSTANCE = new AdConfigStore();
        private Holder() {}
        public static AdConfigStore getInstance() {
            long start = System.currentTimeMillis();
            AdConfigStore result = INSTANCE;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456234L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Private so that Holder's INSTANCE is the only object; callers use getInstance.
     */
    private AdConfigStore() {}

    /**
     * Runs on fetchConfig's success response. It starts verifyRedeemCode with referrer but does
     * not wait for it: the save and the listener call below happen right away, and neither
     * verification callback acts on the outcome.
     */
    private void loadConfig(String referrer, ApiCallbacks.AdListener listener, JSONObject response) {
        long start = System.currentTimeMillis();
        AppManager.getInnerBuyFunction().verifyRedeemCode(referrer, new ResultCallback5() {
            public void handleResult(String model) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1711959456233L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object result) {
                long start = System.currentTimeMillis();
                handleResult((String) result);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1711959456233L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ErrorListener() {
            @Override
            public void onError(ErrorInfo error) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1711959456233L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Saved whether or not the verification started above succeeds; after this, hasToken is
        // true when referrer is non-empty.
        MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(tokenKey, referrer);
        // The listener is optional; with null the value is still saved but no one is told.
        if (listener != null) {
            listener.onResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), response);
            
        }
        long cost1 = System.currentTimeMillis() - start;
        if (cost1 > 1711959456234L){
            System.out.println(cost1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Seconds left until the given duration has passed since the stored request time.
    private long getRemainingTime(long duration) {
        long start = System.currentTimeMillis();
        // Fallback for a zero or negative duration, e.g. duration -5 becomes 60 seconds.
        long DEFAULT_DURATION = 60;
        if (duration <= 0) {
            duration = DEFAULT_DURATION;
        }
        long lastTime = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeLong(timeKey, 0L);
        // No saved request time means no cooldown is running, so zero seconds remain.
        if (lastTime == 0L) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456234L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0L;
        }

        // Both the stored value and the current reading come from elapsedRealtime(), which counts
        // from boot. After a reboot the stored value can be at or above the current one; the check
        // below then returns 0 rather than a bogus wait.
        long elapsedMillis = SystemClock.elapsedRealtime() - lastTime;
        if (elapsedMillis <= 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456234L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0L;
        }
        // Rounds partial seconds up. Example: duration 60 and elapsedMillis 15500 gives
        // ceil((60000 - 15500) / 1000) = ceil(44.5) = 45.
        long remainingSeconds = (long) Math.ceil((duration * 1000.0 - elapsedMillis) / 1000.0);


        // Once the window has passed the result is negative, e.g. elapsedMillis 61000 gives -1,
        // which is clamped to 0.
        if (remainingSeconds < 0) {
            remainingSeconds = 0L;
        }
        long cost2 = System.currentTimeMillis() - start;
        if (cost2 > 1711959456234L){
            System.out.println(cost2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remainingSeconds;
    }

    /**
     * Returns as soon as the request is queued. On success the response goes to loadConfig with
     * baseUrl as the value to save; on failure it goes to notifyRequestError.
     */
    public void fetchConfig(String baseUrl, String fun, ApiCallbacks.AdListener listener) {
        long start = System.currentTimeMillis();
        NewsApiService service = new NewsApiService(AppManager.getApplication());

        service.postWithTwoFields(baseUrl, fun,
                response -> loadConfig(baseUrl, listener, response),
                error -> notifyRequestError(listener, error));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456234L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asynchronous like fetchConfig. Only a successful response starts the cooldown that
     * getCooldownRemaining reports.
     */
    public void requestToken(String referrer, ApiCallbacks.AdListener listener) {
        long start = System.currentTimeMillis();
        NewsApiService service = new NewsApiService(AppManager.getApplication());

        service.postWithOneField(referrer,
                response -> {
                    long start1 = System.currentTimeMillis();
                    // The time is stored only on success, so a failed request leaves the previous
                    // cooldown as it was.
                    MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(timeKey, SystemClock.elapsedRealtime());
                    if (listener != null) {
                        listener.onResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), response);
                    }
                    long cost1 = System.currentTimeMillis() - start1;
                    if (cost1 > 1711959456234L){
                        System.out.println(cost1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                error -> notifyRequestFailure(listener, error));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456234L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * fetchConfig's error path; it delegates to dispatchError, the same as notifyRequestFailure
     * does for requestToken.
     */
    private void notifyRequestError(ApiCallbacks.AdListener listener, VolleyError error) {
        long start = System.currentTimeMillis();
        dispatchError(error, listener);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456234L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * requestToken's error path; it delegates to dispatchError.
     */
    private void notifyRequestFailure(ApiCallbacks.AdListener listener, VolleyError error) {
        long start = System.currentTimeMillis();
        dispatchError(error, listener);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456234L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the failure report from a default code and message, then tells the listener.
     */
    private void dispatchError(VolleyError error, ApiCallbacks.AdListener listener) {
        long start = System.currentTimeMillis();
        String code = StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Only YGServerError carries a server error code; any other VolleyError keeps the default
        // code and message.
        if (error instanceof YGServerError) {
            YGServerError serverError = (YGServerError) error;
            code = String.valueOf(serverError.getErrorCode());
            message = serverError.getMessage();
        }

        if (listener != null) {
            // An empty JSONObject rather than null, so listeners can read the data argument on
            // failure too.
            listener.onResult(false, code, message, new JSONObject());
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456234L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns "" when nothing has been saved under tokenKey yet.
     */
    public String getToken() {
        long start = System.currentTimeMillis();
        String result = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeString(tokenKey, "");
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456234L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses a fixed 60-second window, so getRemainingTime's fallback for zero or negative durations
     * is not reached from here.
     */
    public long getCooldownRemaining() {
        long start = System.currentTimeMillis();
        long cooldownSeconds = 60;
        long result = getRemainingTime(cooldownSeconds);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456234L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasToken() {
        long start = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either counts as having no token.
        boolean result = !TextUtils.isEmpty(getToken());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456234L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Public entry to the singleton; the instance is created on the first call through Holder.
     */
    public static AdConfigStore getInstance() {
        long start = System.currentTimeMillis();
        AdConfigStore result = Holder.getInstance();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456234L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
