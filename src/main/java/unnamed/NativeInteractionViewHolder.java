/*
 * Binds the yg_sdk_interction_style_4 layout to the views that AbstractBannerView asks for. Each
 * getter resolves a child of rootView by id on every call. getImageStyle returns the constant 1,
 * and getActionButton and getClickView both point at the same btn view. setNativeDate lets the
 * parent bind the data first and then loads the ad image into banner_2 through a new
 * ImageAdListener. Each method measures its run time and prints it only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionViewHolder extends AbstractBannerView {

    /**
     * All view setup is left to the parent constructor; this class keeps no fields of its own.
     */
    public NativeInteractionViewHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getDescriptionView() {
        long startMillis = System.currentTimeMillis();
        // The description view is looked up under des, and like every getter here it returns null
        // if the id is missing from the layout.
        TextView rc = (TextView) rootView.findViewById(R.id.des);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        // The elapsed milliseconds are printed only when they exceed this fixed threshold, and the
        // same check closes every method in this class.
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public ImageView getImageView() {
        long startMillis = System.currentTimeMillis();
        // The small icon view serves as the parent's image view, while banner_2 is returned
        // separately as the main image.
        ImageView rc = (ImageView) rootView.findViewById(R.id.little_icon);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startMillis = System.currentTimeMillis();
        // The banner container resolves to banner_container.
        ViewGroup rc = (ViewGroup) rootView.findViewById(R.id.banner_container);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public TextView getActionButton() {
        long startMillis = System.currentTimeMillis();
        // Resolves to the same btn view as getClickView.
        TextView rc = (TextView) rootView.findViewById(R.id.btn);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public int getImageStyle() {
        long startMillis = System.currentTimeMillis();
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same constant is returned for every ad, whatever data is bound.
        return 1;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startMillis = System.currentTimeMillis();
        // Same id as getActionButton, so only the button takes the ad click.
        View rc = rootView.findViewById(R.id.btn);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public ImageView getAdTagView() {
        long startMillis = System.currentTimeMillis();
        // The ad tag icon is looked up under its own id in this layout.
        ImageView rc = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public int getLayoutId() {
        long startMillis = System.currentTimeMillis();
        // Selects the layout that holds every id these getters look up.
        int rc = R.layout.yg_sdk_interction_style_4;
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public TextView getTitleView() {
        long startMillis = System.currentTimeMillis();
        // The title view is looked up under title.
        TextView rc = (TextView) rootView.findViewById(R.id.title);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public TextView getCountdownView() {
        long startMillis = System.currentTimeMillis();
        // The countdown text view is handed to the parent, which is what this override adds beyond
        // the fields of the base native view.
        TextView rc = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public View getCloseButton() {
        long startMillis = System.currentTimeMillis();
        // The close button is looked up under its own id in this layout.
        View rc = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public ImageView getMainImageView() {
        long startMillis = System.currentTimeMillis();
        // banner_2 is the main image, and setNativeDate fills it directly.
        ImageView rc = (ImageView) rootView.findViewById(R.id.banner_2);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    /**
     * 设置数据
     */
    @Override
    public void setNativeDate(NativeAdData<?> data) {
        long startMillis = System.currentTimeMillis();
        // The parent binds the data first, so the main image is loaded only after the standard
        // fields are set.
        super.setNativeDate(data);
        ImageView imageView = getMainImageView();
        // A layout without banner_2 skips image loading instead of failing here.
        if (imageView != null) {
            // A new listener is made on each call and onAdLoaded is invoked directly with the
            // data, so the image load starts right after binding.
            ImageAdListener imageAdListener = new ImageAdListener(imageView);
            imageAdListener.onAdLoaded(data);
        }
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959456208L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
