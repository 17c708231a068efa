/*
 * Binds a native ad layout to the views that the BaseNativeAdView parent asks for. getLayoutId
 * names the layout, and each getter looks its view up by resource id in the inherited rootView at
 * call time, with no caching. rootView must therefore be set before any getter runs. The action
 * button view also serves as the click target, and setupImageStyle installs a BannerImageLoader
 * built on the image container.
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

public class NativeAdViewHolder3 extends BaseNativeAdView {
    
    public NativeAdViewHolder3(Context context, ViewGroup parent) {
        super(context, parent);
    }
    
    @Override
    public TextView getTitleView() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // The cast assumes the layout's view with this id is a TextView. A different view type
        // there would throw ClassCastException, and a missing id yields null.
        TextView returnObject = (TextView) rootView.findViewById(R.id.tv_ad_title);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
    
    @Override
    public ImageView getImageView() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        ImageView returnObject = (ImageView) rootView.findViewById(R.id.iv_ad_icon);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
    
    @Override
    public void setupImageStyle() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // The loader gets the container from getBannerContainer, so a layout without that id hands
        // the loader null.
        setListener(new BannerImageLoader(getBannerContainer()));
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public ViewGroup getBannerContainer() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // Used both by callers through the parent class and by setupImageStyle for the image
        // loader.
        ViewGroup returnObject = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
    
    @Override
    public TextView getActionButton() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        TextView returnObject = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
    
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // Callers must handle null here, as the annotation declares; findViewById returns null
        // when the id is absent from the layout.
        ViewGroup returnObject = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
    
    @NonNull
    @Override
    public View getClickView() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // Uses the same id as getActionButton, so clicks are taken on the button rather than the
        // whole ad view. It is returned uncast as a plain View.
        View returnObject = rootView.findViewById(R.id.tv_ad_btn);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
    
    @Override
    public ImageView getAdTagView() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // Cast to ImageView like getImageView, so the same cast rule applies to this id.
        ImageView returnObject = (ImageView) rootView.findViewById(R.id.iv_tag);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
    
    @Override
    public int getLayoutId() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // The layout must contain every id the other getters look up for them to return views.
        int returnInt = R.layout.yg_sdk_native_ad_style_7;
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInt;
    }
    
    @Override
    public TextView getIconNameView() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        TextView returnObject = (TextView) rootView.findViewById(R.id.tv_ad_icon_name);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
    
    @Override
    public View getCloseButton() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // Looked up without a cast, so any view type may serve as the close control.
        View returnObject = rootView.findViewById(R.id.close_btn);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
    
    
    /**
     * Not marked as an override and always returns null, so this binding offers no logo view.
     */
    public ImageView getLogoView() {
        final long watchStartTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456218L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    
}
