/*
 * Sliding-window frequency cap per ad id, applied through StrategyReporter.check, where 0 lets a
 * request through and CODE_FREQ_LIMITED blocks it. Each id keeps a queue of its allowed request
 * times, oldest first. check drops times that have left the window, then either blocks when the
 * queue is full or records the current time. Calls synchronize on the instance, configure resets
 * every queue, and reportError forgets one id's history.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求频控：同一广告 id 在 freqTime 秒的滑动窗口内最多请求 freqAdIdCeil 次，超过时返回拦截码
 */
public class SlidingWindowRateLimiter implements StrategyReporter {

    // 被频控拦截时返回的结果码（0 为放行）
    public static final int CODE_FREQ_LIMITED = 4;

    // 窗口长度（秒）
    private int windowSeconds;
    // 窗口内同一 id 的请求上限
    private int maxRequests;

    private final Map<String, Deque<Long>> requestTimes = new HashMap<>();

    /**
     * 更新频控配置
     * @param windowSeconds 窗口长度（秒），不大于 0 时关闭频控
     * @param maxRequests 窗口内请求上限，不大于 0 时关闭频控
     */
    public synchronized void configure(int windowSeconds, int maxRequests) {
        this.windowSeconds = windowSeconds;
        this.maxRequests = maxRequests;
        // Changing the limits discards all recorded times, so every id starts with an empty
        // window.
        requestTimes.clear();
        HandlerDispatcher.getInstance().putPreference(StringDecoder.decode(new byte[]{}, new byte[]{}), windowSeconds + " " + maxRequests);
    }

    public boolean isEnabled() {
        return windowSeconds > 0 && maxRequests > 0;
    }

    @Override
    public synchronized int check(String id, String source, String tag, boolean isDirect, boolean isConfigRequest) {
        // Config requests and empty ids always pass and are never counted.
        if (!isEnabled() || TextUtils.isEmpty(id) || isConfigRequest) {
            return 0;
        }
        long now = SystemClock.elapsedRealtime();
        Deque<Long> times = requestTimes.get(id);
        if (times == null) {
            times = new ArrayDeque<>();
            requestTimes.put(id, times);
        }
        // Example with 60 seconds and a maximum of 3: requests at 0, 10 and 20 s fill the window,
        // so a request at 30 s is blocked. At 60 s the window start is 0, so the time 0 is dropped
        // because of <=, two remain, and the request is allowed.
        long windowStart = now - windowSeconds * 1000L;
        while (!times.isEmpty() && times.peekFirst() <= windowStart) {
            times.pollFirst();
        }
        if (times.size() >= maxRequests) {
            HandlerDispatcher.getInstance().putPreference(StringDecoder.decode(new byte[]{}, new byte[]{}), id + " " + times.size());
            // A blocked request is not recorded, so refused attempts do not extend the window.
            return CODE_FREQ_LIMITED;
        }
        times.addLast(now);
        return 0;
    }

    @Override
    public void reportEvent(String category, String action, String label, int value, String extra) {
        // 频控只按请求计数，展示/点击事件不影响窗口
    }

    @Override
    public synchronized void reportError(String id, String method, String error) {
        // 该 id 的请求被作废时，清除它在窗口内的记录
        if (id != null) {
            requestTimes.remove(id);
        }
    }
}
