/*
 * Binds one native ad layout to the views that the BaseNativeAdView parent asks for. Each getter
 * looks up a child of rootView by id on every call and caches nothing, so a missing id gives null.
 * The constructor finds the marquee view once and styles it if present, and setHasBeenShown shows
 * the marquee after the parent's own handling. getMainImageView returns null and setupImageStyle
 * applies no styling. Each method measures its run time and prints it only above a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdViewHolder extends BaseNativeAdView {

    /**
     * Stored as a plain View and cast to AdMarqueeView only where it is styled; it stays null when
     * the layout has no adMarqueeView, and setHasBeenShown still passes that null to
     * ViewUtils.show.
     */
    private final View marqueeView;

    public NativeAdViewHolder(Context context, ViewGroup container) {
        super(context, container);
        // rootView is read right after super returns, so the parent constructor must already have
        // set it.
        this.marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // The null guard lets a layout without the marquee pass; the casts below assume that a
        // found view is an AdMarqueeView, style 3 and two arrays of three colors each are applied
        // as given.
        if (marqueeView != null) {
            ((AdMarqueeView) this.marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) this.marqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startMillis = System.currentTimeMillis();
        // The description view is looked up anew on each call instead of being kept in a field
        // like the marquee view.
        TextView rc = (TextView) rootView.findViewById(R.id.tv_ad_desc);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        // The elapsed milliseconds are printed only when they exceed this fixed threshold, and the
        // same check closes every method in this class.
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public ImageView getImageView() {
        long startMillis = System.currentTimeMillis();
        // The icon is looked up under tv_ad_icon, which is the view the parent receives as its
        // image view.
        ImageView rc = (ImageView) rootView.findViewById(R.id.tv_ad_icon);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    /**
     * Overrides the parent hook with an empty body apart from timing, so this layout gets no extra
     * image styling here.
     */
    @Override
    public void setupImageStyle() {
        long startMillis = System.currentTimeMillis();
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startMillis = System.currentTimeMillis();
        // The banner container resolves to fl_ad_img.
        ViewGroup rc = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public TextView getActionButton() {
        long startMillis = System.currentTimeMillis();
        // Resolves to the same tv_ad_btn view as getClickView, so the action button is also the
        // click target.
        TextView rc = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public void setHasBeenShown(boolean isHasVideo) {
        long startMillis = System.currentTimeMillis();
        // The parent's handling runs first and the marquee is shown after it.
        super.setHasBeenShown(isHasVideo);
        ViewUtils.show(marqueeView);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long startMillis = System.currentTimeMillis();
        // Same id as getActionButton, so a click is registered only on the button and not on the
        // whole ad.
        View rc = rootView.findViewById(R.id.tv_ad_btn);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public ImageView getAdTagView() {
        long startMillis = System.currentTimeMillis();
        // The ad tag icon is looked up under iv_tag.
        ImageView rc = (ImageView) rootView.findViewById(R.id.iv_tag);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public int getLayoutId() {
        long startMillis = System.currentTimeMillis();
        // Selects the layout whose ids all the getters in this class look up.
        int rc = R.layout.yg_sdk_native_ad_style_28;
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public TextView getTitleView() {
        long startMillis = System.currentTimeMillis();
        TextView rc = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public View getCloseButton() {
        long startMillis = System.currentTimeMillis();
        // The close button is looked up under close_btn on each call.
        View rc = rootView.findViewById(R.id.close_btn);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public ImageView getMainImageView() {
        long startMillis = System.currentTimeMillis();
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456216L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null on every call, so this layout offers no main image view to the parent.
        return null;
    }
}
