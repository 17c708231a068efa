/*
 * Native banner ad holder whose layout adds an animated marquee strip to the title, action button,
 * ad tag, close button, image container and shake container. The constructor sets the marquee's
 * style and colors from the type argument and hides it. setHasBeenShown reveals it once the base
 * class has recorded the shown state. Each getter resolves its view by id in rootView, inherited
 * from BaseAdViewHolder, so a missing id yields null. The image, description and logo getters
 * always return null, and images are loaded by a BannerImageLoader bound to the fl_ad_img
 * container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

/**
 * 原生banner跑马灯广告
 */
public class MarqueeAdView extends BaseAdViewHolder {

    /**
     * Kept as a plain View and cast to AdMarqueeView only where it is configured; it is null when
     * rootView lacks R.id.adMarqueeView, and the constructor then skips all styling.
     */
    private final View marqueeView;

    /**
     * type selects the marquee style. 2 also sets a pair of identical opaque ARGB colors, 3 sets
     * two three-color arrays, and any other value sets only the style with no colors.
     */
    public MarqueeAdView(Context context, ViewGroup container, int type) {
        super(context, container);
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(type);
            if (type == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xFFFFCC00, 0xFFFFCC00});
            } else if (type == 3) {
                ((AdMarqueeView) marqueeView).setMultiColors(new int[]{0xFFFF639F, 0xFFF74DFF, 0xFF9471FD}, new int[]{0xFFA4F4AB, 0xFFF3FF32, 0xFFFFA85F});
            }
            // Hidden right after styling so the marquee stays invisible until setHasBeenShown
            // runs.
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.tv_ad_title);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null because this holder exposes no single ImageView; images go into the banner
     * container wired up in setupImageStyle.
     */
    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Installs a BannerImageLoader for fl_ad_img as the listener. getBannerContainer is evaluated
     * at this call, so rootView must already contain the layout or the loader receives null.
     */
    @Override
    public void setupImageStyle() {
        long startTime = System.currentTimeMillis();
        setListener(new BannerImageLoader(getBannerContainer()));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.fl_ad_img);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.tv_ad_btn);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public @Nullable
    ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.fl_shake_group);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Calls the base implementation first, then shows the marquee whatever isVisible holds, so it
     * becomes visible even when false is passed.
     */
    @Override
    public void setHasBeenShown(boolean isVisible) {
        long startTime = System.currentTimeMillis();
        super.setHasBeenShown(isVisible);
        ViewUtils.show(marqueeView);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public @NonNull
    View getClickView() {
        long startTime = System.currentTimeMillis();
        View result = rootView.findViewById(R.id.tv_ad_btn);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView result = rootView.findViewById(R.id.iv_tag);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The layout resource this holder reports to its base class.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_11;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * No description slot in this style; it always returns null.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View result = rootView.findViewById(R.id.close_btn);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456211L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
