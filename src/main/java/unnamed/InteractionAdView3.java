/*
 * Shows an interstitial-style ad card whose layout has a rotating highlight background, a pulsing
 * action button, a description, a countdown and a close button. The constructor relies on rootView
 * being available once super returns, and it starts both animations right away when their views
 * exist. The getters hand the base class the views it fills or wires up, and icon, title and logo
 * come back as null for this layout. initRenderer binds a CountdownTextUpdater to the countdown
 * view, which rewrites the text on each tick and hides it once the value goes negative.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView3 extends AbstractBannerView {

    private TextView adButton;

    public InteractionAdView3(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);

        // The highlight is optional: if the layout lacks light_bg, no rotation is set up.
        View light = rootView.findViewById(R.id.light_bg);

        if (light != null) {
            // 初始化旋转动画，高亮背景进行360度旋转
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // One full turn takes 3000 ms, and the linear interpolator keeps the spin at an even
            // speed with no easing at each loop.
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            light.startAnimation(rotateAnimation);
        }

        // Kept in a field because getClickView returns this same button instead of looking it up
        // again.
        adButton = rootView.findViewById(R.id.ad_btn);

        if (adButton != null) {
            // Scales from 70% to 105% around the centre. With REVERSE and 200 ms, each
            // grow-and-shrink pulse lasts 400 ms and repeats without end.
            ScaleAnimation animation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(200);

            // The animation is attached and then started explicitly, so it runs from construction
            // rather than waiting for a later draw.
            adButton.setAnimation(animation);
            animation.start();
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Looked up on every call, so the result follows whatever rootView holds at that time.
        ViewGroup viewGroup = rootView.findViewById(R.id.banner_container);
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    @NonNull
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the button captured in the constructor, the same view that carries the pulse
        // animation.
        TextView view = adButton;
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * This layout has no icon view, so null is returned for it.
     */
    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * There is no title view in this layout either.
     */
    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description TextView is the only text view for ad copy here.
        TextView textView = rootView.findViewById(R.id.ad_des);
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }


    /**
     * Not marked as an override and always returns null, so this layout has no logo text.
     */
    public TextView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same lookup feeds initRenderer, so the countdown updater writes into this view.
        TextView textView = rootView.findViewById(R.id.countdown_tv);
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Fixed style value 1 for every ad shown with this view.
     */
    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Selects the layout whose ids all the lookups in this class expect.
        int yg_sdk_interction_style_7 = R.layout.yg_sdk_interction_style_7;
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_7;
    }

    @Override
    public void initRenderer() {
        long currentTimeMillis = System.currentTimeMillis();
        // getCountdownView does a fresh lookup here. If it finds nothing, the updater holds a null
        // view and updateCountdown skips setting text.
        setRenderer(new CountdownTextUpdater(getCountdownView()));
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456209L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Renders the countdown into the TextView given at construction.
     */
    public static class CountdownTextUpdater extends TextViewHolder {

        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int countdown) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView view = getView();
            // The null check lets a layout without a countdown view still receive ticks.
            if (view != null) {
                // The integer is formatted into a decoded template and parsed as HTML, so the
                // template can style the number with markup.
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown)));
            }
            // Text is set before the check, so -1 is written and then hidden, while 0 still stays
            // visible.
            if (countdown < 0) {
                ViewUtils.hide(view);
            }
            long corp = System.currentTimeMillis() - currentTimeMillis;
            if (corp > 1711959456208L) {
                System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
