/*
 * Single-image feed ad style that maps the generic render hooks onto views in its own layout: a
 * title, a description, an action button and an image container. It provides no icon, main image
 * view or skip view, and its action button also serves as the click view. Image styling replaces
 * the default listener with a BannerImageLoader built from the banner container and a
 * corner-radius dimension.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 单图信息流
 */
public class NewsSingleImgRender extends BaseNativeAdView {
    public NewsSingleImgRender(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public void setupImageStyle() {
        // Runs from the base constructor after rootView is inflated, so the container lookup
        // already finds its view.
        setListener(new BannerImageLoader(getBannerContainer(), getContext().getResources()
                .getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.tv_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        return getActionButton();
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_15;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }


    public View getSkipView() {
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        return null;
    }
}
