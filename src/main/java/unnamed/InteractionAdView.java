/*
 * Supplies the interstitial ad layout to the shared banner view base class by returning its layout
 * resource. Each view getter looks up a child of rootView by id, so rootView must already be
 * inflated before any getter runs. The body, subtitle and logo getters return null instead of a
 * view. setupImageStyle configures an image loader on the banner container and registers it as the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView extends AbstractBannerView {


    public InteractionAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getDescriptionView() {
        return (TextView) rootView.findViewById(R.id.news_info);
    }

    @Override
    public void setupImageStyle() {
        // The corner size is read from a dimension resource already converted to pixels. It is
        // passed twice, followed by two zeros, exactly as the loader's constructor takes them.
        int radius = rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        BannerImageLoader imageLoader = new BannerImageLoader(getBannerContainer(), radius, radius, 0, 0);
        imageLoader.setImageStyle(1);
        setListener(imageLoader);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.default_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Clicks are taken from the action button, so the click target and the button are the same
        // view, and it is null whenever getActionButton is null.
        return getActionButton();
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_14;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    
    public TextView getBodyView() {
        return null;
    }

    @Override
    public View getCloseButton() {
        // findViewById returns null when the inflated layout has no view with this id.
        View closeBtn = rootView.findViewById(R.id.close_btn);
        return closeBtn;
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }
}
