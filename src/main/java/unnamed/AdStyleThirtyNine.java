/*
 * Supplies one native ad layout and the views inside it to the inherited view-holder logic. Each
 * getter looks up its view by id in the inherited rootView at call time. Title, subtitle, ad tag,
 * banner container and shake container come from that layout, while the description, icon image,
 * main image and close button are not offered and come back as null. setupImageStyle connects a
 * BannerImageLoader to the banner container, so rootView must already hold the inflated layout
 * when it runs.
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

public class AdStyleThirtyNine extends BaseAdViewHolder {

    /**
     * Passes the context and parent container to the base class unchanged, so this class adds no
     * state of its own.
     */
    public AdStyleThirtyNine(final Context context, final ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        // Every id searched by the getters below must exist in this layout, otherwise findViewById
        // returns null for that slot.
        return R.layout.yg_sdk_native_ad_style_17;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        // The lookup is not cached, so each call searches the view tree again.
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        // This style has no description view, so callers must accept a null result.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        // The banner container is also the target that setupImageStyle hands to the image loader.
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        // The shake group is optional in this style, which the Nullable marker on this method
        // reflects.
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        // Returns null because this layout has no small image slot.
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        // Returns null because this layout has no main image, and banner images go through the
        // container instead.
        return null;
    }


    /**
     * This accessor has no Override, so it is an extra entry point and not a base-class hook, and
     * its NonNull promise holds only once rootView is set.
     */
    @NonNull
    public View getRootView6() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        return rootView;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        // Returns null because this style has no close button of its own.
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public void setupImageStyle() {
        long startTime = System.currentTimeMillis();

        // The banner container is looked up here, so if its id were missing the loader would
        // receive null.
        setListener(new BannerImageLoader(getBannerContainer()));

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456213L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
}
