/*
 * Links the end of a splash animation to the splash ad's click-eye view. When SplashAnimator
 * reports the end, onEnd shows that view in the stored listener's container and then releases the
 * shared animator; onStart does no work.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeCallback implements SplashAnimator.AnimationCallback {
    public final CsjSplashAd.SplashClickEyeListenerImpl clickEyeContainer;
    public final CSJSplashAd splashAd;

    public SplashClickEyeCallback(CsjSplashAd.SplashClickEyeListenerImpl clickEyeContainer, CSJSplashAd splashAd) {
        this.clickEyeContainer = clickEyeContainer;
        this.splashAd = splashAd;
    }

    @Override
    public void onStart(int from) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEnd() {
        long startTime = System.currentTimeMillis();
        // The view is shown first and the shared SplashAnimator is released after it, so the
        // animator is let go only once the ad has its container.
        this.splashAd.showSplashClickEyeView(this.clickEyeContainer.container);
        SplashAnimator.getInstance().release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
