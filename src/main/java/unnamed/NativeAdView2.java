/*
 * Binds the views of a native ad layout for BaseNativeAdView. getLayoutId names the layout, and
 * the icon and close button are looked up by id in rootView. The root view itself is returned as
 * both the banner container and the click target. Subtitle, action button, ad tag, skip and logo
 * views are returned as null, and setupImageStyle applies nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView2 extends BaseNativeAdView {

    public NativeAdView2(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * No subtitle view is provided, so callers get null.
     */
    @Override
    public TextView getSubtitleView() {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long ts = System.currentTimeMillis();
        // findViewById returns null if the layout has no view with this id, so callers must handle
        // a null icon.
        ImageView imageView = rootView.findViewById(R.id.iv_ad_icon);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Besides timing, this method does nothing, so the icon keeps whatever style the layout
     * defines.
     */
    @Override
    public void setupImageStyle() {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long ts = System.currentTimeMillis();
        // The whole root view serves as the banner container, not a child found by id.
        ViewGroup container = rootView;
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * No action button is provided, so callers get null.
     */
    @Override
    public TextView getActionButton() {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long ts = System.currentTimeMillis();
        View clickable = rootView;
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickable;
    }

    /**
     * No ad tag view is provided, so callers get null.
     */
    @Override
    public ImageView getAdTagView() {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long ts = System.currentTimeMillis();
        // This layout is the source of every view looked up by id in this class.
        int layoutId = R.layout.yg_sdk_native_ad_style_22;
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }


    /**
     * Not an override. It always returns null.
     */
    public TextView getSkipView() {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long ts = System.currentTimeMillis();
        // The result is null if the layout lacks this id.
        View closeButton = rootView.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    
    /**
     * Not an override. It always returns null.
     */
    public ImageView getLogoView() {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456215L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
