/*
 * Singleton that measures usage in whole seconds and reports it in batches through ApiClient2.
 * start() opens a session, or, if one is already open, folds the elapsed slice in and opens a new
 * one. A Handler tick posted every 60 seconds adds each elapsed slice to accumulatedSeconds.
 * stop() adds the last slice, clears the session and forces a report. Reporting is skipped unless
 * SettingsStore has a setting, and reported seconds are subtracted only on success, so failed
 * batches carry over.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

public class UsageTimer {
    // 日志标签
    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});
    // 上报间隔（秒）
    private static final int REPORT_INTERVAL_SECONDS = 60;
    
    // 会话开始时间
    private long sessionStartMillis = 0;
    // 累计使用时长（秒）
    private long accumulatedSeconds = 0;
    // 定时任务执行器
    private final Handler handler = new Handler();
    // 定时任务
    private final Runnable tickRunnable = () -> onTimerTick();

    /**
     * 定时任务执行方法
     */
    private void onTimerTick() {
        // 定时更新时长，但不重置会话
        updateDuration(false);
    }

    /**
     * 静态内部类实现单例模式
     */
    public static class Holder {
        /**
         * Created when Holder is first loaded, on the first getInstance call. Class initialisation
         * guarantees a single construction, and the no-argument Handler binds to that calling
         * thread's Looper, so that thread must have one.
         */
        private static final UsageTimer INSTANCE = new UsageTimer();

        private Holder() {
        }

        public static UsageTimer getInstance() {
            return INSTANCE;
        }
    }

    // 私有构造函数，防止外部实例化
    private UsageTimer() {
    }

    /**
     * 获取单例实例
     * @return UsageTimer实例
     */
    public static UsageTimer getInstance() {
        return UsageTimer.Holder.getInstance();
    }

    /**
     * 上报时长核心逻辑
     * @param forceReport 是否强制上报（停止计时时为true）
     * 当累计时长达到59秒或强制上报时，会向服务器发送请求上报使用时长
     */
    private void reportDuration(boolean forceReport) {
        // 如果是强制上报或累计时长达到59秒以上，则执行上报
        if (!forceReport && accumulatedSeconds < 59) {
            // A forced report is sent whatever the amount, even zero. Otherwise one 60-second
            // tick, which adds at least 60, is enough to pass the 59 threshold.
            return;
        }

        // Any exception here is swallowed, and the seconds stay in accumulatedSeconds.
        try {
            // 准备请求参数
            int duration = (int) accumulatedSeconds;
            // duration is captured by both callbacks, so success subtracts exactly what was sent;
            // if 60 were sent and 60 more accrued meanwhile, 60 remain.
            boolean isToday = isUserActiveToday();

            // 发起上报请求
            ApiClient2.getInstance().fetchWithFlag(
                    isToday,
                    duration,
                    response -> onReportSuccess(duration, response),
                    error -> onReportError(duration, error)
            );
        } catch (Exception e) {
        }
    }

    /**
     * 上报成功回调
     * @param duration 上报的时长（秒）
     * @param response 服务器响应
     */
    private void onReportSuccess(int duration, JSONObject response) {
        // 上报成功后，减去已上报的时长
        accumulatedSeconds -= duration;
        String logMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + duration +
                StringDecoder.decode(new byte[]{},new byte[]{}) + accumulatedSeconds;
    }

    /**
     * 上报失败回调
     * @param duration 上报的时长（秒）
     * @param error 错误信息
     */
    private void onReportError(int duration, VolleyError error) {
        // Nothing is subtracted on failure, so the unsent seconds are included in the next report.
        String errorMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + duration +
                StringDecoder.decode(new byte[]{},new byte[]{}) + accumulatedSeconds;
    }

    /**
     * 判断用户今天是否有登录
     * @return 用户今天是否有登录
     */
    private boolean isUserActiveToday() {
        // 调用组件管理者，通过用户登录信息，判断用户当天是否有登录
        AuthResult userInfo = ComponentManager.Companion.getInstance().getAuthModule().getUserInfo();
        // A missing user record counts as not active; DateUtils.isToday checks loginTime against
        // the local current day.
        return userInfo != null && DateUtils.isToday(userInfo.loginTime);
    }

    /**
     * 计算并上报使用时长
     * @param forceReset 是否强制重置会话
     */
    private void updateDuration(boolean forceReset) {
        // 这个判断用途是初始化会话
        if(sessionStartMillis == 0){
            StringDecoder.decode(new byte[]{},new byte[]{});
            // The first call only records the start and schedules the tick; no time is counted
            // yet.
            sessionStartMillis = SystemClock.elapsedRealtime();
            // 启动定时任务
            handler.removeCallbacksAndMessages(null);
            // 1000L makes the delay a long multiplication, 60,000 ms.
            handler.postDelayed(tickRunnable, REPORT_INTERVAL_SECONDS * 1000L);
            return;
        }
        // 计算当前会话时长
        long currentTime = SystemClock.elapsedRealtime();
        long sessionDuration = currentTime - sessionStartMillis;
        // The int cast applies before the division, so the milliseconds are narrowed first and
        // then truncated; 61,500 ms becomes 61 s.
        int sessionDurationSeconds = (int) sessionDuration / 1000;
        // 时长合理性检查
        if (sessionDurationSeconds < 0 || sessionDurationSeconds > 300) {
            // Slices that are negative or longer than 300 s are dropped and the session restarts.
            // No new tick is posted here, so periodic updates resume only on the next start().
            sessionStartMillis = SystemClock.elapsedRealtime();
            StringDecoder.decode(new byte[]{},new byte[]{});
            return;
        }
        // 累计时长
        accumulatedSeconds += sessionDurationSeconds;
        String logMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + accumulatedSeconds;
        
        // 重置会话开始时间
        if (forceReset) {
            // Clearing the start makes the next start() open a fresh session, and makes a repeated
            // stop() do nothing.
            sessionStartMillis = 0;
        } else {
            sessionStartMillis = SystemClock.elapsedRealtime();
            
            // 启动定时任务
            handler.removeCallbacksAndMessages(null);
            // Pending ticks are cleared first so only one tick is ever queued.
            handler.postDelayed(tickRunnable, REPORT_INTERVAL_SECONDS * 1000L);
        }

        if (!SettingsStore.getInstance().hasSetting()) {
            // Without a setting, time keeps accumulating but is not reported.
            return;
        }

        // 执行上报逻辑
        reportDuration(forceReset);
    }

    
    /**
     * 启动计时器
     */
    public void start() {
        // 取消已排定的定时任务后更新时长
        handler.removeCallbacksAndMessages(null);
        
        // Called while a session is open, this closes the current slice and may report it.
        updateDuration(false);
    }
    
    /**
     * 停止计时器
     */
    public void stop() {
        // 强制完成时长计算和上报
        handler.removeCallbacksAndMessages(null);
        
        if (sessionStartMillis != 0) {
            // Only an open session is closed, so calling stop() twice sends no second forced
            // report.
            updateDuration(true);
        }
    }
}
