/*
 * Supplies a BaseNativeAdView with the parts of a single-image news-style native ad: its layout
 * resource, plus the title, image container and close button found by id in rootView. The action
 * button, ad tag, description and logo slots have no view in this layout and return null. The
 * whole root view is the click target. setupImageStyle installs a BannerImageLoader built on the
 * same container that getBannerContainer returns. Every lookup reads this.rootView, so these
 * getters work only once that view exists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageView2 extends BaseNativeAdView {
    public NewsSingleImageView2(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Looked up on every call rather than cached; findViewById gives null if the layout has no
     * view with this id.
     */
    @Override
    public TextView getTitleView() {
        long j = System.currentTimeMillis();
        TextView textView = (TextView) this.rootView.findViewById(R.id.news_title);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Wraps the image container in a BannerImageLoader and registers it through setListener; the
     * true flag is passed through unchanged.
     */
    @Override
    public void setupImageStyle() {
        long j = System.currentTimeMillis();
        setListener(new BannerImageLoader(getBannerContainer(), true));
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The cast assumes the view with this id is a ViewGroup; any other view type throws
     * ClassCastException here.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long j = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.news_single_img);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * This layout has no call-to-action view, so callers get null.
     */
    @Override
    public TextView getActionButton() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The entire root is returned, so a tap anywhere on the ad counts as a click; the value is
     * non-null only as long as rootView is set.
     */
    @Override
    @NonNull
    public View getClickView() {
        long j = System.currentTimeMillis();
        ViewGroup viewGroup = this.rootView;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * No ad tag view exists in this layout.
     */
    @Override
    public ImageView getAdTagView() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The layout resource whose views the id lookups in this class are expected to find.
     */
    @Override
    public int getLayoutId() {
        long j = System.currentTimeMillis();
        int i = R.layout.yg_sdk_native_ad_style_23;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * No description view exists in this layout.
     */
    @Override
    public TextView getDescriptionView() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Looked up afresh on each call, like the title; null if the layout lacks this id.
     */
    @Override
    public View getCloseButton() {
        long j = System.currentTimeMillis();
        View findViewById = this.rootView.findViewById(R.id.close_btn);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    
    /**
     * No logo view exists in this layout, so null.
     */
    public ImageView getLogoView() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456215L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
