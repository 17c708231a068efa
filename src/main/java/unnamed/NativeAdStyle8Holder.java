/*
 * Binds one native ad layout to the slots that BaseNativeAdView asks for, looking each view up in
 * the inherited rootView by resource id on every call rather than caching it. The only held state
 * is the marquee view. It is hidden at construction, then shown or hidden by setHasBeenShown after
 * the base class has handled the flag. Title, subtitle, banner container, action button, shake
 * container and close button map to views in the layout, while the ad tag, description and image
 * slots return null. setupImageStyle ties the banner container to a BannerImageLoader listener.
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

public class NativeAdStyle8Holder extends BaseNativeAdView {
    /**
     * Looked up once in the constructor; it is null if the layout has no view with that id, which
     * the constructor checks before hiding it.
     */
    private final View marqueeView;

    public NativeAdStyle8Holder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);

        // Starts hidden so the marquee appears only once setHasBeenShown(true) is called.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_8;
        // As in every method here, the timing block prints only when elapsed exceeds the fixed
        // threshold and does not change the returned id.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No lookup is done; this style has no ad tag slot through this getter, see getTagView for
        // the iv_tag image.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        // The subtitle slot is filled by the discount tag view rather than a separate subtitle
        // text.
        TextView view = (TextView) rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null without a lookup, as getAdTagView and getImageView do.
        return null;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Images for this style go into this container, which setupImageStyle passes to
        // BannerImageLoader.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Same id as getActionButton, so the click view and the action button are one and the same
        // view.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // Annotated nullable, so callers must expect no shake group in this layout.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void setupImageStyle() {
        long start = System.currentTimeMillis();
        // getBannerContainer does a fresh lookup, so the loader receives the fl_ad_img container
        // of the current rootView.
        setListener(new BannerImageLoader(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setHasBeenShown(boolean enabled) {
        long start = System.currentTimeMillis();
        // The base class handles the flag first; the marquee then follows it, visible only while
        // enabled is true and hidden otherwise.
        super.setHasBeenShown(enabled);
        if (enabled) {
            ViewUtils.show(marqueeView);
        } else {
            ViewUtils.hide(marqueeView);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Looked up on each call like the other getters, so repeated calls return whatever view
        // the layout holds under close_btn.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    
    /**
     * Not an override; unlike getAdTagView, which returns null, this looks up the iv_tag image
     * view.
     */
    public ImageView getTagView() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
