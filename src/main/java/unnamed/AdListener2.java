/*
 * Callback contract through which ad loaders report load results, display, clicks, close, video
 * and reward events. Only the five methods before the defaults are abstract; the rest are empty
 * defaults an implementer may override.
 */
package unnamed;

/**
 * 广告事件监听：加载结果、展示、点击、关闭、视频与奖励回调。
 * <p>
 * 加载器（{@code com.talratra.guang.adcore.ad.loader.AdLoader}）把广告平台的回调转成这些事件；
 * 对外的 {@link AdListenerAdapter} 与内部的 {@link AdListener} 都是它。
 */
public interface AdListener2 {

    void onAdLoaded();

    void onAdFailed(String errorInfo);

    void onAdClicked();

    void onAdClosed();

    void onSkippedVideo();

    default void onAdShowed() {
    }

    default void onAdShowFailed(ResultBean info) {
    }

    default void onAdExposure() {
    }

    default void onRewardFinish() {
    }

    default void onVideoFinish() {
    }

    default void onStimulateSuccess() {
    }

    default void onAdRequested() {
    }

    default void onVideoStart() {
    }

    /** 加载器开始请求。 */
    default void load() {
    }

    /** 广告展示（同 {@link #onAdShowed()}；自渲染广告的曝光由此报出，加载器的监听链在这里接上竞胜通知）。 */
    default void show() {
        // Routes to onAdShowed, so a listener that overrides only onAdShowed also reacts when show
        // is called.
        onAdShowed();
    }

    default void pause() {
    }

    default void resume() {
    }

    /** 监听者随广告释放。 */
    default void destroy() {
    }
}
