/*
 * Internal listener for the load chain: it adds chain request events and ad-data callbacks on top
 * of AdListener2, all as no-op defaults so implementers override only what they need.
 */
package unnamed;

/**
 * 广告加载链内部的监听：在 {@link AdListener2} 的事件外，还收到加载链的请求事件与广告数据。
 */
public interface AdListener extends AdListener2 {

    /** 加载链的一个请求事件（错误码与说明）。 */
    default void onEvent(CodeLabel event) {
        // Forwards to onAdRequestEvent, so an implementer that overrides only onAdRequestEvent
        // still gets events sent through onEvent.
        onAdRequestEvent(event);
    }

    default void onAdRequestEvent(CodeLabel event) {
    }

    default void dispatchRequest(CodeLabel event) {
    }

    /** 加载到的广告数据。 */
    default void onAdEvent(AdData2 data) {
    }

    default void onAdShown(AdData2 data) {
    }

    default void onAdHidden() {
    }

    default void onAdRenderError(CodeLabel error) {
    }

    default void onAdPreloaded() {
    }

    default void onAdError(CodeLabel error) {
    }

    default void onAdWarning(CodeLabel warning) {
    }

    default void onAdInfo(AdData2 data) {
    }
}
