/*
 * Native ad view for style 4, inflating yg_sdk_native_ad_style_4 and returning its views by id.
 * Its image binder receives both the single-image banner container and the multi_img_container
 * row. That row is also the click view, and getImageView returns null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 信息流样式 4 (多图): 标题 + 一排三张小图 + 描述; 只有一张图时退回样式 3
 */
public class SecondaryStyle4MultiImageView extends BaseNativeAdView {

    public SecondaryStyle4MultiImageView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_4;
    }

    @Override
    public void setupImageStyle() {
        // The binder is given both containers, because the layout holds a single-image area and a
        // three-image row.
        setListener(new NaiveInteractionView.ImageBannerBinder(getBannerContainer(),
                rootView.findViewById(R.id.multi_img_container)));
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public View getClickView() {
        // Clicks are registered on the image row, so taps on the title or description are not the
        // click view.
        return rootView.findViewById(R.id.multi_img_container);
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
