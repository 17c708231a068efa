/*
 * Maps native ad style 24 onto its layout for BaseNativeAdView. getLayoutId names the layout,
 * getImageView finds the icon view in rootView, and getClickView returns rootView itself. The
 * title, logo, subtitle, ad tag, action, banner container and close getters all return null
 * without any lookup. setupImageStyle does nothing, so the image view and the whole root are the
 * only views these overrides offer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle24View extends BaseNativeAdView {

    /**
     * rootView goes to the superclass; getImageView and getClickView are the only methods here
     * that read it.
     */
    public NativeAdStyle24View(Context context, ViewGroup rootView) {

        super(context, rootView);
    }

    @Override
    public int getLayoutId() {
        long callStart = System.currentTimeMillis();
        // The layout must contain iv_ad_icon, because that is the only id this class looks up.
        int layoutResId = R.layout.yg_sdk_native_ad_style_24;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    /**
     * Overrides without calling super.setupImageStyle(), so whatever the inherited method does is
     * skipped for this style; unlike InteractionStyle13View, no status bar height is set.
     */
    @Override
    public void setupImageStyle() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null with no lookup, so no title view is offered for this style; the same holds
        // for the other null-returning getters below.
        return null;
    }

    
    public ImageView getLogoView() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long callStart = System.currentTimeMillis();
        // The generic findViewById infers the ImageView type, so a non-ImageView under this id
        // fails with ClassCastException at this assignment.
        ImageView view = rootView.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getActionButton() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long callStart = System.currentTimeMillis();
        // Returning rootView itself, rather than a child found by id, makes the entire ad layout
        // the click view and needs no id in the layout.
        ViewGroup root = this.rootView;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456215L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return root;
    }
}
