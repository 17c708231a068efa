/*
 * Fills in a native ad layout for BaseNativeAdView by looking each part up by id in the inherited
 * rootView and by naming the layout resource, yg_sdk_native_ad_style_5. The title, icon, icon
 * name, action button, tag, close button, banner container and shake container each come from
 * their own R.id lookup. getClickView returns the same tv_ad_btn view as getActionButton, so from
 * this class's side clicks are taken on the button. setupImageStyle installs a BannerImageLoader
 * on the banner container, and getLogoView supplies no logo.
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

public class NativeAdView4 extends BaseNativeAdView {
    /**
     * Passes the context and root view to BaseNativeAdView; every getter below looks its views up
     * in that rootView.
     */
    public NativeAdView4(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when rootView has no view with this id, so a layout without
        // tv_ad_title yields a null title view.
        TextView result = rootView.findViewById(R.id.tv_ad_title);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        // The image view is the ad icon (iv_ad_icon), not a large picture; the large image area is
        // the container from getBannerContainer.
        ImageView result = rootView.findViewById(R.id.iv_ad_icon);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setupImageStyle() {
        long start = System.currentTimeMillis();
        // Builds the loader around the fl_ad_img container from getBannerContainer, so that lookup
        // must succeed when this runs.
        setListener(new BannerImageLoader(getBannerContainer()));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The container, not an ImageView, is returned so the loader can fill it itself.
        ViewGroup result = rootView.findViewById(R.id.fl_ad_img);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        // This same id is also returned by getClickView, so both methods give the same view.
        TextView result = rootView.findViewById(R.id.tv_ad_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // Marked @Nullable: a layout without fl_shake_group returns null here, and callers must
        // allow for that.
        ViewGroup result = rootView.findViewById(R.id.fl_shake_group);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Declared @NonNull but found with findViewById, so the layout must contain tv_ad_btn to
        // keep that promise.
        View result = rootView.findViewById(R.id.tv_ad_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        // The small ad tag image, looked up separately from the icon.
        ImageView result = rootView.findViewById(R.id.iv_tag);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The layout resource for this style; all the ids the other getters look up are expected
        // inside it.
        int result = R.layout.yg_sdk_native_ad_style_5;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getIconNameView() {
        long start = System.currentTimeMillis();
        // The text shown next to the icon, from tv_ad_icon_name.
        TextView result = rootView.findViewById(R.id.tv_ad_icon_name);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Returned as a plain View, so any view type with the close_btn id works.
        View result = rootView.findViewById(R.id.close_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456218L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null: this style has no logo view, and callers must handle a null result.
        return null;
    }
}
