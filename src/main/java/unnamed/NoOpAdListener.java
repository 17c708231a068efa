/*
 * Implements every AdListener callback with an empty body, so a subclass overrides only the ad
 * events it needs.
 */
package unnamed;

/**
 * 不处理任何事件的 {@link AdListener}；只关心部分事件的调用方继承它。
 */
public class NoOpAdListener implements AdListener {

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
