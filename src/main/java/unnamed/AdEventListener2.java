/*
 * Declares eleven callbacks and no state, so a direct implementer must define every one of them.
 */
package unnamed;

/**
 * 广告展示过程的事件回调（展示、开始、奖励、暂停、关闭、结果、点击、失败、加载完成、跳过）。
 * {@link AdEventStub} 是它什么都不做的实现，使用方只覆写关心的事件。
 */
public interface AdEventListener2 {

    void onAdShown();

    void onAdStarted();

    void onAdRewarded();

    void onAdPaused();

    void onAdDismissed();

    /** 广告的结果信息（价格、来源等） */
    void onAdResult(Object info);

    void onAdClicked();

    void onAdClosed();

    /**
     * Apart from onAdResult, this is the only callback that receives an argument.
     */
    void onAdFailed(String reason);

    void onAdLoaded();

    void onSkippedVideo();
}
