/*
 * Binds the views of one native ad layout for BaseNativeAdView. getLayoutId supplies the layout
 * resource, and each getter looks up a child of the inherited rootView by resource id and casts it
 * to the widget type the base class expects. getClickView reuses getActionButton, so the click
 * target is the action button itself. getMainImageView returns null, and setupImageStyle installs
 * a BannerImageLoader built on the banner container. Each method prints its elapsed time with a
 * decoded suffix only when it exceeds a fixed threshold.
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

public class NativeAdView extends BaseNativeAdView {

    /**
     * Both arguments go straight to BaseNativeAdView, which holds the rootView that every lookup
     * below searches.
     */
    public NativeAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    
    /**
     * Unlike the other getters this is not an override. It reads ad_subtitle, which is a different
     * view from the discount_tag returned by getSubtitleView.
     */
    public TextView getAdSubtitleView() {
        long time = System.currentTimeMillis();
        // findViewById returns null when rootView has no descendant with this id, and the cast
        // passes null through. A view of another type would throw ClassCastException.
        TextView returnObj = (TextView) rootView.findViewById(R.id.ad_subtitle);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Override
    public ImageView getImageView() {
        long time = System.currentTimeMillis();
        ImageView returnObj = (ImageView) rootView.findViewById(R.id.ad_icon);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Override
    public void setupImageStyle() {
        long time = System.currentTimeMillis();
        // getBannerContainer runs first, so the loader receives the advanced_view_container group,
        // or null if rootView lacks it.
        setListener(new BannerImageLoader(getBannerContainer()));
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis();
        ViewGroup returnObj = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Override
    public TextView getActionButton() {
        long time = System.currentTimeMillis();
        // default_btn must be a TextView or a subclass such as Button, or the cast throws.
        TextView returnObj = (TextView) rootView.findViewById(R.id.default_btn);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long time = System.currentTimeMillis();
        ViewGroup returnObj = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @NonNull
    @Override
    public View getClickView() {
        long time = System.currentTimeMillis();
        // Delegates to getActionButton, so clicks are tied to default_btn. The NonNull promise
        // holds only if that view exists.
        TextView returnObj = getActionButton();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Override
    public ImageView getAdTagView() {
        long time = System.currentTimeMillis();
        ImageView returnObj = (ImageView) rootView.findViewById(R.id.ad_tag);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Override
    public int getLayoutId() {
        long time = System.currentTimeMillis();
        // Every id used by the getters must exist in this layout. If the layout changes without
        // them, those getters return null.
        int returnObj = R.layout.yg_sdk_native_ad_style_1;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Override
    public TextView getTitleView() {
        long time = System.currentTimeMillis();
        TextView returnObj = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Override
    public View getCloseButton() {
        long time = System.currentTimeMillis();
        View returnObj = rootView.findViewById(R.id.close_btn);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Override
    public TextView getSubtitleView() {
        long time = System.currentTimeMillis();
        // The subtitle slot is filled from discount_tag, not from ad_subtitle.
        TextView returnObj = (TextView) rootView.findViewById(R.id.discount_tag);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObj;
    }

    @Override
    public ImageView getMainImageView() {
        long time = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no main image, so callers must handle a null result.
        return null;
    }
}
