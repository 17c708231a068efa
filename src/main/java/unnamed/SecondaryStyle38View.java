/*
 * Native ad view for style 38. It inflates yg_sdk_native_ad_style_16 and hands BaseNativeAdView
 * the views inside it, looked up by id. The picture is bound into the banner container by a
 * BannerImageLoader with a rounded corner, and getImageView returns null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 信息流样式 38: 圆角大图在上, 标题与按钮在下 (样式 37 的上下翻转)
 */
public class SecondaryStyle38View extends BaseNativeAdView {

    public SecondaryStyle38View(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        // The style 16 layout must contain every id looked up below (news_single_img, news_title,
        // news_info, tv_btn, ad_tag, close_btn).
        return R.layout.yg_sdk_native_ad_style_16;
    }

    @Override
    public void setupImageStyle() {
        // The corner radius comes in pixels from the style 15 dimension, so changing that
        // dimension also changes this style's corners.
        setListener(new BannerImageLoader(getBannerContainer(), getContext().getResources()
                .getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.tv_btn);
    }

    @Override
    public View getClickView() {
        // Only the action button serves as the click view, not the whole card.
        return getActionButton();
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getImageView() {
        return null;
    }
}
