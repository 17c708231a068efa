/*
 * Shows the first image of a loaded native ad in the given ImageView through the Universal Image
 * Loader singleton, using the shared display options.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.widget.ImageView;

import java.util.List;

public class ImageAdListener extends AspectRatioHolder {

    private ImageView imageView;

    public ImageAdListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAdLoaded(NativeAdData<?> ad) {
        long startTime = System.currentTimeMillis();
        // Nothing happens when no view was given or the ad has no image URLs; any URLs after the
        // first are ignored.
        if (null != imageView) {
            List<String> urls = ad.getImageUrls();
            if (urls != null && !urls.isEmpty()) {
                ImageLoader.getInstance().displayImage(urls.get(0), imageView, ImageLoadHelper.getOptions());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
