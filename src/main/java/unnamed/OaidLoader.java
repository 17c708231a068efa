/*
 * Obtains an OAID through the cn.shuzilm.core Main SDK and hands one result to an IdCallback.
 * start schedules a timeout on the main looper and initializes Main. After a short delay, a
 * background task resets both ids and requests the ANMS id, plus the HMS id on matching devices.
 * Each listener stores its answer and calls finish, which runs reportResult. That method waits
 * until every requested id has arrived, prefers a valid HMS id, cancels the timeout and reports
 * success or failure.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

/**
 * 获取OAID工具
 */
public class OaidLoader {
    /**
     * reportResult compares oaid and hmsOaid with this marker to tell whether a listener has
     * answered yet.
     */
    private static final String PLACEHOLDER_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int ERROR_CODE = -1;   // 没有获取到有效 OAID 时
    public static final int TIMEOUT_CODE = 500;   //OAID 请求超时
    /**
     * Counted from start, so it includes the DELAY_MS wait before the requests go out.
     */
    private static final long TIMEOUT_MS = 3000;
    public static final int DELAY_MS = 200;     // 发起请求的延迟时间
    private IdCallback callback;
    private String oaid;   // ANMS 返回的 OAID, 使用前需要校验
    private String hmsOaid;
    /**
     * When true, reportResult also waits for hmsOaid before reporting.
     */
    private boolean hmsSupported = false;
    /**
     * handler and timeoutTask stay null until start, and are cleared again once reportResult
     * cancels the timeout.
     */
    private Handler handler;
    private Runnable timeoutTask;

    public interface IdCallback {
        void onSuccess(@NonNull String id);

        void onFailure(int error);
    }

    public OaidLoader(IdCallback callback) {
        oaid = StringDecoder.decode(new byte[]{}, new byte[]{});
        hmsOaid = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.callback = callback;
    }

    /**
     * These static setters return the value they store and are called from the anonymous listeners
     * through OaidLoader.this.
     */
    public static String setHmsOaid(OaidLoader loader, String hmsOaid) {
        loader.hmsOaid = hmsOaid;
        return hmsOaid;
    }

    public static boolean setHmsSupported(OaidLoader loader, boolean hmsSupported) {
        loader.hmsSupported = hmsSupported;
        return hmsSupported;
    }

    public static String setOaid(OaidLoader loader, String oaid) {
        loader.oaid = oaid;
        return oaid;
    }

    /**
     * 获取OAID
     */
    public void start(final Context context, String key) {
        // Uses the main looper, so onTimeout runs on the main thread whichever thread calls start.
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        // 设置超时后的执行任务
        handler.postDelayed(timeoutTask, TIMEOUT_MS);

        Main.init(context, key);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 延迟发起请求
        HandlerUtils.postDelayedOnBackground(new Runnable() {
            @Override
            public void run() {
                // Resetting both ids first makes reportResult wait for fresh answers from this
                // request.
                setOaid(OaidLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setHmsOaid(OaidLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 满足条件时额外获取 HMS 渠道的 OAID
                if (DeviceInfo2.isManufacturerMatchAlt()) {
                    setHmsSupported(OaidLoader.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String result) {
                            setHmsOaid(OaidLoader.this, result);
                            finish(OaidLoader.this);
                        }
                    });
                } else {
                    setHmsSupported(OaidLoader.this, false);
                }

                // Always requested; the reportResult run by whichever listener answers last gets
                // past the marker checks.
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String result) {
                        setOaid(OaidLoader.this, result);
                        finish(OaidLoader.this);
                    }
                });
            }
        }, DELAY_MS);
    }

    private void onTimeout() {
        // After a timeout the callback is null, so later results are only logged.
        if (callback == null) {
            return;
        }
        callback.onFailure(TIMEOUT_CODE);
        LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 超时后不再回调
        callback = null;
    }

    private void reportResult() {
        // Example: with HMS supported, if the HMS answer comes first, oaid still holds the marker
        // and this returns; the ANMS answer then completes the pair.
        if (PLACEHOLDER_ID.equals(oaid)) {
            // 还是占位符时不上报
            return;
        }
        if (hmsSupported) {
            if (PLACEHOLDER_ID.equals(hmsOaid)) {
                return;     // HMS OAID 还是占位符时不上报
            }
        }
        // 优先使用 HMS OAID, 无效时退回普通 OAID
        String id = hmsOaid;

        // Example: if the HMS id fails isInvalid, or HMS was never requested, the ANMS id is used
        // instead.
        if (PLACEHOLDER_ID.equals(id) || isInvalid(hmsOaid)) {
            id = oaid;
        }

        // The null check makes the timeout removal happen at most once.
        if (handler != null) {
            // 取消超时任务
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            handler = null;
        }

        // ERROR_CODE is sent when the chosen id, possibly the ANMS fallback, is still invalid.
        if (isInvalid(id)) {
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            if (callback != null) {
                callback.onFailure(ERROR_CODE);
            }
        } else {
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            if (callback != null) {
                callback.onSuccess(id);
            }
        }
    }

    public static void finish(OaidLoader loader) {
        loader.reportResult();
    }

    /**
     * An id is invalid if it is null, zero length, or equal to any of the three decoded strings.
     */
    private boolean isInvalid(String id) {
        return TextUtils.isEmpty(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id);
    }
}
