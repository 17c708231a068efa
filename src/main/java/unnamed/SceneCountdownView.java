/*
 * Renders a banner whose bottom button pulses and whose header switches from a countdown to a
 * title image once the count reaches zero. The constructor starts an endless scale animation on
 * the bottom button. setNativeDate writes the ad title into that button, which is also the click
 * target. initRenderer installs a CountdownTextHolder on the countdown TextView. Its
 * updateCountdown shows each positive count and, at zero or below, hides the countdown row and
 * reveals the title image through the two static accessors.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SceneCountdownView extends AbstractBannerView {
    /**
     * These initializers run after super(context, viewGroup) returns and before the constructor
     * body, so the superclass constructor must already have set rootView; the animation below
     * needs bottomButton to be non-null.
     */
    private TextView bottomButton = ((TextView) this.rootView.findViewById(R.id.bottom_btn));
    private LinearLayout countdownTitleLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_countdown_title));
    private ImageView sceneTitleImage = ((ImageView) this.rootView.findViewById(R.id.scene_title_iv));

    public SceneCountdownView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Scales from 90% to 100% in both axes; type 1 is Animation.RELATIVE_TO_SELF, so the 0.5
        // pivots sit at the view's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f);
        // Mode 2 is Animation.REVERSE and count -1 is INFINITE: the button grows for 200 ms, then
        // shrinks for 200 ms, giving a 400 ms pulse that repeats indefinitely.
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        this.bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Used by CountdownTextHolder to reach the title image; returns the view captured at
     * construction rather than looking it up again.
     */
    public static ImageView getSceneTitleImage(SceneCountdownView sceneCountdownView) {
        long j = System.currentTimeMillis();
        ImageView imageView = sceneCountdownView.sceneTitleImage;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Used by CountdownTextHolder to reach the countdown title row captured at construction.
     */
    public static LinearLayout getCountdownTitleLayout(SceneCountdownView sceneCountdownView) {
        long j = System.currentTimeMillis();
        LinearLayout linearLayout = sceneCountdownView.countdownTitleLayout;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return linearLayout;
    }

    /**
     * The title goes into the sub-title view of this layout, looked up on each call.
     */
    @Override
    public TextView getTitleView() {
        long j = System.currentTimeMillis();
        TextView textView = (TextView) this.rootView.findViewById(R.id.sceneadsdk_sub_title);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * This layout has no standalone image view, so null is returned.
     */
    @Override
    public ImageView getImageView() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The cast assumes this id names a ViewGroup; any other view type throws ClassCastException.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long j = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.advanced_view_container);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Uses the same id as the bottomButton field, so it returns the pulsing button, though through
     * a fresh findViewById call.
     */
    @Override
    public TextView getActionButton() {
        long j = System.currentTimeMillis();
        TextView textView = (TextView) this.rootView.findViewById(R.id.bottom_btn);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Always returns the fixed style value 1.
     */
    @Override
    public int getImageStyle() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Unlike layouts that use the whole root, only the pulsing bottom button counts as the click
     * target here.
     */
    @Override
    @NonNull
    public View getClickView() {
        long j = System.currentTimeMillis();
        TextView textView = this.bottomButton;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Null if the layout has no view with this id.
     */
    @Override
    public ImageView getAdTagView() {
        long j = System.currentTimeMillis();
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.ad_tag);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * The layout resource whose ids every lookup in this class relies on.
     */
    @Override
    public int getLayoutId() {
        long j = System.currentTimeMillis();
        int i = R.layout.yg_sdk_interction_style_12;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Wraps the countdown TextView in a CountdownTextHolder and passes it to setRenderer, so that
     * holder's updateCountdown drives the countdown text and the header swap.
     */
    @Override
    public void initRenderer() {
        long j = System.currentTimeMillis();
        setRenderer(new CountdownTextHolder(getCountdownView()));
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This layout has no description view.
     */
    @Override
    public TextView getDescriptionView() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Looked up on each call; initRenderer takes its view from here, so a missing id leaves the
     * holder with a null view.
     */
    @Override
    public TextView getCountdownView() {
        long j = System.currentTimeMillis();
        TextView textView = (TextView) this.rootView.findViewById(R.id.native_interction_countdown_text);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Null if the layout lacks this id.
     */
    @Override
    public View getCloseButton() {
        long j = System.currentTimeMillis();
        View findViewById = this.rootView.findViewById(R.id.close_btn);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    
    /**
     * This layout has no logo view.
     */
    public ImageView getLogoView() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The base class receives the data first; then the bottom button's text is replaced with the
     * ad title. A null adData skips that step, so the button keeps its previous text.
     */
    @Override
    public void setNativeDate(NativeAdData<?> adData) {
        long j = System.currentTimeMillis();
        super.setNativeDate(adData);
        if (adData != null) {
            this.bottomButton.setText(adData.getTitle());
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456206L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An inner (non-static) class, so it can reach the enclosing view's header views through
     * SceneCountdownView.this.
     */
    public class CountdownTextHolder extends TextViewHolder {
        public CountdownTextHolder(TextView textView) {
            super(textView);
        }

        @Override // unnamed.TextViewHolder
        public void updateCountdown(int i) {
            long j = System.currentTimeMillis();
            TextView view = getView();
            // A null view, from a missing countdown id, makes the whole update do nothing,
            // including the header swap.
            if (view != null) {
                // Example: i = 5 formats 5 into the decoded pattern and shows it; i = 0 or a
                // negative value takes the else branch instead and leaves the text as it was.
                if (i > 0) {
                    view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(i)));
                } else {
                    // 8 is View.GONE and 0 is View.VISIBLE, so the countdown row leaves the layout
                    // and the title image appears in its place; later calls at zero only reapply
                    // the same visibility.
                    SceneCountdownView.getCountdownTitleLayout(SceneCountdownView.this).setVisibility(8);
                    SceneCountdownView.getSceneTitleImage(SceneCountdownView.this).setVisibility(0);
                }
            }
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1711959456206L) {
                System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
