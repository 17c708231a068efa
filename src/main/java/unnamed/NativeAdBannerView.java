/*
 * Binds the views of one native ad layout for a banner style. The constructor finds the marquee
 * border view in rootView, styles it by BORDER_STYLE and hides it until setHasBeenShown shows it.
 * The getters look up child views of rootView by id, while the image, description and logo getters
 * return null. Image handling goes through setupImageStyle instead, which hands the banner
 * container from getBannerContainer to a BannerImageLoader. Every method times its own body and
 * prints the elapsed time only when it exceeds a constant threshold.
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
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdBannerView extends BaseNativeAdView {

    /**
     * Kept as a plain View and cast to AdMarqueeView at each use; null when the layout has no such
     * id, in which case all styling and hiding is skipped.
     */
    private final View adMarqueeView;

    public NativeAdBannerView(Context context, ViewGroup viewGroup, int BORDER_STYLE) {
        super(context, viewGroup);
        adMarqueeView = rootView.findViewById(R.id.adMarqueeView);
        
        if (adMarqueeView != null) {
            ((AdMarqueeView) adMarqueeView).setAdMarqueeViewStyle(BORDER_STYLE);
            // Style 2 sets one pair of equal colors, style 3 sets two three-color arrays, and any
            // other value gets only setAdMarqueeViewStyle with no color call.
            if (BORDER_STYLE == 2) {
                ((AdMarqueeView) adMarqueeView).setColors(new int[]{0xFFFF9CB1, 0xFFFF9CB1});
            } else if (BORDER_STYLE == 3) {
                ((AdMarqueeView) adMarqueeView).setMultiColors(
                        new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41},
                        new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC});
            }
            // Hidden right after styling, so the border stays invisible until setHasBeenShown
            // shows it.
            ViewUtils.hide(adMarqueeView);
        }
    }


    @Override
    public TextView getTitleView() {
        long begin_ = System.currentTimeMillis();
        
        TextView result = rootView.findViewById(R.id.tv_ad_title);
        
        long execTime = System.currentTimeMillis() - begin_;
        // The elapsed time is printed only when it is greater than this constant, which is the
        // same pattern in every method below.
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        long begin_ = System.currentTimeMillis();
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No image view is exposed for this style; images are placed through the banner container
        // set up in setupImageStyle.
        return null;
    }

    @Override
    public void setupImageStyle() {
        long begin_ = System.currentTimeMillis();
        
        // The loader is built around the fl_ad_img container looked up right now, so that
        // container must already exist in rootView when this runs.
        setListener(new BannerImageLoader(getBannerContainer()));
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long begin_ = System.currentTimeMillis();
        
        // Container that receives the banner image; it is also the one passed to BannerImageLoader
        // in setupImageStyle.
        ViewGroup result = rootView.findViewById(R.id.fl_ad_img);
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getActionButton() {
        long begin_ = System.currentTimeMillis();
        
        TextView result = rootView.findViewById(R.id.tv_ad_btn);
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long begin_ = System.currentTimeMillis();
        
        // May be null when the layout lacks fl_shake_group, matching the @Nullable annotation.
        ViewGroup result = rootView.findViewById(R.id.fl_shake_group);
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setHasBeenShown(boolean hasBeenShown) {
        long begin_ = System.currentTimeMillis();
        
        super.setHasBeenShown(hasBeenShown);
        // The marquee is shown on every call, whether hasBeenShown is true or false, after the
        // base class has handled the flag.
        ViewUtils.show(adMarqueeView);
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long begin_ = System.currentTimeMillis();
        
        // Uses the same id as getActionButton, so the click view and the action button are one
        // view; the @NonNull promise holds only if the layout contains tv_ad_btn.
        View result = rootView.findViewById(R.id.tv_ad_btn);
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long begin_ = System.currentTimeMillis();
        
        ImageView result = rootView.findViewById(R.id.iv_tag);
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long begin_ = System.currentTimeMillis();
        
        // Every id looked up by the getters in this class has to exist in this layout for them to
        // return non-null views.
        int result = R.layout.yg_sdk_native_ad_style_10;
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long begin_ = System.currentTimeMillis();
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description view for this style, so callers get null.
        return null;
    }

    @Override
    public View getCloseButton() {
        long begin_ = System.currentTimeMillis();
        
        View result = rootView.findViewById(R.id.close_btn);
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    public ImageView getLogoView() {
        long begin_ = System.currentTimeMillis();
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456211L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
