/*
 * Describes a native ad layout whose only filled slot is an image container. getLayoutId names the
 * layout, getBannerContainer finds news_single_img inside the inherited rootView, and
 * setupImageStyle hands that container to a BannerImageLoader that becomes the listener. The
 * getters for title, description, ad tag, close button, main image and action button all return
 * null, so the BaseNativeAdView caller has to tolerate null for each. The whole root view acts as
 * the click target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView extends BaseNativeAdView {

    /**
     * Hands construction to BaseNativeAdView unchanged; no extra state is kept here.
     */
    public NewsAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only news_single_img is looked up in this layout; the other slots are not read from it.
        int layoutId = R.layout.yg_sdk_native_ad_style_26;
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no title view; null tells the caller to skip setting a title.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No main image view here; the picture goes through the banner container set up in
        // setupImageStyle instead.
        return null;
    }

    @Override
    public void setupImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        // The corner radius is the dimension resource converted to whole pixels for the current
        // screen density. Both it and the container are read through rootView, so this must run
        // after rootView exists, or a NullPointerException results.
        setListener(new BannerImageLoader(getBannerContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast requires news_single_img to be a ViewGroup, since BannerImageLoader receives it
        // as a container.
        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no action button, so no call-to-action text can be set for this style.
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The whole root is returned, so a tap anywhere on the ad counts as a click; the value is
        // non-null as long as rootView has been set.
        ViewGroup root = rootView;
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456216L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return root;
    }

}
