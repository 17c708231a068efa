/*
 * Builds an animated ad view on top of AbstractBannerView: the constructor lets the superclass
 * provide rootView, then starts a continuous spin on the light background and a pulsing scale on
 * the action button. The getters hand the superclass the views it binds data into, each found by
 * id in rootView, and the button cached at construction serves as both action label and click
 * target. initRenderer wraps the countdown text view in CountdownTextPresenter, which rewrites it
 * on each update and hides it once the count goes negative. setNativeDate lets the superclass bind
 * the data first and only then reshapes the button caption.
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

public class AnimatedAdView extends AbstractBannerView {
    /**
     * Looked up once in the constructor and reused by getActionButton, getClickView and
     * setNativeDate; it is null when the layout has no ad_btn, which is why the constructor and
     * setNativeDate test it before use.
     */
    private TextView adButton;

    public AnimatedAdView(Context context, ViewGroup parentView) {
        // rootView is read right after this call, so the superclass constructor must have set it
        // before returning.
        super(context, parentView);

        View bg = rootView.findViewById(R.id.light_bg);
        // findViewById returns null for an id absent from the layout, so the spin is only started
        // when the view exists.
        if (bg != null) {
            // One full turn from 0 to 360 degrees around the view's centre (0.5 of its own width
            // and height); with 3000 ms, linear timing and infinite repeats it turns at a steady
            // 120 degrees per second.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            bg.startAnimation(rotateAnimation);
        }

        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales between 70% and 105% of full size around the centre; REVERSE makes each 200
            // ms pass run back the other way, so the button pulses from 0.7 to 1.05 and back about
            // every 400 ms instead of snapping back.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation to the view; start() is what makes it begin
            // on the next frame.
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        // No title view is offered, so the superclass receives null here.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup view = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return view;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        // Returns the field cached by the constructor instead of searching rootView again;
        // getClickView hands out this same view.
        return adButton;
    }

    @Override
    @NonNull
    public View getClickView() {
        // The click target is the action button itself rather than the banner container.
        long start = System.currentTimeMillis();
        TextView view = adButton;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return view;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return 1;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layout_id = R.layout.yg_sdk_interction_style_5;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return layout_id;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return view;
    }

    @Override
    public void initRenderer() {
        long start = System.currentTimeMillis();
        // getCountdownView returns null if the layout lacks countdown_tv; the presenter copes with
        // that because updateCountdown checks the view before writing to it.
        setRenderer(new CountdownTextPresenter(getCountdownView()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
    }

    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        return view;
    }

    @Override
    public void setNativeDate(NativeAdData<?> data) {
        long start = System.currentTimeMillis();
        // The superclass binds the ad data first, so the caption set below replaces any button
        // text it may have written.
        super.setNativeDate(data);
        String des = data.getButtonText();
        // A missing button or caption, or a caption of two characters or fewer, leaves the button
        // untouched; a three-character caption passes this check.
        if (adButton != null && des != null && des.length() > 2) {
            des = data.getButtonText().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // After the replacement, a single trailing newline is dropped: for "Go\n" lastIndexOf
            // returns 2, which equals the length minus 1, so the text becomes "Go".
            if (des.lastIndexOf("\n") == des.length() - 1) {
                des = des.substring(0, des.length() - 1);
            }
            adButton.setText(des);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456208L)
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
    }

    /**
     * Writes each countdown value into the TextView held by TextViewHolder, formatting it and
     * parsing the result as HTML so the text can carry markup, and hides the view once the value
     * drops below zero.
     */
    public static class CountdownTextPresenter extends TextViewHolder {

        public CountdownTextPresenter(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int countdown) {
            long start = System.currentTimeMillis();
            TextView view = getView();
            if (view != null) {
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown)));
            }
            // The text is set before this check, so a negative value is still written once before
            // the view is hidden; zero keeps the view visible.
            if (countdown < 0) {
                ViewUtils.hide(view);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456208L)
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        }
    }
}
