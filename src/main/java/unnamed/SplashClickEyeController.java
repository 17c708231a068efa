/*
 * Shows the CSJ splash ad's click-eye view over the given activity after the splash screen.
 * showClickEye reads state held by SplashAnimator: if no animation is running it releases the
 * animator and stops; otherwise it animates the stored splash view into the activity's content
 * view, turns off the pending transition and registers a ClickEyeListener on the ad. When the ad
 * reports the click-eye closed, that listener hides and detaches the container and releases the
 * animator.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashClickEyeController {
    public final Activity activity;
    public SplashClickEyeController(Activity activity) {
        this.activity = activity;
    }
    /**
     * Needs SplashAnimator to still hold the ad and splash view; if the ad was reclaimed from its
     * SoftReference, the content view or splash view is null, or animateInto returns null, the
     * method returns with no listener set and, unlike the not-running path, without releasing the
     * animator.
     */
    public void showClickEye() {
        final long timestamp = System.currentTimeMillis();
        SplashAnimator animator = SplashAnimator.getInstance();
        if (!animator.running) {
            animator.release();
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456593L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        SplashAnimator current = SplashAnimator.getInstance();
        SoftReference<CSJSplashAd> adRef = current.adRef;
        ViewGroup container = null;
        final CSJSplashAd csjSplashAd = adRef != null ? adRef.get() : null;
        if (csjSplashAd != null) {
            ViewGroup appContainer = (ViewGroup) activity.findViewById(android.R.id.content);
            // The callback gets this controller, the ad and the animator state, and is built
            // before the content view is checked.
            SplashClickEyeCallback2 callback = new SplashClickEyeCallback2(this, csjSplashAd, current);
            if (appContainer != null) {
                View splashView = current.splashView;
                if (splashView != null) {
                    container = current.animateInto(splashView, appContainer, callback);
                }
            }
        }
        if (container == null) {
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456593L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Zero for both animation resources turns off the pending window transition animation for
        // this activity.
        activity.overridePendingTransition(0, 0);
        // Re-reads the ad through animator; if it is null here the listener is still built but
        // registered nowhere.
        SoftReference<CSJSplashAd> shownAdRef = animator.adRef;
        CSJSplashAd shownAd = shownAdRef != null ? shownAdRef.get() : null;
        ClickEyeListener splashClickEyeListener = new ClickEyeListener(container, shownAd);
        if (shownAd != null) {
            shownAd.setSplashClickEyeListener(splashClickEyeListener);
        }
        final long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1711959456593L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Holds the container through a SoftReference so the listener does not keep it strongly
     * reachable; the ad reference made in the constructor is not stored.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        public SoftReference<View> viewRef;

        public ClickEyeListener(View view, CSJSplashAd csjSplashAd) {
            this.viewRef = new SoftReference<>(view);
            new SoftReference<>(csjSplashAd);
        }

        @Override
        public void onSplashClickEyeClose() {
            final long timestamp = System.currentTimeMillis();
            if (this.viewRef != null && this.viewRef.get() != null) {
                this.viewRef.get().setVisibility(View.GONE);
                ViewUtils2.removeFromParent(this.viewRef.get());
                this.viewRef = null;
            }
            SplashAnimator.getInstance().release();
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456611L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClick() {
            final long timestamp = System.currentTimeMillis();
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456611L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            final long timestamp = System.currentTimeMillis();
            final long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1711959456611L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
