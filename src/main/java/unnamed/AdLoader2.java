/*
 * Base of an ad for one position, built around a single AdRequestBuilder held for its lifetime.
 * Subclasses supply loading, preloading, display, state and release. The concrete methods here
 * only fill in arguments from that builder or delegate: load goes to loadWhenReady, the
 * no-argument preload passes the builder's activity, show(Activity) passes the builder, and
 * isReady returns isLoaded.
 */
package unnamed;

import android.app.Activity;

/**
 * 一个广告位的广告：按 {@link AdRequestBuilder} 加载、展示、释放。{@link AdController2} 通过
 * ComponentManager 的广告服务拿到它；实现是 {@link AdContainer}。
 */
public abstract class AdLoader2 {

    /** 请求参数（广告位、容器、监听）。 */
    public final AdRequestBuilder builder;

    public AdLoader2(AdRequestBuilder builder) {
        this.builder = builder;
    }

    /** 广告位已关闭、展示次数已满时不加载；否则加载广告。 */
    public abstract void loadWhenReady();

    /** 同 {@link #loadWhenReady()}，加载后直接展示。 */
    public abstract void showWhenReady();

    /** 提前加载（进缓存池），不展示。 */
    public abstract void preload(Activity activity);

    public abstract void show(Activity activity, AdRequestBuilder builder);

    public abstract boolean isLoaded();

    public abstract AdInfo2 getAdInfo();

    public abstract void bindActivity(Activity activity);

    public abstract void resume();

    public abstract void dismiss();

    public abstract void invalidate();

    public abstract void release();

    public AdRequestBuilder getAdRequest() {
        return builder;
    }

    /**
     * Stores the listener on the shared builder, so it replaces any listener set there before and
     * is seen by whatever reads the builder later.
     */
    public void setAdListener(AdListenerAdapter listener) {
        builder.setAdListener(listener);
    }

    public void load() {
        loadWhenReady();
    }

    public void preload() {
        // Uses the builder's activity, which is null when the builder was given only a Context.
        preload(builder.getActivity());
    }

    public void show(Activity activity) {
        show(activity, builder);
    }

    public boolean isReady() {
        return isLoaded();
    }

    /** 页面暂停；默认没有要暂停的。 */
    public void onPause() {
    }
}
