/*
 * Binds a native ad layout built around a single image area plus a title; every other optional
 * view (subtitle, ad tag, action button, close button, main image) is reported as absent with
 * null. setupImageStyle hands the image container to a BannerImageLoader through the inherited
 * setListener. The same container is returned as the click target. Because getCloseButton returns
 * null, the close handling in BaseAdViewHolder.setNativeDate is skipped for this style.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdStyleThirtyFive extends BaseAdViewHolder {
    public AdStyleThirtyFive(Context context, ViewGroup mContainer) {
        super(context, mContainer);
    }

    @Override
    public TextView getSubtitleView() {long t = System.currentTimeMillis();try {
        return null;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void setupImageStyle() {long t = System.currentTimeMillis();try {
        // getBannerContainer runs findViewById at this point, so rootView must already be inflated
        // when setupImageStyle is called.
        setListener(new BannerImageLoader(getBannerContainer()));
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public ViewGroup getBannerContainer() {long t = System.currentTimeMillis();try {
        // This container is shared by the image loader and the click handling.
        return rootView.findViewById(R.id.news_single_img);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public TextView getTitleView() {long t = System.currentTimeMillis();try {
        return rootView.findViewById(R.id.news_title);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public ImageView getAdTagView() {long t = System.currentTimeMillis();try {
        return null;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @NonNull
    @Override
    public View getClickView() {long t = System.currentTimeMillis();try {
        // With no action button, the image container is the click target; its non-null result
        // relies on the layout containing news_single_img.
        return getBannerContainer();
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public TextView getActionButton() {long t = System.currentTimeMillis();try {
        // A null here means the style has no call-to-action text.
        return null;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int getLayoutId() {long t = System.currentTimeMillis();try {
        // The IDs used by getBannerContainer and getTitleView must exist in this layout.
        return R.layout.yg_sdk_native_ad_style_13;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public View getCloseButton() {long t = System.currentTimeMillis();try {
        // Returning null means BaseAdViewHolder.setNativeDate never shows or wires a close button
        // for this style.
        return null;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public ImageView getMainImageView() {long t = System.currentTimeMillis();try {
        return null;
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456212L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
