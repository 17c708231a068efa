/*
 * Maps a second layout onto the view getters that AbstractBannerView calls, resolving each one
 * from rootView by resource id. Besides the base views, it exposes a countdown view and uses a
 * bottom container as the click area. It returns no ad tag or logo view, and it sets up no image
 * style. setNativeDate first lets the base class take the ad data, then fills a second small icon,
 * title and subtitle from the same data. Each method prints its elapsed milliseconds with a
 * decoded suffix only when they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SceneAdViewHolder extends AbstractBannerView {

    public SceneAdViewHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // The description comes from sub_title, while the parallel sub_title_2 view is filled
        // separately in setNativeDate.
        TextView texView = rootView.findViewById(R.id.sub_title);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return texView;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.icon);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setupImageStyle() {
        // Does nothing besides timing itself, so no image loader is attached to the
        // fl_empty_ad_container container, unlike holders that call setListener here.
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The banner container is fl_empty_ad_container, and a null is returned if the layout does
        // not contain it.
        ViewGroup container = rootView.findViewById(R.id.fl_empty_ad_container);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.tv_view);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The whole bottom_container group is reported as the clickable area, rather than the
        // tv_view action button alone.
        View view = rootView.findViewById(R.id.bottom_container);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        // No lookup is made, and the method always returns null, so this layout reports no ad tag
        // view.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Every id used in this class, including the extra ones in setNativeDate, is resolved
        // against this layout.
        int id = R.layout.yg_sdk_interction_style_6;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.title);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis();
        // Exposes the countdown text view, which the base class can use. The base class may be the
        // only caller.
        TextView textView = rootView.findViewById(R.id.sceneAdSdk_count_down_close);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View closeView = rootView.findViewById(R.id.iv_close);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    
    /**
     * Not an override. It always returns null, so no logo view is offered.
     */
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdData<?> data) {
        long start = System.currentTimeMillis();
        // The base class receives the data first, including null. The extra views below are filled
        // only for non-null data, so a null ad leaves them as they were.
        super.setNativeDate(data);
        if (data != null) {
            // Universal Image Loader's singleton loads the icon URL into iv_app_icon_small with
            // simple default options, and it must already be initialised before this runs. The
            // casts and setText calls throw if title_2, sub_title_2 or iv_app_icon_small are
            // missing from the layout.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .displayImage(data.getIconUrl(), (ImageView) rootView.findViewById(R.id.iv_app_icon_small), com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple());
            ((TextView) rootView.findViewById(R.id.title_2)).setText(data.getTitle());
            ((TextView) rootView.findViewById(R.id.sub_title_2)).setText(data.getDescription());
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456210L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
