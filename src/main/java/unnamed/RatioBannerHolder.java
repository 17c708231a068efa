/*
 * Banner image loader whose container is a RatioLayout. It applies the configured width-to-height
 * ratio to that container before the base class handles the loaded ad.
 */
package unnamed;

import android.view.ViewGroup;

import com.talratra.guang.pack.view.RatioLayout;

/**
 * 使用{@link RatioLayout}作为容器，按设定的宽高比展示Banner广告图片。
 */
public class RatioBannerHolder extends BannerImageLoader {

    public RatioBannerHolder(RatioLayout ratioLayout) {
        super(ratioLayout);
    }

    @Override
    public void onAdLoaded(NativeAdData<?> data) {
        long start = System.currentTimeMillis();
        // The ratio is set before super.onAdLoaded runs. A ratio of zero or less, or a container
        // that is not a RatioLayout, leaves the container unchanged.
        if (ratio > 0 && container instanceof RatioLayout) {
            ((RatioLayout) container).setRatio(ratio);
        }
        super.onAdLoaded(data);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456201L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
