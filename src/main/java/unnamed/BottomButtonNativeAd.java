/*
 * BottomButtonNativeAd fills in the AbstractBannerView hooks for the layout
 * yg_sdk_interction_style_10, each hook returning one view found in rootView by id. The
 * constructor looks up the bottom button and starts an endless pulsing animation on it. That
 * button is also the click target, and setNativeDate copies the ad's button text onto it after the
 * base class has bound the rest. getMainImageView returns null, so this style supplies no main
 * image view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BottomButtonNativeAd extends AbstractBannerView {

    /**
     * Looked up once in the constructor, so getClickView and setNativeDate reuse the same view
     * instead of searching rootView again.
     */
    private final TextView bottomButton;

    public BottomButtonNativeAd(Context context, ViewGroup parentView) {
        super(context, parentView);
        // rootView must already be filled by the superclass constructor. If it were null, this
        // lookup would throw before the animation is set up.
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Pulsing scale animation around the button's center
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The button scales from 0.9 to 1.05 in 200 ms, and REVERSE shrinks it back in another 200
        // ms. With INFINITE repeats, one full pulse takes 400 ms and never stops while the view is
        // shown.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    @NonNull
    public View getClickView() {
        long timeCall = System.currentTimeMillis();
        // Clicks are taken on the pulsing bottom button, not on default_btn, which getActionButton
        // returns. The @NonNull promise therefore holds only if the layout contains bottom_btn.
        TextView view = bottomButton;
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long timeCall = System.currentTimeMillis();
        // Unlike the other getters, this one searches rootView again on every call rather than
        // using a cached field.
        TextView view = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getSubtitleView() {
        long timeCall = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.ad_subtitle);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getActionButton() {
        long timeCall = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.default_btn);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long timeCall = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_icon);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownView() {
        long timeCall = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long timeCall = System.currentTimeMillis();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no main image view for this layout, callers of this hook must accept null.
        return null;
    }

    @Override
    public View getCloseButton() {
        long timeCall = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long timeCall = System.currentTimeMillis();
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the same style code, 1, for every instance, whatever ad data is set.
        return 1;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long timeCall = System.currentTimeMillis();
        // The container is the view group whose id is advanced_view_container in this layout.
        ViewGroup group = rootView.findViewById(R.id.advanced_view_container);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public int getLayoutId() {
        long timeCall = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_10;
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getAdTagView() {
        long timeCall = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(NativeAdData<?> data) {
        long timeCall = System.currentTimeMillis();
        // The base class binds first, even when data is null. A null ad skips only the button
        // text, so the button keeps whatever text the layout gave it.
        super.setNativeDate(data);
        if (data != null) {
            bottomButton.setText(data.getButtonText());
        }
        long timeReturn = System.currentTimeMillis() - timeCall;
        if (timeReturn > 1711959456205L) {
            System.out.println(timeReturn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
