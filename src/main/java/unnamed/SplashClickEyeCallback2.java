/*
 * Runs when a splash animation finishes: it shows the ad's click-eye view over the host activity's
 * content view, then releases the animator. onStart only times itself.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeCallback2 implements SplashAnimator.AnimationCallback {

    /**
     * Supplies the activity whose content view holds the click-eye view.
     */
    public final SplashClickEyeController host;
    public final CSJSplashAd splashAd;
    public final SplashAnimator listener;

    public SplashClickEyeCallback2(SplashClickEyeController host,
                                   CSJSplashAd splashAd,
                                   SplashAnimator listener) {
        this.host = host;
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public void onStart(int duration) {
        long start = System.currentTimeMillis();
        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959456602L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEnd() {
        long start = System.currentTimeMillis();
        ViewGroup vg = (ViewGroup) host.activity.findViewById(android.R.id.content);
        splashAd.showSplashClickEyeView(vg);

        // The release comes after showSplashClickEyeView, so the animator is freed only once the
        // view has been handed to the ad.
        listener.release();

        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959456602L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
