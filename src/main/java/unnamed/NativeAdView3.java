/*
 * Builds the view for one native ad layout on top of AbstractBannerView, looking up every subview
 * by id in the inherited rootView. The constructor caches the bottom button and starts two endless
 * animations: a slow spin on the fo_light view and a quick pulse on the button. The getter
 * overrides hand the base class the views it asks for; getDescriptionView and getLogoView return
 * null. setNativeDate runs the base binding, then puts the rewritten ad description on the bottom
 * button, which is also the click view.
 */
package unnamed;

import android.content.Context;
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

public class NativeAdView3 extends AbstractBannerView {

    /**
     * Found once in the constructor and kept; it shows the text set by setNativeDate and is also
     * returned as the click view, so text and clicks share one widget.
     */
    private final TextView bottomButton;

    public NativeAdView3(Context context, ViewGroup adView) {
        super(context, adView);
        // rootView is read right after the superclass constructor, so it must already hold the
        // inflated layout by then.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
    /* 特效 */
        final View light = rootView.findViewById(R.id.fo_light);
        // light is used without a null check, so the layout must contain fo_light. The turn runs
        // from 0 to 360 degrees about the view's own centre; 6000 ms per turn with a linear
        // interpolator gives a steady 60 degrees per second.
        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(6000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        light.startAnimation(animation);
        // Scales both axes from 0.9 to 1.05 about the centre; with REVERSE mode the button grows
        // for 200 ms and shrinks for 200 ms, one full pulse every 400 ms, eased at both ends.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200L);

        ((View) bottomButton).setAnimation(scaleAnimation);
        // setAnimation only attaches the animation to the button; start() makes it begin on the
        // next drawn frame.
        scaleAnimation.start();
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // Looked up on each call rather than cached; a missing id yields null.
        TextView view = rootView.findViewById(R.id.sub_title);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456209L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.icon);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456209L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456210L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    
    public TextView getBottomButton() {
        long startTime = System.currentTimeMillis();
        TextView view = this.bottomButton;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456209L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456210L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Same object as getBottomButton, so the call-to-action button is the area that takes
        // clicks.
        TextView view = bottomButton;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456210L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456209L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutResId = R.layout.yg_sdk_interction_style_9;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456210L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public void initRenderer() {
        long startTime = System.currentTimeMillis();
        // getCountdownView does a fresh lookup here; the updater keeps that TextView, and its null
        // check makes updates do nothing if the id is missing.
        setRenderer(new CountdownTextUpdater(getCountdownView()));
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456210L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456209L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No separate description view is offered; the description reaches the screen through the
        // bottom button in setNativeDate.
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456209L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456209L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456210L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so no logo view comes from this class.
        return null;
    }

    @Override
    public void setNativeDate(NativeAdData<?> ad) {
        long startTime = System.currentTimeMillis();
        // The base class binds the ad first; the button text set below is applied after it and so
        // replaces any text the base put on that button.
        super.setNativeDate(ad);
        final String navDesc = ad.getDescription();

        // The button keeps its layout text when the description is null, when bottomButton is
        // null, or when the description has two characters or fewer.
        if (navDesc != null) {
            if (bottomButton != null) {
                if (navDesc.length() > 2) {
                    // The description is fetched again and passed through replaceAll, whose regex
                    // pattern and replacement both come from StringDecoder.
                    String bottomBtnText = ad.getDescription().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Drops one trailing newline: for a 7-character text ending in a newline,
                    // lastIndexOf gives 6, equal to length minus 1, so substring(0, 6) keeps the
                    // first 6 characters; two trailing newlines leave one.
                    if (bottomBtnText.lastIndexOf("\n") == bottomBtnText.length() - 1) {
                        bottomBtnText = bottomBtnText.substring(0, bottomBtnText.length() - 1);
                    }
                    bottomButton.setText(bottomBtnText);
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456210L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the countdown TextView in a TextViewHolder and writes each countdown value into the
     * view that getView returns.
     */
    public static class CountdownTextUpdater extends TextViewHolder {

        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int countdown) {
            long startTime = System.currentTimeMillis();
            final TextView textView = getView();
            if (textView != null) {
                // A positive count is passed as the argument to a format pattern from
                // StringDecoder; zero or a negative count shows a fixed text instead.
                if (countdown > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown));
                } else {
                    textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1711959456209L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
