/*
 * Binds a native ad to the news-style single-image layout, looking up each slot the base class
 * asks for inside rootView by resource id. Title, description and action button map to text views;
 * the single-image container serves as the banner area. The main image, icon and media slots
 * return null. setupImageStyle attaches a BannerImageLoader to that container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdViewHolder extends BaseNativeAdView {
    public NewsAdViewHolder(Context mContext, ViewGroup nativeContainer) {
        super(mContext, nativeContainer);
    }

    /**
     * The base class uses this layout; every id looked up below must exist in it, or findViewById
     * returns null.
     */
    @Override
    public int getLayoutId() {
          final long startTime = System.currentTimeMillis();
        final int layoutId = R.layout.yg_sdk_native_ad_style_12;
          final long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return layoutId;
    }

    /**
     * This container is also the target that setupImageStyle hands to BannerImageLoader, so each
     * call performs a fresh lookup of the same view.
     */
    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();
        final ViewGroup container = rootView.findViewById(R.id.news_single_img);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return container;
    }

    /**
     * Returns null because this layout has no separate main image; the icon slot below is likewise
     * null.
     */
    @Override
    public ImageView getMainImageView() {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return null;
    }

    @Override
    public ImageView getIconView() {
          final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return null;
    }

     /**
      * Title and description are plain TextViews found by id and are never cached between calls.
      */
     @Override
     public TextView getTitleView() {
         final long startTime = System.currentTimeMillis();
         final TextView titleView = rootView.findViewById(R.id.news_title);
         final long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
         return titleView;
     }

     @Override
     public TextView getDescriptionView() {
         final long startTime = System.currentTimeMillis();
         final TextView infoView = rootView.findViewById(R.id.news_info);
         final long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
         return infoView;
     }

     @Override
     @NonNull
     public View getClickView() {
         final long startTime = System.currentTimeMillis();
         final View actionView = getActionButton();
         final long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
         return actionView;
     }

     @Override
     public TextView getActionButton() {
         final long startTime = System.currentTimeMillis();
         final TextView buttonView = rootView.findViewById(R.id.tv_btn);
         final long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
         return buttonView;
     }


     public View getMediaView() {
         final long startTime = System.currentTimeMillis();
         final long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
         return null;
     }

    /**
     * Fetches the banner container again and wraps it with the flag set to true, replacing any
     * listener set before.
     */
    @Override
    public void setupImageStyle() {
        final long startTime = System.currentTimeMillis();
        setListener(new BannerImageLoader(getBannerContainer(), true));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456212L){System.out.println(""+elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
