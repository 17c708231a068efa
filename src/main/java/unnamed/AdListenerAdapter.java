/*
 * Gives empty bodies to the five abstract AdListener2 callbacks, so callers subclass it and
 * override only the events they care about.
 */
package unnamed;

/**
 * 对外的广告监听适配器：所有事件默认不处理，调用方覆盖关心的事件（交给 {@link AdController2}）。
 */
public class AdListenerAdapter implements AdListener2 {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String errorInfo) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
