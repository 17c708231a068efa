/*
 * Abstract base for ad loaders that tracks a loaded flag and reports it through a callback. loadAd
 * calls the subclass's doLoad synchronously and then hands isLoaded() to the callback. So the
 * callback reports true only if markLoaded ran before doLoad returned. The flag is volatile, so a
 * markLoaded call from another thread is visible to later isLoaded reads. The remaining hooks
 * return fixed defaults for subclasses to override. Every method times itself and prints the
 * elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 广告 Loader 的抽象基类。
 *
 * <p>子类需实现 doLoad(Context, AppConfig2) 与 getSlotId()。
 */
public abstract class BaseAdLoader2 {
    /**
     * Public and true by default; no method in this class reads it.
     */
    public boolean enabled = true;
    /**
     * 当前是否已加载
     */
    private volatile boolean loaded;

    /**
     * 公开方法，用于外部触发加载。内部委托给 doLoad()，随后回调结果。
     */
    public void loadAd(Context context, AppConfig2 config, LoadCallback callback) {
        long t0 = System.currentTimeMillis();
        // Runs before the callback on the caller's thread; a subclass that finishes loading
        // asynchronously and marks itself later will have already reported false.
        doLoad(context, config);
        // A null callback is skipped, so the load still runs but its result is only observable
        // through isLoaded().
        if (callback != null) {
            // The reason argument is always null here, whether the result is true or false.
            callback.onResult(isLoaded(), null);
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 子类实现真正的加载逻辑。
     *
     * @param context 应用或 Activity 环境
     * @param config  广告位配置
     */
    public abstract void doLoad(Context context, AppConfig2 config);

    /**
     * 标记当前已加载完成。
     */
    public void markLoaded() {
        long t0 = System.currentTimeMillis();
        this.loaded = true;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 取消标记加载完成。
     */
    public void markUnloaded() {
        long t0 = System.currentTimeMillis();
        this.loaded = false;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 返回是否已加载。
     */
    public boolean isLoaded() {
        long t0 = System.currentTimeMillis();
        boolean res = this.loaded;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res;
    }

    /**
     * 根据子类定义，返回广告位标识（slotKey）。
     */
    public abstract String getSlotId();

    /**
     * 获取广告类型，默认返回 null。
     */
    public String getAdType() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 设置广告类型，默认空实现。
     *
     * @param adType 广告类型
     */
    public void setAdType(String adType) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 返回广告位唯一标识 slotKey。
     */
    public String getSlotKey() {
        long t0 = System.currentTimeMillis();
        // Delegates to the subclass's getSlotId, so both methods return the same value.
        String v = getSlotId();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * @deprecated 已废弃，默认返回 false
     */
    @Deprecated
    public boolean canShow(int source) {
        // Returns false for every source value, unlike isAllowed, which returns true for every
        // source.
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 获取此 Loader 的优先级，默认 0。
     */
    public int getPriorityValue() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * @deprecated 已废弃，默认返回 true
     */
    @Deprecated
    public boolean isAllowed(int source) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 是否已过期，默认返回 false。
     */
    public boolean isExpired() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Activity 回调，默认空实现，子类可覆盖。
     */
    public void onActivity(Activity activity) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 输出带广告位标识的状态日志。
     */
    public void logStatus(boolean ready) {
        long t0 = System.currentTimeMillis();
        // The message is the slot id followed by a decoded suffix, passed to Logger3.log with a
        // null first argument.
        Logger3.log(null, this.getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1711959456087L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 加载结果回调。
     */
    public interface LoadCallback {
        /**
         * ready carries isLoaded() at the moment loadAd finishes; reason may be null.
         */
        void onResult(boolean ready, String reason);
    }
}
