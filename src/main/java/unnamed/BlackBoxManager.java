/*
 * Obtains a device token from the TDRisk SDK and hands it to callers that ask for it, falling back
 * to an in-memory or stored copy. init starts the SDK on a task and feeds two results, the
 * callback token and the direct getBlackBox value, into postResult. On the main thread, postResult
 * releases any waiting listeners and reports the first result that arrives, once. requestToken
 * either answers at once from what is known or parks the listener in pendingListeners until a
 * result comes or a stored delay expires. All state is static and shared, and the resolved flag
 * decides which path delivers a waiting listener.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlackBoxManager {
    /**
     * Last token handed to listeners; each delivery path sets it and getBlackBoxToken reads it
     * back, so it stays null until the first delivery.
     */
    private static String blackBoxToken;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Base for the elapsed times sent to AdReporter; set when the class loads and reset by each
     * init call.
     */
    public static long startTime = SystemClock.elapsedRealtime();
    /**
     * Listeners parked by requestToken while no token is known; a copy-on-write list, so the
     * main-thread loops can iterate while another thread adds.
     */
    private static final List<BlackBoxListener> pendingListeners = new CopyOnWriteArrayList<>();
    /**
     * True once the current request has been answered; requestToken clears it, and whichever of
     * postResult or the delayed timeout sets it first delivers the parked listeners, which keeps
     * the other from delivering them again.
     */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);
    /**
     * Token from the SDK callback, paired with 0; getCachedToken prefers it over blackBoxResult.
     */
    public static Pair<String, Integer> callbackResult;
    /**
     * Lets only the first posted result reach AdReporter.reportValue; nothing in this class ever
     * clears it.
     */
    private static final AtomicBoolean reported = new AtomicBoolean(false);
    /**
     * Token from the direct getBlackBox call, paired with 1.
     */
    public static Pair<String, Integer> blackBoxResult;
    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_CACHE = 1;
    /**
     * Same value as the -1 source passed to AdReporter.logState when listeners are answered.
     */
    public static final int NO_RESULT = -1;

    public interface BlackBoxListener {
        void onBlackBoxReady(String token);
    }

    /**
     * Builds the SDK options with install-package and sensor collection turned off, then does all
     * SDK work on a task through HandlerUtils.runTask; the method returns right after posting that
     * task, so the caller does not wait for the SDK.
     */
    public static void init(final Context context) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = SystemClock.elapsedRealtime();
        final TDRisk.Builder builderInstallPackageList = new TDRisk.Builder().partnerCode(StringDecoder.decode(new byte[]{}, new byte[]{})).appKey(StringDecoder.decode(new byte[]{}, new byte[]{})).country(TDRisk.COUNTRY_CN).disableInstallPackageList().disableSensor();
        HandlerUtils.runTask(() -> {
            long taskStart = System.currentTimeMillis();
            try {
                TDRisk.initWithOptions(context, builderInstallPackageList);
            } catch (Exception e) {
                if (AppManager.isDebug()) {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            // asynchronous result from the SDK
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String token) {
                    long callbackStart = System.currentTimeMillis();
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
                    // Stored before the main-thread post, so a requestToken call made after this
                    // point finds the callback token through getCachedToken even if the post has
                    // not run yet.
                    callbackResult = new Pair<>(token, 0);
                    publishResult(token, 0, startTime);
                    // Only non-empty tokens are persisted, so an empty callback never overwrites a
                    // stored token; the upload below runs for every callback, empty or not.
                    if (!TextUtils.isEmpty(token)) {
                        MmkvStorage.putString(token);
                    }
                    new BlackBoxUploader(context).upload(token, null, null);
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1711959456227L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // synchronous result from the SDK
            try {
                // If this throws, the catch leaves blackBoxResult unchanged, and getCachedToken
                // then sees only the callback result.
                String blackBox = TDRisk.getBlackBox();
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
                // Unlike the callback token, this value is neither persisted to MmkvStorage nor
                // uploaded.
                blackBoxResult = new Pair<>(blackBox, 1);
                postResult(blackBox, 1, startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - taskStart;
            if (elapsed > 1711959456227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j2 > 1711959456227L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the token last delivered to a listener, which may be empty when a listener was
     * answered without one.
     */
    public static String getBlackBoxToken() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = blackBoxToken;
        long j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1711959456227L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static boolean isResolved() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        boolean z = resolved.get();
        long j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1711959456227L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Resolves one listener. Example: with no in-memory result and a token stored three days ago,
     * the stored token is delivered at once. With no token at all and a stored delay of 2000 ms,
     * the listener waits until postResult gets a non-empty token or 2000 ms pass.
     */
    public static void requestToken(final BlackBoxListener blackBoxListener) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBoxListener);
        final AtomicBoolean atomicBoolean = resolved;
        // Each call starts a new request by clearing resolved, so listeners parked by an earlier
        // call can be released by the next result or timeout.
        atomicBoolean.set(false);
        // A null listener only marks the request resolved; there is nobody to answer.
        if (blackBoxListener == null) {
            atomicBoolean.set(true);
            long j = System.currentTimeMillis() - jCurrentTimeMillis;
            if (j > 1711959456227L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String cachedToken = getCachedToken();
        if (TextUtils.isEmpty(cachedToken)) {
            // fall back to the stored token while it is younger than seven days
            if (System.currentTimeMillis() - MmkvStorage.getTime() < 604800000L) {
                cachedToken = MmkvStorage.getStringValue();
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedToken);
            } else {
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // A delay of 0 turns waiting off: with no token, the listener is then answered at once
        // with the empty or null value.
        final long delay = MmkvStorage.getLongValue();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        if (TextUtils.isEmpty(cachedToken) && delay != 0L) {
            // wait for the SDK result; answer with whatever is known once the delay has passed
            pendingListeners.add(blackBoxListener);
            HandlerUtils.postDelayedOnBackground(() -> {
                long delayedStart = System.currentTimeMillis();
                // Skips the timeout when a non-empty SDK result has already released the listeners
                // through postResult.
                if (!resolved.get() && pendingListeners.size() >= 1) {
                    HandlerUtils.runOnMain(() -> {
                        long mainStart = System.currentTimeMillis();
                        resolved.set(true);
                        // Reads only the in-memory SDK results, not the stored token, so an empty
                        // string is delivered if the SDK has produced nothing yet.
                        String token = getCachedToken();
                        blackBoxToken = token;
                        for (BlackBoxListener listener : pendingListeners) {
                            listener.onBlackBoxReady(token);
                        }
                        List<BlackBoxListener> list = pendingListeners;
                        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + list.size());
                        // Emptied so that a later postResult finds no listeners and cannot deliver
                        // to them a second time.
                        list.clear();
                        AdReporter.logState(!TextUtils.isEmpty(token), -1, SystemClock.elapsedRealtime() - startTime);
                        long elapsed = System.currentTimeMillis() - mainStart;
                        if (elapsed > 1711959456227L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    long elapsed = System.currentTimeMillis() - delayedStart;
                    if (elapsed > 1711959456227L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                long elapsed = System.currentTimeMillis() - delayedStart;
                if (elapsed > 1711959456227L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, delay);
        } else {
            // Answered synchronously on the caller's thread, while parked listeners are answered
            // on the main thread.
            atomicBoolean.set(true);
            blackBoxToken = cachedToken;
            blackBoxListener.onBlackBoxReady(cachedToken);
            boolean hasToken = !TextUtils.isEmpty(cachedToken);
            AdReporter.logState(hasToken, -1, SystemClock.elapsedRealtime() - startTime);
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedToken);
        }
        long j22 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j22 > 1711959456227L) {
            System.out.println(j22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores j through MmkvStorage.putLong; requestToken reads its wait time through
     * MmkvStorage.getLongValue.
     */
    public static void saveCacheTime(long j) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + j);
        MmkvStorage.putLong(j);
        long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j2 > 1711959456227L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the callback token if one arrived, else the direct getBlackBox token, else an empty
     * string. A hit logs its source, 0 or 1, to AdReporter even when the token it holds is empty.
     */
    private static String getCachedToken() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        Pair<String, Integer> pair = callbackResult;
        if (pair != null) {
            AdReporter.logState(true, pair.second, SystemClock.elapsedRealtime() - startTime);
            String str = callbackResult.first;
            long j = System.currentTimeMillis() - jCurrentTimeMillis;
            if (j > 1711959456227L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        Pair<String, Integer> pair2 = blackBoxResult;
        if (pair2 != null) {
            AdReporter.logState(true, pair2.second, SystemClock.elapsedRealtime() - startTime);
            String str2 = blackBoxResult.first;
            long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (j2 > 1711959456227L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
        long j3 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j3 > 1711959456227L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Public entry that only forwards to postResult, so callers outside this class can feed in a
     * token with their own source and start time.
     */
    public static void publishResult(String str, int i, long j) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        postResult(str, i, j);
        long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j2 > 1711959456227L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does its work on the main thread, so listener callbacks and the flag checks run there in the
     * order they were posted; j is the start time the elapsed values are measured from.
     */
    private static void postResult(final String str, final int i, final long j) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        HandlerUtils.runOnMain(() -> {
            long mainStart = System.currentTimeMillis();
            // An empty token never releases listeners; they then wait for the delayed timeout set
            // up in requestToken.
            if (!TextUtils.isEmpty(str)) {
                List<BlackBoxListener> list = pendingListeners;
                if (list.size() > 0) {
                    AtomicBoolean atomicBoolean = resolved;
                    if (!atomicBoolean.get()) {
                        atomicBoolean.set(true);
                        blackBoxToken = str;
                        for (BlackBoxListener listener : list) {
                            listener.onBlackBoxReady(str);
                        }
                        pendingListeners.clear();
                        AdReporter.logState(!TextUtils.isEmpty(str), -1, SystemClock.elapsedRealtime() - j);
                        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    }
                }
            }
            // the first result is reported only once
            AtomicBoolean atomicBoolean2 = reported;
            if (atomicBoolean2.get()) {
                long elapsed = System.currentTimeMillis() - mainStart;
                if (elapsed > 1711959456227L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            atomicBoolean2.set(true);
            // Reports whichever result gets here first, even an empty one, together with its
            // source i.
            AdReporter.reportValue(false, SystemClock.elapsedRealtime() - j, i);
            long elapsed = System.currentTimeMillis() - mainStart;
            if (elapsed > 1711959456227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j2 > 1711959456227L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
