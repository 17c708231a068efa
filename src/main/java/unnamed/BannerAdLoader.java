/*
 * Banner loader for an AdLoader slot that never delivers an ad. loadAd reports failure at once and
 * isAvailable always returns false. showAd only makes the page container visible. Most methods
 * time their body and print the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {

    // 广告视图
    private AdView adView;

    private final AtomicBoolean adShown = new AtomicBoolean(false);

    /**
     * Passes every argument unchanged to AdLoader and adds no setup of its own.
     */
    public BannerAdLoader(
            Context context,
            BaseAdLoader2 baseAdLoader,
            PositionConfigBean.PositionConfigItem position,
            AdListener2 adListener,
            PageState pageState,
            String posId
    ) {
        super(context, baseAdLoader, position, adListener, pageState, posId);
    }

    /**
     * 隐藏容器并将广告视图加入容器
     */
    private void showAdView() {
        long time0 = System.currentTimeMillis();
        pageState.getContainer().setVisibility(View.GONE);
        pageState.getContainer().addView(adView, -1, -1);
        long time1 = System.currentTimeMillis();
        if(time1 - time0 > 1711959455729L)
            System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 广告形式：按广告源与广告类型编号映射（{@link AdSourceMapping}）。 */
    @Override
    public AdSourceType getAdSourceType() {
        // Delegates entirely to AdSourceMapping, passing this loader so the mapping can read its
        // source and ad type.
        return AdSourceMapping.loadAdSourceType(this);
    }

    @Override
    public void destroy() {
        long time0 = System.currentTimeMillis();
        // Adds no cleanup beyond AdLoader's own, apart from the timing check.
        super.destroy();
        long time1 = System.currentTimeMillis();
        if(time1 - time0 > 1711959455729L)
            System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadAd() {
        long time0 = System.currentTimeMillis();
        // Every call reports failure twice: first with code -100 and a decoded message, then
        // through the no-argument overload. No ad request is made.
        onLoadFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        onLoadFailed();
        long time1 = System.currentTimeMillis();
        if(time1 - time0 > 1711959455729L)
            System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long time0 = System.currentTimeMillis();
        // Only changes visibility. No view is added here, so the container shows whatever it
        // already holds.
        pageState.getContainer().setVisibility(View.VISIBLE);
        long time1 = System.currentTimeMillis();
        if(time1 - time0 > 1711959455729L)
            System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isAvailable() {
        long time0 = System.currentTimeMillis();
        long time1 = System.currentTimeMillis();
        if(time1 - time0 > 1711959455729L)
            System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns false regardless of any state.
        return false;
    }
}
