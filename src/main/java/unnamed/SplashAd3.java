/*
 * Loads feed ads for splash screens. When the page state supplies a container view, it answers a
 * bid with a SplashView built on that container instead of the parent's wrapped result. It keeps
 * one SplashView at a time and cancels the previous view's animator when the view is replaced and
 * again on destroy. Its ad source type is reported as SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 功能描述：开屏渲染展示专用FeedLoader
 *
 */
public class SplashAd3 extends FeedAdLoader {

    /**
     * Latest view made by wrapBidResponse. It is public and set to null on destroy, so any reader
     * must check for null.
     */
    public SplashView splashView;

    public SplashAd3(Context context, BaseAdLoader2 baseAdLoader,
                     PositionConfigBean.PositionConfigItem positionConfigItem,
                     AdListener2 adListener, PageState pageState,
                     String expectSlotId) {
        super(context, baseAdLoader, positionConfigItem, adListener,
                pageState, expectSlotId);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent's teardown runs first. Then the animator is stopped and the reference
        // dropped, so a second destroy call does nothing more here.
        super.destroy();
        if (this.splashView != null) {
            this.splashView.cancelAnimator();
            this.splashView = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdResult wrapBidResponse(AdResult adResult) {
        long startTime = System.currentTimeMillis();
        // With no page state or no container, the parent class wraps the result. Otherwise the
        // incoming adResult is not passed to the SplashView at all.
        ViewGroup container = this.pageState == null ? null : this.pageState.getContainer();
        if (container == null) {
            AdResult result = super.wrapBidResponse(adResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456540L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        SplashView newSplashView = new SplashView(this.context, container);
        // The old view's animator is cancelled before the reference is replaced, so its animation
        // does not keep running unowned.
        if (this.splashView != null) {
            this.splashView.cancelAnimator();
        }
        this.splashView = newSplashView;
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1711959456540L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newSplashView;
    }
}
