/*
 * Binds one native ad style to its layout by giving BaseNativeAdView the layout id and the child
 * views of rootView for the title, the single-image container, the ad tag and the click target.
 * Subtitle, description and icon return null, so this style has none of those. setupImageStyle
 * attaches a BannerImageLoader to the image container with a rounded-corner radius taken from
 * resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView extends BaseNativeAdView {
    public NewsNativeAdView(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getTitleView() {
        long t = System.currentTimeMillis();
        // findViewById returns null if the id is missing from the inflated layout, and the cast
        // requires that view to be a TextView.
        TextView v =(TextView)  this.rootView.findViewById(R.id.news_title);
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public void setupImageStyle() {
        long t = System.currentTimeMillis();
        // getBannerContainer is looked up again here, so this must run after rootView holds the
        // layout; getDimensionPixelSize converts the corner dimension to whole pixels.
        this.setListener(new BannerImageLoader(this.getBannerContainer(),
                this.rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long t = System.currentTimeMillis();
        // The view with this id must be a ViewGroup, or the cast throws ClassCastException.
        ViewGroup v = (ViewGroup) this.rootView.findViewById(R.id.news_single_img);
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public TextView getSubtitleView() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means this layout has no subtitle view, so any caller has to allow for null.
        return null;
    }

    @NonNull

    public View getAdView() {
        // Returns rootView itself, which is marked NonNull, so the whole inflated layout is the ad
        // view.
        long t = System.currentTimeMillis();
        ViewGroup v = this.rootView;
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  v;
    }

    @Override
    public ImageView getAdTagView() {
        long t =  System.currentTimeMillis();
        ImageView v = (ImageView) this.rootView.findViewById(R.id.ad_tag);
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public int getLayoutId() {
        long t = System.currentTimeMillis();
        // Every id looked up in this class has to exist in this layout for the lookups to return
        // views.
        int v =  R.layout.yg_sdk_native_ad_style_25;
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public TextView getDescriptionView() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description view exists in this style, so the method returns null.
        return null;
    }

    @Override
    public View getClickView() {
        long t = System.currentTimeMillis();
        // The click target is the iv_btn child, not rootView.
        View v =  this.rootView.findViewById(R.id.iv_btn);
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public ImageView getIconView() {
        long t = System.currentTimeMillis();
        long e = System.currentTimeMillis() - t;
        if (e > 1711959456215L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no icon view, so the method returns null.
        return null;
    }
}
