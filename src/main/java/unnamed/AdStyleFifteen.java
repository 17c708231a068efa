/*
 * Supplies the views for a native ad layout with no banner image: a title, subtitle, icon, ad tag,
 * action button and close button, each looked up by ID in the inherited rootView on every call.
 * Unlike the image styles, it has no main image and registers no image loader, and the whole root
 * serves as the banner container. Clicks go through the action button. Data binding is left to
 * BaseAdViewHolder.setNativeDate, which shows and wires the close button because getCloseButton
 * returns a real view here.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * Each getter searches the view tree again rather than keeping a reference, so results follow
 * whatever rootView currently holds.
 */
public class AdStyleFifteen extends BaseAdViewHolder {
    public AdStyleFifteen(Context context, ViewGroup mContainer) {
        super(context, mContainer);
    }

    @Override
    public TextView getSubtitleView() {long t = System.currentTimeMillis();try {
        // findViewById returns null when the inflated layout lacks this ID, so callers must
        // tolerate a null subtitle.
        return rootView.findViewById(R.id.sub_title);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Left empty, so no image loader listener is installed; this style shows only the icon and
     * text.
     */
    @Override
    public void setupImageStyle() {long t = System.currentTimeMillis();try {
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456219L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public ViewGroup getBannerContainer() {long t = System.currentTimeMillis();try {
        // Returning the root itself means any code that works on the banner container acts on the
        // entire ad view.
        return rootView;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public TextView getActionButton() {long t = System.currentTimeMillis();try {
        return rootView.findViewById(R.id.btn);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public ImageView getImageView() {long t = System.currentTimeMillis();try {
        return rootView.findViewById(R.id.icon);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public TextView getTitleView() {long t = System.currentTimeMillis();try {
        return rootView.findViewById(R.id.title);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public ImageView getAdTagView() {long t = System.currentTimeMillis();try {
        return rootView.findViewById(R.id.ad_tag);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @NonNull
    @Override
    public View getClickView() {long t = System.currentTimeMillis();try {
        // The declared non-null result holds only if the layout from getLayoutId contains the btn
        // ID.
        return getActionButton();
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int getLayoutId() {long t = System.currentTimeMillis();try {
        // Every ID looked up by the getters in this class is expected to exist in this layout.
        return R.layout.yg_sdk_native_ad_style_no_banner;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public View getCloseButton() {long t = System.currentTimeMillis();try {
        // A non-null result here lets BaseAdViewHolder.setNativeDate make the button visible and
        // attach the close handler.
        return rootView.findViewById(R.id.close_btn);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public ImageView getMainImageView() {long t = System.currentTimeMillis();try {
        // There is no large image in this style; callers must handle null.
        return null;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void setNativeDate(NativeAdData<?> adData) {long t = System.currentTimeMillis();try {
        // Adds nothing beyond the parent behaviour, which binds the data and then wires the close
        // button.
        super.setNativeDate(adData);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456220L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
