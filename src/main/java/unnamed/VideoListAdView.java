/*
 * Native ad item for a video list, built on BaseAdViewHolder with only an image container, one
 * text view and a close button. The whole rootView is the click target, so a tap anywhere on the
 * item counts. The title, image, action button, ad tag and logo getters all return null. The ad
 * text is exposed through getDescriptionView, which uses the view with id title. setupImageStyle
 * loads images through a BannerImageLoader bound to image_container.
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
 * 视频列表原生广告条目
 */
public class VideoListAdView extends BaseAdViewHolder {

    /**
     * Adds nothing to the base constructor; there is no style type and no extra view to hide as in
     * MarqueeAdView.
     */
    public VideoListAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Returns null; the item's only text view is handed out as the description instead.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Same wiring as MarqueeAdView, but the loader targets image_container, resolved at the moment
     * this runs.
     */
    @Override
    public void setupImageStyle() {
        long startTime = System.currentTimeMillis();
        setListener(new BannerImageLoader(getBannerContainer()));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.image_container);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * No action button in this item; taps are taken by the whole rootView through getClickView.
     */
    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public @NonNull
    View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = rootView;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_video_home_list_ad_item;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Looks up R.id.title even though this is the description slot, so a caller that sets
     * description text writes into that view.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.title);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * findViewById returns null when the item layout has no close_btn.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View result = rootView.findViewById(R.id.close_btn);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    /**
     * Always returns null.
     */
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959456219L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
