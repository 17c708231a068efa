/*
 * Base for native banner ad renders. Right after the superclass constructor it wraps the view from
 * getCountdownView in a CountdownTextView renderer. setupImageStyle builds a BannerImageLoader
 * over the banner container and hands it to setListener. Later image style changes reach that
 * renderer through onImageStyleChanged.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

public abstract class AbstractBannerView extends BaseNativeAdRender implements BidRequest {

    /**
     * Receives style changes in onImageStyleChanged; stays null when getCountdownView returned
     * null, and such changes are then dropped.
     */
    private ViewProvider renderer;

    public AbstractBannerView(Context context, ViewGroup nativeAdView) {
        super(context, nativeAdView);
        // Called after super(...) returns but before any subclass constructor body runs, so an
        // overriding getCountdownView sees subclass fields still at their default values.
        initRenderer();
    }

    @Override
    public void setupImageStyle() {
        long start = System.currentTimeMillis();
        BannerImageLoader loader = new BannerImageLoader(getBannerContainer());
        // A style of 0, which the base getImageStyle always returns, leaves the loader's own
        // default style in place; subclasses override getImageStyle to choose another.
        int imageStyle = getImageStyle();
        if (imageStyle != 0) {
            loader.setImageStyle(imageStyle);
        }
        // setListener belongs to the superclass; the loader is passed there once it is fully
        // configured.
        setListener(loader);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456202L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @ImageStyle
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456202L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 0 stands for no explicit style, so setupImageStyle skips setImageStyle.
        return 0;
    }

    public void initRenderer() {
        long start = System.currentTimeMillis();
        final TextView view = getCountdownView();
        if (view != null) {
            setRenderer(new CountdownTextView(view));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456202L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public so a subclass can swap in another ViewProvider, or pass null to stop forwarding style
     * changes.
     */
    public void setRenderer(ViewProvider renderer) {
        long start = System.currentTimeMillis();
        this.renderer = renderer;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456202L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onImageStyleChanged(int imageStyle) {
        long start = System.currentTimeMillis();
        if (renderer != null) {
            // The style value is passed to updateCountdown unchanged.
            renderer.updateCountdown(imageStyle);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456202L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456202L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(NativeAdData<?> nativeAdData) {
        long start = System.currentTimeMillis();
        super.setNativeDate(nativeAdData);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456202L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
