/*
 * Renders one banner item into a container. When the ad data supplies its own view, that view is
 * attached and the container height is corrected after the first layout according to the video
 * mode. Otherwise the first image URL is fetched with Universal Image Loader into a new ImageView,
 * with one retry on failure. When loading succeeds, the bitmap is applied by a task posted to the
 * container, and the container height is derived from its width and the image aspect ratio. If the
 * container has no width yet, that work waits for a layout-change listener. setImageStyle and
 * setVideoMode must be called before onAdLoaded, or before the load finishes, for their values to
 * take effect.
 */
package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: 负责Banner中图片/广告View的加载与渲染
 */
public class BannerImageLoader extends AspectRatioHolder {

    /**
     * 标准图样式(宽高比 16:9)
     */
    public static final int DEFAULT_STYLE = 1;
    /**
     * Log tag passed to every LogUtil call made with TAG in this class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 父布局
     */
    public ViewGroup container;
    /**
     * 图片样式
     */
    @ImageStyle
    private int imageStyle = DEFAULT_STYLE;
    /**
     * 视频播放方式
     */
    @VideoMode
    private int videoMode = 0;
    /**
     * 图片链接
     */
    private String imageUrl;
    /**
     * 是否已添加布局变化监听
     */
    private boolean layoutListenerSet = false;
    /**
     * When true, createImageView builds an auto-circle RoundImageView, and this check wins over
     * both cornerRadius and the per-corner radii.
     */
    private boolean autoCircle;
    /**
     * Uniform corner radius, used only when greater than 0; the constructors pass -1 to mean no
     * uniform rounding.
     */
    private int cornerRadius;
    /**
     * Set only by the four-corner constructor; createImageView checks it after autoCircle and
     * cornerRadius.
     */
    private boolean customCorner;
    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomRight;
    private int cornerBottomLeft;
    /**
     * Counts tryLoad calls, not the first request, so the first failure triggers one reload and
     * the second only logs an error. It is never reset, so each instance gets one retry in total.
     */
    private int loadCount;
    /**
     * Guards the deferred rescale in the layout listener: getAndIncrement returns 0 only on its
     * first call, so the rescale runs at most once per instance.
     */
    private final AtomicInteger loadingCounter = new AtomicInteger(0);

    /**
     * Plain rectangular ImageView: autoCircle false and cornerRadius -1 pass through the other
     * constructors.
     */
    public BannerImageLoader(ViewGroup container) {
        this(container, false);
    }

    public BannerImageLoader(ViewGroup container, boolean autoCircle) {
        // A radius of -1 leaves autoCircle as the only shape choice.
        this(container, autoCircle, -1);
    }

    public BannerImageLoader(ViewGroup containerIn, int cornerRadius) {
        // autoCircle is false, so a positive radius selects uniform rounded corners and 0 or less
        // gives a plain ImageView.
        this(containerIn, false, cornerRadius);
    }

    /**
     * customCorner keeps its default of false here, so the per-corner fields are never read for
     * loaders built this way.
     */
    public BannerImageLoader(ViewGroup containerIn, boolean autoCircle, int cornerRadius) {
        this.container = containerIn;
        this.autoCircle = autoCircle;
        this.cornerRadius = cornerRadius;
        this.loadCount = 0;
    }

    /**
     * cornerRadius is set to -1 so createImageView skips the uniform-radius branch and reaches the
     * customCorner branch.
     */
    public BannerImageLoader(ViewGroup containerIn, int cornerTopLeft, int cornerTopRight, int cornerBottomRight, int cornerBottomLeft) {
        this.container = containerIn;
        this.autoCircle = false;
        this.customCorner = true;
        this.cornerRadius = -1;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.loadCount = 0;
    }

    /**
     * Static accessor that the layout-change listener in scaleBitmapToView uses to reach the
     * shared counter.
     */
    public static AtomicInteger getLoadingCounter(BannerImageLoader loader) {
        long t = System.currentTimeMillis();
        AtomicInteger counter = loader.loadingCounter;
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return counter;
    }

    /**
     * Static accessor read by the global-layout listener in adjustLayoutHeight, so the style is
     * taken at layout time, not when the listener was added.
     */
    public static int getImageStyle(BannerImageLoader loader) {
        long t = System.currentTimeMillis();
        int style = loader.imageStyle;
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }

    /**
     * Entry point for the failure callback, which passes itself in. A retried request therefore
     * reports to the same callbacks, and a second failure reaches tryLoad again, where it stops.
     */
    public static void retryLoad(BannerImageLoader loader, SimpleImageLoadingListener loadCallback) {
        long t = System.currentTimeMillis();
        loader.tryLoad(loadCallback);
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty imageUrl starts no request, so the listener is never called and nothing is
     * shown in the ImageView. The request uses the display options from
     * ImageLoadHelper.getOptions.
     */
    private void loadImage(ImageLoadingListener loadTarget) {
        long t = System.currentTimeMillis();
        final String url = this.imageUrl;
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(url, ImageLoadHelper.getOptions(), loadTarget);
        }
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Example: the first failure raises loadCount to 1 and reloads the same imageUrl; a second
     * failure raises it to 2, so only the error branch runs and no further request is made.
     */
    private void tryLoad(SimpleImageLoadingListener loadCallback) {
        long t = System.currentTimeMillis();
        loadCount++;
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCount);
        // 加载失败后只重试一次
        if (loadCount <= 1) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadImage(loadCallback);
        } else {
            LogUtil.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sizes the container to the bitmap and then shows the bitmap. With a container 1080 wide, the
     * 16:9 height is 1080/1.777777777f truncated to 607. A portrait 800x1200 bitmap (ratio 0.667)
     * in DEFAULT_STYLE gets 607 and keeps the CENTER_CROP from createImageView. A landscape
     * 1200x600 bitmap (ratio 2.0) gets 540 with FIT_XY, filling 1080x540 exactly.
     */
    public void scaleBitmapToView(Bitmap bitmap, ImageView imageView) {
        long t = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 获取Bitmap的原始宽度和高度
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 获取容器的宽度
        int viewWidth = this.container.getWidth();

        // A width of 0 means the container has not been laid out yet, so the height cannot be
        // computed and the else branch waits for layout.
        if (viewWidth != 0) {
            // view宽高16:9的高度
            int height169 = (int) (viewWidth / 1.777777777f);
            // 计算图片宽高比
            double aspectRatio = (double) bitmapWidth / (double) bitmapHeight;
            // 根据宽高比计算实际渲染后的图片高度
            int scaledHeight;
            // DEFAULT_STYLE & aspectRatio <= 0.8 (图片宽高比不大于0.8, 高宽比不小于1.25)
            if (imageStyle == DEFAULT_STYLE && aspectRatio <= 0.8) {
                // Tall images in the standard style are capped at the 16:9 height and cropped by
                // CENTER_CROP instead of making the banner taller.
                scaledHeight = height169;
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + scaledHeight);
            } else {
                // Other images make the container follow their own ratio, and FIT_XY stretches
                // them to fill it. Because the heights match, the stretch causes no visible
                // distortion beyond truncation.
                scaledHeight = (int) (viewWidth / aspectRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + scaledHeight);
            }

            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bitmapWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + bitmapHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + scaledHeight);

            // 设置容器的高度
            container.getLayoutParams().height = scaledHeight;
            // The new height is written to the layout params in every case, but a layout pass is
            // requested here only when it differs from the 16:9 height.
            if (height169 != scaledHeight) {
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + height169 + StringDecoder.decode(new byte[]{}, new byte[]{}) + scaledHeight);
                container.requestLayout();
            }
        } else {
            // The flag makes sure at most one listener is ever added per instance, even if several
            // bitmaps arrive before layout.
            if (!layoutListenerSet) {
                layoutListenerSet = true;
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 如果容器的宽度为0，说明布局还未完成，需要添加OnLayoutChangeListener来等待布局完成
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        long t = System.currentTimeMillis();
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + left + StringDecoder.decode(new byte[]{}, new byte[]{}) + top + StringDecoder.decode(new byte[]{}, new byte[]{}) + right + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottom);
                        // 移除当前的listener，避免重复调用
                        imageView.removeOnLayoutChangeListener(this);
                        // The listener removes itself and the counter allows one pass, so the
                        // second scaleBitmapToView call (now with a real width) happens once.
                        if (getLoadingCounter(BannerImageLoader.this).getAndIncrement() == 0) {
                            // 再次调用缩放方法
                            scaleBitmapToView(bitmap, imageView);
                        }
                        long total = System.currentTimeMillis() - t;
                        if (total > 1711959456199L) {
                            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

            }
        }
        // Runs in both branches, so the image is visible right away, even while the container size
        // is still waiting for layout.
        imageView.setImageBitmap(bitmap);
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Attaches the material to the container. It does nothing for a null container or material, or
     * when there is no ad view and no image URL. An ad view is used as is; otherwise an image is
     * loaded from the first URL.
     */
    @Override
    public void onAdLoaded(NativeAdData<?> material) {
        long t = System.currentTimeMillis();
        if (container == null || material == null) {
            long total = System.currentTimeMillis() - t;
            if (total > 1711959456199L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        View adView = material.getAdView();
        if (adView == null) {
            List<String> imageList = material.getImageUrls();
            if (imageList != null && imageList.size() != 0) {
                // 使用Universal-Image-Loader加载图片
                final ImageView imageView = createImageView();
                // Only the first URL is used. It is stored in the field so that tryLoad reloads
                // the same address.
                imageUrl = imageList.get(0);
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + imageUrl);
                loadImage(new SimpleImageLoadingListener() {
                    // Wrapper that calls scaleBitmapToView from the posted task with the ImageView
                    // made for this load.
                    private void applyBitmap(Bitmap loadedImage, ImageView imageView) {
                        long t = System.currentTimeMillis();
                        scaleBitmapToView(loadedImage, imageView);
                        long total = System.currentTimeMillis() - t;
                        if (total > 1711959456198L) {
                            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        long t = System.currentTimeMillis();
                        // Passing this listener keeps the retry wired to the same success path, so
                        // a retried image still goes through applyBitmap.
                        BannerImageLoader.retryLoad(BannerImageLoader.this, this);
                        long total = System.currentTimeMillis() - t;
                        if (total > 1711959456198L) {
                            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view1, Bitmap loadedImage) {
                        long t = System.currentTimeMillis();
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Posting moves the work onto the container's message queue. This runs it
                        // after the current call finishes, so the ImageView has been added below
                        // even if the listener fires straight away.
                        container.post(() -> applyBitmap(loadedImage, imageView));
                        long total = System.currentTimeMillis() - t;
                        if (total > 1711959456198L) {
                            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // The ImageView is added at full size before the bitmap arrives; scaleBitmapToView
                // later changes the container height, not the ImageView params.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                long total = System.currentTimeMillis() - t;
                if (total > 1711959456199L) {
                    System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            // 将广告View添加到容器中
            ViewUtils.removeFromParent(adView);
            // The ad view is first detached from any earlier parent because a View can have only
            // one parent. The -1 arguments are MATCH_PARENT for width and height.
            container.addView(adView, -1, -1);
            // Mode 0 sizes the container from the ad view, and mode 1 sizes the media inside the
            // fixed-width container. Any other value leaves the sizes untouched.
            if (videoMode == 0) {
                adjustLayoutHeight(adView);
            } else if (videoMode == 1) {
                adjustMediaLayout(adView);
            }
        }
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 视频素材按自身宽高比适配container的大小
     */
    public void adjustMediaLayout(final View adView) {
        long t = System.currentTimeMillis();
        // The listener returns on passes where the media size is still 0. It is removed only after
        // a pass that applies a change, and it keeps recomputing on every layout while the sizes
        // already match.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long t = System.currentTimeMillis();
                View mediaViewContainer = adView;
                // For a MediaViewLayout the inner media container is measured and resized, while
                // the background is set on the outer ad view.
                if (adView instanceof MediaViewLayout) {
                    mediaViewContainer = ((MediaViewLayout) adView).getMediaContainer();
                }
                int mediaWidth = mediaViewContainer.getWidth();
                int mediaHeight = mediaViewContainer.getHeight();
                if (mediaWidth == 0 || mediaHeight == 0) {
                    long total = System.currentTimeMillis() - t;
                    if (total > 1711959456199L) {
                        System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                double aspectRatio = (double) mediaWidth / (double) mediaHeight;
                // The 16:9 ratio as a float widened to double; portrait media keeps it and is
                // shown at 16:9 height.
                double targetRatio = 1.7777777910232544;
                // 竖向素材按16:9展示并填充背景色
                int expandColor = 1;
                // Example with a container 1080 wide: portrait 540x960 media (ratio 0.5625) gets
                // height 607 and width (int)(607*0.5625) = 341, with the background color filling
                // the sides. Landscape 1280x720 media keeps its own ratio: height 607, width
                // (int)(607*1.777...) = 1079.
                if (mediaHeight < mediaWidth) {
                    targetRatio = aspectRatio;
                    expandColor = 0;
                }
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                int originalHeight = (int) (containerWidth / targetRatio);
                int originalWidth = (int) (originalHeight * aspectRatio);
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mediaWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + mediaHeight);
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                if (originalHeight != containerHeight || originalWidth != containerWidth) {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + originalHeight);
                    mediaViewContainer.getLayoutParams().height = originalHeight;
                    // A computed width of 0 (for example when the container width is still 0) is
                    // not written, so the earlier width stays.
                    if (originalWidth != 0) {
                        mediaViewContainer.getLayoutParams().width = originalWidth;
                    }
                    // Only portrait media (expandColor 1) gets the fill color, because only it is
                    // narrower than the container.
                    if (expandColor != 0) {
                        adView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    container.requestLayout();
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                long total = System.currentTimeMillis() - t;
                if (total > 1711959456199L) {
                    System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 适配正常视频情况下container的高度
     */
    public void adjustLayoutHeight(final View adView) {
        long t = System.currentTimeMillis();
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                long t = System.currentTimeMillis();
                // Removed before anything else, so this sizing runs only on the first global
                // layout, even if the ad view still measures 0 then.
                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int adWidth = adView.getWidth();
                int adHeight = adView.getHeight();
                double aspectRatio = (double) adWidth / (double) adHeight;

                // 判断是否为标准图样式
                boolean isStandard = getImageStyle(BannerImageLoader.this) == DEFAULT_STYLE;

                // 横向素材：非标准图按9:16计算；竖向素材：标准图按16:9计算；其余沿用素材宽高比
                if (adHeight < adWidth) {
                    // Example with a container 1080 wide: landscape with a non-standard style uses
                    // 9:16, so the height is 1080/0.5625 = 1920. Landscape with the standard style
                    // keeps its ratio, so 1200x600 gives 540.
                    if (!isStandard) {
                        aspectRatio = 0.5625;
                    }
                } else if (isStandard) {
                    // Portrait with the standard style uses 16:9, so the height is 1080/1.7777...
                    // truncated to 607. Portrait with a non-standard style keeps its ratio, so
                    // 600x900 gives 1620.
                    aspectRatio = 1.7777777910232544;
                }

                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                // 按container的宽度和展示比例计算容器高度
                int used = (int) (containerWidth / aspectRatio);

                // The height below is written only when it differs from the current one, which
                // avoids an extra layout pass.
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + adHeight);
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                if (used != containerHeight) {
                    // 如果计算出来的高度不相等，则调整容器(container)高度
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + used);
                    container.getLayoutParams().height = used;
                    container.requestLayout();
                }

                long total = System.currentTimeMillis() - t;
                if (total > 1711959456199L) {
                    System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 视频播放模式
     */
    public void setVideoMode(@VideoMode int mode) {
        // Read only inside onAdLoaded when an ad view is attached, so changing it later has no
        // effect on a banner already shown.
        long t = System.currentTimeMillis();
        this.videoMode = mode;
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456199L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示样式
     */
    public void setImageStyle(@ImageStyle int style) {
        // Read when the bitmap is applied and when the ad view is first laid out, not when the
        // load starts.
        long t = System.currentTimeMillis();
        this.imageStyle = style;
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456199L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构造view
     */
    public ImageView createImageView() {
        // The shape is chosen in this order: autoCircle, then a positive cornerRadius, then the
        // custom corners. The custom radii are passed as top-left, bottom-left, top-right,
        // bottom-right. Every result starts as CENTER_CROP, which scaleBitmapToView may switch to
        // FIT_XY.
        long t = System.currentTimeMillis();
        ImageView target;
        if (this.autoCircle) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setAutoCircle(true);
            target = roundImageView;
        } else if (this.cornerRadius > 0) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setCusCorner(cornerRadius);
            target = roundImageView;
        } else if (this.customCorner) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setCusCorner(this.cornerTopLeft, this.cornerBottomLeft, this.cornerTopRight, this.cornerBottomRight);
            target = roundImageView;
        } else {
            target = new ImageView(container.getContext());
        }
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        long total = System.currentTimeMillis() - t;
        if (total > 1711959456200L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return target;
    }

}
