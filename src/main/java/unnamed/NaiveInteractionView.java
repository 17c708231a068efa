/*
 * Builds a full-screen interstitial ad by mapping the inherited AbstractBannerView hooks onto the
 * views of one layout. The image and logo hooks return null instead. setupImageStyle registers an
 * ImageBannerBinder over the big-image container and the little-image strip. When ad data arrives,
 * the binder either fills the strip with up to three thumbnails or hands the ad to a
 * BannerImageLoader for one picture in the big container. Every lookup reads the inherited
 * rootView, so the getters depend on that root already holding this layout.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

/**
 * @description: 朴素的全屏插屏
 **/

public class NaiveInteractionView extends AbstractBannerView {

    /**
     * Upper bound on the thumbnails renderMultipleImages adds. With five URLs only the first three
     * positions are used; with two URLs both are.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    public NaiveInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The getters below look up IDs from this layout. Switching to another layout requires all
        // those IDs to exist there, or findViewById returns null for the missing ones.
        int layoutId = R.layout.yg_sdk_interction_style_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        // There is no single image-view slot here, because images are drawn by ImageBannerBinder.
        // Callers of this hook always get null.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupImageStyle() {
        long startTime = System.currentTimeMillis();
        // Both containers are looked up once, here, so the binder keeps fixed references.
        // findViewById infers LinearLayout from the constructor parameter, so the strip must be a
        // LinearLayout in the layout or a ClassCastException is thrown.
        setListener(new ImageBannerBinder(getBannerContainer(), rootView.findViewById(R.id.naive_interction_little_img_container)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The view with this ID serves as the big-image container, so it must be a ViewGroup in
        // the layout.
        ViewGroup group = rootView.findViewById(R.id.naive_interction_bigimg_iv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // Looks up the close button by ID in rootView.
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    
    public ImageView getLogoView() {
        // Returns null, so this layout offers no logo view.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        // Countdown text and ad tag are both plain lookups in rootView.
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull

    public View getTitleImage() {
        long startTime = System.currentTimeMillis();
        // Looks up the title image by ID in rootView.
        View view = rootView.findViewById(R.id.interction_title_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456205L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    /**
     * Listener that renders an ad's images into either a thumbnail strip or a single big
     * container, depending on how many image URLs the ad carries. It is a static nested class, so
     * it holds no reference to the outer view, only the two containers passed in.
     */
    public static class ImageBannerBinder extends AspectRatioHolder {
        private LinearLayout imageContainer;
        /**
         * Display options are fetched once per binder and reused for every thumbnail request.
         */
        private DisplayImageOptions imageLoader = ImageLoadHelper.getOptions();
        private ViewGroup container;

        /**
         * Either argument may be null. renderMultipleImages returns early on a null strip, but
         * renderSingleAdImage does not check container.
         */
        public ImageBannerBinder(ViewGroup container, LinearLayout imageContainer) {
            this.container = container;
            this.imageContainer = imageContainer;
        }

        @Override
        public void onAdLoaded(NativeAdData<?> ad) {
            long startTime = System.currentTimeMillis();
            // A null ad is ignored. More than one URL selects the strip; a null list, an empty
            // list or a single URL goes to renderSingleAdImage. For example, 2 URLs produce
            // thumbnails and 1 URL produces a single image.
            if (ad != null) {
                List<String> all = ad.getImageUrls();
                if (all != null && all.size() > 1) {
                    renderMultipleImages(ad);
                } else {
                    renderSingleAdImage(ad);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Only called after onAdLoaded has checked that ad and its URL list are non-null and the
         * list has more than one entry. This method relies on that when it reads the list again.
         */
        private void renderMultipleImages(NativeAdData<?> ad) {
            long startTime = System.currentTimeMillis();
            if (imageContainer == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456205L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // Clearing first stops repeated loads from stacking thumbnails from earlier ads.
            imageContainer.removeAllViews();
            List<String> all = ad.getImageUrls();
            // For 5 URLs count is min(5, 3) = 3; for 2 URLs it is 2.
            int count = Math.min(all.size(), MAX_IMAGE_COUNT);
            for (int i = 0; i < count; i++) {
                String imgUrl = all.get(i);
                // Null or empty URLs are skipped without replacement, because the cap counts
                // positions, not valid URLs. With ["", a, b, c], count is 3, so only a and b are
                // shown.
                if (TextUtils.isEmpty(imgUrl)) {
                    continue;
                }
                ImageView img = new ImageView(imageContainer.getContext());
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setBackgroundColor(imageContainer.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                // Adding the view first lets the LinearLayout generate default
                // LinearLayout.LayoutParams for it. Before addView, getLayoutParams on a new
                // ImageView returns null, and the cast and field writes below would fail.
                imageContainer.addView(img);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                // -1 is MATCH_PARENT, so each thumbnail fills the strip's height.
                params.height = -1;
                // Each thumbnail gets a fixed width of 104, a left margin of 2.5 and a right
                // margin of 2.0, each passed through TimedConverter.timedFloor first.
                params.width = TimedConverter.timedFloor(104.0F);
                params.setMargins(TimedConverter.timedFloor(2.5F), 0, TimedConverter.timedFloor(2.0F), 0);
                img.setLayoutParams(params);
                // ImageLoader fetches asynchronously, so the thumbnail is already added and sized
                // before its bitmap arrives.
                ImageLoader.getInstance().displayImage(imgUrl, img, imageLoader);
            }
            // The strip is shown even when every URL was skipped, which leaves it visible but
            // empty.
            ViewUtils.show(imageContainer);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        private void renderSingleAdImage(NativeAdData<?> ad) {
            long startTime = System.currentTimeMillis();
            // A fresh loader is built on every call, so no state carries over between ads. Style 1
            // is set before onAdLoaded so that it is in place when the ad is handed over.
            BannerImageLoader bidi = new BannerImageLoader(container);
            bidi.setImageStyle(1);
            bidi.onAdLoaded(ad);
            ViewUtils.show(container);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
