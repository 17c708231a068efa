/*
 * SingleImageNativeAd fills in the BaseNativeAdView hooks for the layout
 * yg_sdk_native_ad_style_21. Only the subtitle, the action button and the banner container are
 * looked up in rootView. The title, icon, main image, close button and ad tag hooks all return
 * null. setupImageStyle installs a BannerImageLoader over the container, and clicks go to the
 * action button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SingleImageNativeAd extends BaseNativeAdView {

    public SingleImageNativeAd(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public ImageView getImageView() {
        long timeCall = System.currentTimeMillis();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style shows no icon, so the base class gets null here.
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long timeCall = System.currentTimeMillis();
        // The ad's subtitle goes into the view with id sceneadsdk_default_ad_title, which
        // BottomButtonNativeAd uses for its title.
        TextView view = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getActionButton() {
        long timeCall = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.default_btn);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long timeCall = System.currentTimeMillis();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title view is supplied for this layout, so any title text in the ad is not shown
        // through this hook.
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        long timeCall = System.currentTimeMillis();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long timeCall = System.currentTimeMillis();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null means this style offers no close control of its own.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long timeCall = System.currentTimeMillis();
        // The container is the news_single_img group, which is also the target that
        // setupImageStyle hands to the image loader.
        ViewGroup group = rootView.findViewById(R.id.news_single_img);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    @NonNull
    public View getClickView() {
        long timeCall = System.currentTimeMillis();
        // Delegates to getActionButton, so each call searches rootView again for default_btn. The
        // @NonNull promise depends on that id being in the layout.
        TextView view = getActionButton();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long timeCall = System.currentTimeMillis();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupImageStyle() {
        long timeCall = System.currentTimeMillis();
        // Each call builds a new BannerImageLoader over the container returned by
        // getBannerContainer, so the ad images load into news_single_img rather than into an
        // ImageView.
        setListener(new BannerImageLoader(getBannerContainer()));
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long timeCall = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_21;
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456214L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
