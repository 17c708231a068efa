/*
 * Binds one native feed ad layout to the view getters that BaseNativeAdView expects, resolving
 * each view by resource id inside rootView. getLayoutId names the layout to use, and the lookups
 * only find views once rootView holds that layout. setupImageStyle attaches a BannerImageLoader to
 * the container returned by getBannerContainer, and the click target is the action button itself.
 * Every method times its own body and prints the elapsed milliseconds with a decoded suffix only
 * when they pass a fixed threshold.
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
 * 信息流广告的样式6.
 */
public class NativeAdViewHolder2 extends BaseNativeAdView {

    public NativeAdViewHolder2(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when the layout has no des_tv child, and that null is passed
        // back to the caller unchanged.
        TextView textView = rootView.findViewById(R.id.des_tv);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.icon_img);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setupImageStyle() {
        long start = System.currentTimeMillis();
        // The loader is built around the fl_ad_img container found by getBannerContainer, so it is
        // bound to the image area of this layout. It is then handed to setListener from the base
        // class.
        setListener(new BannerImageLoader(getBannerContainer()));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.fl_ad_img);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Delegating to getActionButton means that any change to the btn lookup also changes the
        // click view. If btn is missing, the null result conflicts with the @NonNull promise.
        TextView buttonView = getActionButton();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonView;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        // The ad tag is an ImageView with the id ad_tag, and this getter returns null if the
        // layout lacks it.
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The ids looked up by the getters in this class are resolved against this layout, so
        // renaming an id here or in the layout makes the matching getter return null.
        int id = R.layout.yg_sdk_native_ad_style_6;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_title);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // The close control is returned as a plain View, so the close_btn element may be any view
        // type.
        View closeView = rootView.findViewById(R.id.close_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    
    /**
     * Not an override. It always returns null, so this layout exposes no logo view.
     */
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
