/*
 * Loads Lottie animations and Glide images into views, picking the loader by whether the
 * lowercased URL ends with one of three decoded suffix constants. The Lottie paths hand the URL to
 * the view and start playback. loadAnimationWithListeners also sets endless looping, and
 * loadUrlAnimation, plus loadAnimationWithCallback for a non-empty animation URL, go through it.
 * The Glide paths choose a disk cache strategy and an optional size override, and loadAnimation's
 * image case ends in loadImage at zero size. The two preload methods warm Lottie or Glide caches
 * without updating any view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

/**
 * 动画加载器
 * 用于加载Lottie动画和图片
 * 根据URL后缀自动选择合适的加载策略
 *
 */
public class AnimationImageLoader {
    
    /** 使用原始数据磁盘缓存的图片后缀 */
    private static final String DATA_CACHE_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /** 动画文件后缀 */
    private static final String ANIMATION_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /** 另一种动画文件后缀 */
    private static final String SECONDARY_ANIMATION_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * 下载并加载动画
     * @param animationView Lottie动画视图
     * @param url 动画URL
     */
    private static void downloadAnimation(final LottieAnimationView animationView, final String url) {
        HandlerUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    URL targetUrl = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) targetUrl.openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();
                    
                    if (connection.getErrorStream() != null) {
                        return;
                    }
                    
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String contentType = connection.getContentType();
                        if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            InputStream inputStream = connection.getInputStream();
                            final ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                            LottieCompositionFactory.fromZipStream(zipInputStream, null).addListener(new LottieListener<LottieComposition>() {
                                @Override
                                public void onResult(LottieComposition animationComposition) {
                                    animationView.setComposition(animationComposition);
                                    animationView.setRepeatCount(-1);
                                    animationView.playAnimation();
                                    try {
                                        zipInputStream.close();
                                        inputStream.close();
                                        connection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            animationView.setAnimationFromUrl(url);
                            animationView.setRepeatCount(-1);
                            animationView.playAnimation();
                            connection.disconnect();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * 加载动画
     * 根据URL后缀自动选择加载Lottie动画或静态图片
     * @param context 上下文
     * @param animationView Lottie动画视图
     * @param url 动画或图片URL
     */
    public static void loadAnimation(Context context, LottieAnimationView animationView, String url) {
        // An empty or null URL, or a null view, returns before anything is set, so the view keeps
        // whatever it was showing.
        if (TextUtils.isEmpty(url) || animationView == null) {
            return;
        }
        // 加载动画
        if (url.toLowerCase().endsWith(ANIMATION_SUFFIX)) {
            // setAnimationFromUrl fetches the composition asynchronously, and Lottie holds the
            // playAnimation call until the composition arrives. This path sets no repeat count, so
            // the view's current one applies.
            animationView.setAnimationFromUrl(url);
            animationView.playAnimation();
            return;
        }
        // 加载另一种格式的动画
        if (url.toLowerCase().endsWith(SECONDARY_ANIMATION_SUFFIX)) {
            // Handled the same way as the first suffix; it is checked second, so a URL matching
            // both takes the branch above.
            animationView.setAnimationFromUrl(url);
            animationView.playAnimation();
            return;
        }
        // 加载静态图片
        loadImageDefault(context, animationView, url);
    }
    
    /**
     * 加载带错误图的图片
     * @param context 上下文
     * @param imageView 图片视图
     * @param url 图片URL
     * @param placeholderResId 加载失败或地址为空时显示的资源ID
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholderResId) {
        // An empty URL returns here, before the error and fallback options are built, so the
        // placeholder resource is not shown for it.
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // 缓存原始数据加载
        if (url.toLowerCase().endsWith(DATA_CACHE_SUFFIX)) {
            // DATA keeps the original downloaded bytes in the disk cache rather than decoded or
            // transformed output; this branch sets no error resource, so a failed load shows no
            // placeholder.
            RequestOptions gifOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context).load(url).apply(gifOptions).into(imageView);
            return;
        }
        // 加载其他图片（带错误图）
        RequestOptions options = new RequestOptions().error(placeholderResId).fallback(placeholderResId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
    
    /**
     * 同步加载动画
     * @param animationView Lottie动画视图
     * @param url 动画URL
     */
    public static void loadAnimationSync(LottieAnimationView animationView, String url) {
        try {
            // fromUrlSync downloads and parses on the calling thread and returns a result whose
            // getValue is the composition; any exception from the fetch or from applying it is
            // printed and swallowed, so callers get no failure signal.
            animationView.setComposition(LottieCompositionFactory.fromUrlSync(SystemUtils.getAppContext(), url).getValue());
            animationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 加载动画（带回调）
     * @param animationView Lottie动画视图
     * @param animationUrl 动画URL
     * @param fallbackImageUrl 备用图片URL
     * @param callback 加载回调
     */
    public static void loadAnimationWithCallback(LottieAnimationView animationView, String animationUrl, String fallbackImageUrl, final LoadListener callback) {
        // A non-empty animation URL goes to Lottie; otherwise Glide loads fallbackImageUrl into
        // the same view, which works because LottieAnimationView is an ImageView.
        if (!TextUtils.isEmpty(animationUrl)) {
            loadAnimationWithListeners(animationView, animationUrl,
                composition -> {
                    // callback is null when reached from loadAnimationWithPlaceholder, so each
                    // report checks it first.
                    if (callback != null) {
                        callback.success();
                    }
                },
                new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable result) {
                        // Reached through the failure listener set on the view, which replaces any
                        // earlier failure listener there.
                        if (callback != null) {
                            callback.error();
                        }
                    }
                });
        } else {
            // IMMEDIATE puts this request ahead of lower-priority pending Glide requests; the
            // listener only reports and does not consume the result.
            Glide.with(animationView.getContext()).load(fallbackImageUrl).priority(Priority.IMMEDIATE).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    if (callback != null) {
                        callback.success();
                    }
                    // Returning false lets Glide go on to set the drawable on the view; true would
                    // mark the result as handled and leave the view unchanged.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    if (callback != null) {
                        callback.error();
                    }
                    return false;
                }
            }).into(animationView);
        }
    }
    
    /**
     * 加载URL动画
     * @param animationView Lottie动画视图
     * @param url 动画URL
     */
    public static void loadUrlAnimation(LottieAnimationView animationView, String url) {
        // The empty lambda becomes the view's failure listener, so a failed load is ignored rather
        // than going to Lottie's default failure handling; no composition listener is added.
        loadAnimationWithListeners(animationView, url, null, result -> {
        });
    }
    
    /**
     * 预加载动画
     * @param url 动画URL
     */
    public static void preloadAnimation(String url) {
        // The returned task is discarded; the fetch matters for Lottie's URL-keyed composition
        // cache, which a later setAnimationFromUrl with the same URL can reuse.
        LottieCompositionFactory.fromUrl(SystemUtils.getAppContext(), url);
    }
    
    /**
     * 预加载图片或动画
     * @param context 上下文
     * @param view 视图
     * @param url URL地址
     */
    public static void preloadImage(Context context, final LottieAnimationView view, final String url) {
        // The view is only checked here and never used afterward, so a null view skips preloading
        // entirely.
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        // 预加载动画
        if (url.toLowerCase().endsWith(ANIMATION_SUFFIX)) {
            LottieCompositionFactory.fromUrl(SystemUtils.getAppContext(), url);
            return;
        }
        // 预加载其他图片
        Glide.with(context).load(url).preload();
    }
    
    /**
     * 加载图片
     * @param context 上下文
     * @param imageView 图片视图
     * @param url 图片URL
     * @param width 目标宽度
     * @param height 目标高度
     */
    public static void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // 缓存原始数据加载
        if (url.toLowerCase().endsWith(DATA_CACHE_SUFFIX)) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            // The override applies only when both sizes are positive; for example, 200 by 0 sets
            // none, and Glide sizes the image to the view instead.
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            Glide.with(context).load(url).apply(options).into(imageView);
            return;
        }
        // 加载其他图片
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
    
    /**
     * 使用默认配置加载图片
     * @param context 上下文
     * @param imageView 图片视图
     * @param url 图片URL
     */
    public static void loadImageDefault(Context context, ImageView imageView, String url) {
        // Zero width and height fail the positive checks in loadImage, so no size override is set.
        loadImage(context, imageView, url, 0, 0);
    }
    
    /**
     * 加载带默认图的动画
     * @param animationView Lottie动画视图
     * @param animationUrl 动画URL
     * @param defaultImageUrl 默认图URL
     */
    public static void loadAnimationWithPlaceholder(LottieAnimationView animationView, String animationUrl, String defaultImageUrl) {
        // With a null callback, success and failure are not reported; only the Lottie or Glide
        // load itself happens.
        loadAnimationWithCallback(animationView, animationUrl, defaultImageUrl, null);
    }
    
    /**
     * 加载动画（带监听器）
     * @param animationView Lottie动画视图
     * @param url 动画URL
     * @param compositionListener 组合监听器
     * @param failureListener 失败监听器
     */
    public static void loadAnimationWithListeners(LottieAnimationView animationView, String url, LottieOnCompositionLoadedListener compositionListener, LottieListener<Throwable> failureListener) {
        if (TextUtils.isEmpty(url) || animationView == null) {
            return;
        }
        animationView.setAnimationFromUrl(url);
        if (failureListener != null) {
            // setFailureListener replaces the view's current failure listener; a null argument
            // leaves the previous one in place.
            animationView.setFailureListener(failureListener);
        }
        if (compositionListener != null) {
            // Composition listeners build up on the view, so each call on the same view adds
            // another, and earlier ones keep firing on later loads.
            animationView.addLottieOnCompositionLoadedListener(compositionListener);
        }
        // -1 is Lottie's infinite repeat count, so the animation loops until stopped.
        animationView.setRepeatCount(-1);
        animationView.playAnimation();
    }
}
