/*
 * A NativeAdLoader2 that reports the SPLASH source type. When the page state supplies a container,
 * it wraps a bid response in a new SplashView instead of using the parent's wrapping. It holds one
 * SplashView at a time: making a new one cancels the previous view's animator, and destroy cancels
 * it and drops the reference after the parent cleanup. Without a container, the parent's
 * wrapBidResponse result is returned.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 开屏广告加载器，将NativeAdLoader进行自定义视图包装
 */
public class SplashAd2 extends NativeAdLoader2 {
    /**
     * The view from the most recent wrap; null before the first wrap with a container and after
     * destroy.
     */
    private SplashView splashView;

    @Override
    public void destroy() {
        long ct = System.currentTimeMillis();
        // Parent cleanup runs first, then the splash animator is cancelled.
        super.destroy();
        if (splashView != null) {
            splashView.cancelAnimator();
            splashView = null;
        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public SplashAd2(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem config, AdListener2 callback, PageState pageState, String key) {
        super(context, loader, config, callback, pageState, key);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long ct = System.currentTimeMillis();
        AdSourceType adType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

    @Override
    public AdResult wrapBidResponse(AdResult adResult) {
        long ct = System.currentTimeMillis();
        // A missing page state is handled like a missing container, so both fall back to the
        // parent's wrapping.
        ViewGroup container = pageState == null ? null : pageState.getContainer();
        if (container == null) {
            AdResult result = super.wrapBidResponse(adResult);
            long elapsed = System.currentTimeMillis() - ct;
            if (elapsed > 1711959456321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        SplashView splashView = new SplashView(context, container);
        // The old view's animator is cancelled before the field is replaced, so the old animation
        // does not keep running.
        if (this.splashView != null) {
            this.splashView.cancelAnimator();
        }
        this.splashView = splashView;
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1711959456321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashView;
    }
}
