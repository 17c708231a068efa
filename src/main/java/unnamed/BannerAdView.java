/*
 * Supplies the banner ad layout and the child views inside it to the BaseAdViewHolder it extends.
 * Each getter looks up a child by id in the inherited rootView, so every id used must exist in the
 * layout that getLayoutId names. The two setters only store values, and getActionButton reads them
 * when it styles the button, so they must be called before it to take effect. Every method times
 * itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class BannerAdView extends BaseAdViewHolder {
    /**
     * Default button gradient, given as two signed ARGB ints; both lie between -16777216 and 0, so
     * their alpha byte is 0xFF and they are opaque.
     */
    private int[] gradientColors = new int[]{-703155, -3656204};
    /**
     * Parsed once for each instance. Color.parseColor throws IllegalArgumentException on text it
     * does not accept, and that would abort construction.
     */
    private int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public BannerAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_des);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_icon);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    public void setTextColor(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.textColor = i;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setupImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        // The loader draws into the container that getBannerContainer returns, so
        // ad_view_container must be in the layout.
        BannerImageLoader bannerViewImageLoader = new BannerImageLoader(getBannerContainer());
        bannerViewImageLoader.setImageStyle(getImageStyle());
        // setListener is inherited, and the loader is handed to it without being kept in a field
        // here.
        setListener(bannerViewImageLoader);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.ad_view_container);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_btn);
        // A gradient is drawn only with at least two colors. setGradientColors pads a single color
        // to two, so that input still passes this check.
        if (gradientColors != null && gradientColors.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            // The radius of 22 goes through TimedConverter.timedFloor first, and the drawable gets
            // whatever that returns.
            gradientDrawable.setCornerRadius(TimedConverter.timedFloor(22.0f));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // This replaces the layout's own button background. If ad_btn is missing from the
            // layout, textView is null and this call fails.
            textView.setBackground(gradientDrawable);
        }
        // 0 is the unset value: a color of 0 is skipped, and the layout's text color stays in
        // place.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }


    /**
     * 设置按钮颜色
     */
    public void setGradientColors(int[] iArr) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null or empty input keeps the current colors. Example: {0xFF112233} becomes {0xFF112233,
        // 0xFF112233}, which gives a flat fill. An array with two or more colors is stored by
        // reference, so later edits by the caller show up on the next getActionButton.
        if (iArr != null && iArr.length > 1) {
            this.gradientColors = iArr;
        } else if (iArr != null && iArr.length == 1) {
            this.gradientColors = new int[]{iArr[0], iArr[0]};
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @NonNull
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Although the method is marked @NonNull, findViewById returns null when click_view is
        // absent, so the layout must define it.
        View findViewById = rootView.findViewById(R.id.click_view);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.layout.yg_sdk_video_draw_style_layout;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @ImageStyle
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always 2; setupImageStyle passes this value to the BannerImageLoader.
        int i = 2;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.ad_title);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    public View getMediaView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so callers must cope with having no media view.
        return null;
    }

    
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959456221L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so this holder offers no logo view.
        return null;
    }
}
