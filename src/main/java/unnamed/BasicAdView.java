/*
 * Maps the views of a native ad layout for BaseAdViewHolder, which binds the ad data into them;
 * each getter finds its view by id in rootView on every call, without caching. The action button
 * doubles as the click target. setupImageStyle registers a BannerImageLoader over the container
 * view through setListener, and no main image view is offered.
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

public class BasicAdView extends BaseAdViewHolder {

    public BasicAdView(Context context, ViewGroup parentView) {
        // Only forwards to the superclass; every getter below reads rootView, so none may run
        // before the superclass has set it.
        super(context, parentView);
    }

    @Override
    public ImageView getMainImageView() {
        // No main image view is exposed; the image views this class offers are ad_icon through
        // getImageView and the container handed to BannerImageLoader in setupImageStyle.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return null;
    }

    @Override
    public void setupImageStyle() {
        long start = System.currentTimeMillis();
        // Passes the container from getBannerContainer to a new BannerImageLoader and registers it
        // through setListener; if the layout lacks advanced_view_container, the loader receives
        // null.
        setListener(new BannerImageLoader(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup view = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return view;
    }

    @Override
    @NonNull
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Delegates to getActionButton, so the click target is default_btn and the id is looked up
        // again on every call.
        TextView view = getActionButton();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return view;
    }

    @Override
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        // The subtitle slot is filled from discount_tag while getDescriptionView uses ad_subtitle;
        // the ids do not follow the method names, so change them with care.
        TextView discountTv = rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return discountTv;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView adSubtitle = rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return adSubtitle;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        ImageView adIcon = rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return adIcon;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView adTag = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return adTag;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView adTitleView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return adTitleView;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layout_id = R.layout.yg_sdk_native_ad_style_2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return layout_id;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        TextView btnText = rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return btnText;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        // The shake group is optional: callers must handle a null return when the layout has no
        // fl_shake_group.
        long start = System.currentTimeMillis();
        ViewGroup fl_shake_group = rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return fl_shake_group;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Found fresh on each call like the other getters; AnimatedAdView looks up the same
        // close_btn id in its own layout.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456214L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return view;
    }
}
