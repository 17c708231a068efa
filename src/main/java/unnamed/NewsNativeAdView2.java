/*
 * Supplies the view lookups for a news-style native ad card driven by BaseNativeAdView.
 * getLayoutId names the layout, and each getter finds a child of rootView by id, so rootView must
 * already hold that inflated layout when any lookup runs. Images are routed through a
 * BannerImageLoader bound to the single-image container. The description text also serves as the
 * click target. Subtitle and icon are not part of this style and come back as null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView2 extends BaseNativeAdView {

    public NewsNativeAdView2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Looks up the news_title child on every call rather than caching it. findViewById returns
     * null if the current layout has no such id.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.news_title);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return titleView;
    }

    /**
     * Binds image loading to the container returned by getBannerContainer. Changing that
     * container's id therefore changes where ad images are drawn.
     */
    @Override
    public void setupImageStyle() {
        long startTime = System.currentTimeMillis();
        setListener(new BannerImageLoader(getBannerContainer()));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The single-image area news_single_img serves as the banner container.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = rootView.findViewById(R.id.news_single_img);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bannerContainer;
    }

    /**
     * Always returns null because this style has no subtitle view.
     */
    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView infoView = getDescriptionView();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return infoView;
    }

    /**
     * The ad tag image is found by the ad_tag id in the same layout.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView adTagView = rootView.findViewById(R.id.ad_tag);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adTagView;
    }

    /**
     * Every id looked up by the other getters (news_title, news_single_img, news_info, ad_tag,
     * close_btn) must exist in this layout resource.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_3;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return layoutId;
    }

    /**
     * This lookup is shared with getClickView, so swapping the id here also moves the click
     * target.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView infoTextView = rootView.findViewById(R.id.news_info);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return infoTextView;
    }

    /**
     * The close control is returned as a plain View, so any view type with the close_btn id works.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View closeButton = rootView.findViewById(R.id.close_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return closeButton;
    }

    /**
     * Always returns null because this style shows no icon.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959456217L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }
}
