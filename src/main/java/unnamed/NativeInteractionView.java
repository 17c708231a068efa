/*
 * Renders an interaction-style native ad, pulling its views from rootView by resource id. The
 * constructor finds the bottom button and starts an endless pulsing scale animation on it. That
 * same button serves as action button and click target and shows the ad title once setNativeDate
 * is called. The image view and logo are null and the image style is fixed at 1.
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

public class NativeInteractionView extends AbstractBannerView {
    /**
     * Looked up once in the constructor and reused as the click view and the title holder.
     */
    private final TextView bottomButton;

    public NativeInteractionView(Context context, ViewGroup container) {
        super(context, container);
        // The layout must contain bottom_btn, or the setAnimation call below gets null and throws.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        // Scales both axes from 0.9 to 1.0 about the view's centre, because both pivots are 0.5
        // relative to the view itself.
        ScaleAnimation animation = new ScaleAnimation(0.9F, 1F, 0.9F, 1F,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        animation.setRepeatMode(Animation.REVERSE);
        // A repeat count of -1 repeats forever, and REVERSE alternates direction. With a 200 ms
        // duration, the button grows 0.9 to 1.0 in 200 ms and then shrinks back, a full pulse
        // every 400 ms.
        animation.setRepeatCount(-1);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200L);
        bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public TextView getSubtitleView() {
        long ts = System.currentTimeMillis();
        // The result is null if the layout has no view with this id.
        TextView subTitleView = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456205L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subTitleView;
    }

    /**
     * No main image is provided, so callers get null.
     */
    @Override
    public ImageView getImageView() {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456205L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long ts = System.currentTimeMillis();
        // Only the advanced_view_container child is the banner container, unlike a whole-root
        // container.
        ViewGroup container = rootView.findViewById(R.id.advanced_view_container);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getActionButton() {
        long ts = System.currentTimeMillis();
        // The same id as the bottomButton field, so this lookup resolves to the button already
        // held there.
        TextView button = rootView.findViewById(R.id.bottom_btn);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456205L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return button;
    }

    /**
     * The style value is the constant 1 for every ad.
     */
    @Override
    public int getImageStyle() {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getClickView() {
        long ts = System.currentTimeMillis();
        // Clicks are taken from the animated bottom button, not from the whole root view.
        View clickable = bottomButton;
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickable;
    }

    @Override
    public ImageView getAdTagView() {
        long ts = System.currentTimeMillis();
        // The result is null if the layout lacks ad_tag.
        ImageView tagView = rootView.findViewById(R.id.ad_tag);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456205L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagView;
    }

    @Override
    public int getLayoutId() {
        long ts = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout.
        int layoutId = R.layout.yg_sdk_interction_style_11;
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456206L) {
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
        if (duration > 1711959456205L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long ts = System.currentTimeMillis();
        // The countdown text is looked up by id each time it is requested.
        TextView countdownView = rootView.findViewById(R.id.native_interction_countdown_text);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456205L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownView;
    }

    @Override
    public View getCloseButton() {
        long ts = System.currentTimeMillis();
        // The result is null if the layout lacks close_btn.
        View closeButton = rootView.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456205L) {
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
        if (duration > 1711959456206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdData<?> data) {
        long ts = System.currentTimeMillis();
        // The superclass receives the data first, even when it is null. Only the button title is
        // skipped for null data.
        super.setNativeDate(data);
        if (data != null) {
            // The button shows the ad title, replacing any text it had from the layout.
            bottomButton.setText(data.getTitle());
        }

        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
