/*
 * Renders a splash ad with a countdown ring. setNativeDate caches the progress ring, close button
 * and background image from rootView. It then builds a three-second 0-to-1 ValueAnimator that
 * feeds the ring each frame and clicks the close button when it ends, and after that runs the base
 * binding and showSplashAd. showSplashAd makes the splash layout visible and posts startAnimation,
 * which shows the background only on roots taller than 16:9 before starting the animator.
 * setupImageStyle installs a loader that also writes a blurred copy of each loaded bitmap into the
 * background image, and cancelAnimator detaches listeners before cancelling so that path does not
 * fire the close click.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

/**
 * 开屏广告样式视图
 */
public class SplashView extends BaseAdViewHolder {
    /**
     * Countdown ring; assigned in setNativeDate and advanced on every animator frame through
     * getProgressView.
     */
    private CircleProgressView2 progressView;
    /**
     * Built in setNativeDate, started by startAnimation and set to null by cancelAnimator, after
     * which startAnimation skips starting it.
     */
    private ValueAnimator animator;
    /**
     * Null until setNativeDate runs; getCloseButton returns this cached field instead of looking
     * the view up.
     */
    private View closeButton;
    /**
     * Receives the blurred bitmap from the loader and is shown or hidden by aspect ratio in
     * startAnimation.
     */
    private ImageView backgroundImage;
    /**
     * Instantiates a new splash view.
     *
     * @param context the context
     * @param parent  the parent
     */
    public SplashView(@NonNull Context context, @NonNull ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // This layout must supply every id looked up in this class, including the progress ring,
        // close_btn, the background image and sceneadsdk_splash_ad_layout_other, or the lookups
        // yield null.
        int layoutId = R.layout.yg_sdk_splash_style_layout_1; // 布局文件的资源ID
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return layoutId;
    }

    @Nullable
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        ImageView adTagView = rootView.findViewById(R.id.ad_tag); // 广告标签视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return adTagView;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        TextView titleView = rootView.findViewById(R.id.sceneadsdk_default_ad_title); // 广告标题视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return titleView;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        ImageView imageView = rootView.findViewById(R.id.ad_icon); // 广告图标视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        ViewGroup bannerContainer = rootView.findViewById(R.id.fl_ad_img); // 广告图片容器
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return bannerContainer;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        TextView subtitleView = rootView.findViewById(R.id.ad_subtitle); // 副标题视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return subtitleView;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // No main image view is offered; image loading goes through the banner container given to
        // the loader in setupImageStyle.
        ImageView placeholderImage = null; // 占位图片视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return placeholderImage;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        TextView defaultButton = rootView.findViewById(R.id.default_btn); // 默认按钮视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return defaultButton;
    }

    @Nullable
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // Returns the field cached by setNativeDate, so before that call the result is null.
        View closeButton = this.closeButton; // 关闭按钮视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return closeButton;
    }

    @NonNull

    public View getSplashLayout() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // Same view that showSplashAd makes visible by this id.
        View splashLayout = rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other); // 开屏布局视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return splashLayout;
    }

    @Override
    public void setupImageStyle() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // Subclassed so that each scaled bitmap also feeds the blurred background; the base loader
        // receives the banner container, so rootView must be inflated first.
        BannerImageLoader loader = new BannerImageLoader(getBannerContainer()){
            @Override
            public void scaleBitmapToView(Bitmap bitmap, ImageView view) {
                long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
                // The normal scaling into the banner view runs first; the blur then works from the
                // original bitmap, not from the scaled view contents.
                super.scaleBitmapToView(bitmap, view);
                Bitmap blurredBitmap = SplashView.this.blurBitmap(view.getContext(), bitmap);
                // blurBitmap returns null on any failure, in which case the background view is
                // hidden instead of being given an image.
                if (blurredBitmap == null) {
                    ViewUtils.hide(SplashView.getBackgroundImage(SplashView.this));
                } else {
                    // CENTER_CROP fills the background view with the blurred copy, cropping rather
                    // than letterboxing when aspect ratios differ.
                    SplashView.getBackgroundImage(SplashView.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    SplashView.getBackgroundImage(SplashView.this).setImageBitmap(blurredBitmap);
                }
                if((System.currentTimeMillis() - startTime) > 1711959456220L) {
                    System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
                }
            }
        };
        loader.setImageStyle(1);
        setListener(loader);
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Blur bitmap bitmap.
     * 图片预处理
     *
     * @param context the context
     * @param bkg     the bkg
     * @return the bitmap
     */
    public Bitmap blurBitmap(@NonNull Context context, @NonNull Bitmap bkg) {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        RenderScript rs = null;
        try {
            // The output bitmap matches the source size in ARGB_8888, four bytes per pixel, which
            // fits the U8_4 element the blur script is created with.
            Bitmap bitmap = Bitmap.createBitmap(bkg.getWidth(), bkg.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context.getApplicationContext());
            final Allocation input = Allocation.createFromBitmap(rs, bkg);
            final Allocation output = Allocation.createFromBitmap(rs, bitmap);
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // Blur radius in pixels; ScriptIntrinsicBlur accepts values above 0 up to 25, and
            // larger radii give a softer result.
            final float radius = 5;
            script.setRadius(radius);
            script.setInput(input);
            // Runs the blur from input into output; copyTo then moves the result into the plain
            // bitmap so it outlives the RenderScript context.
            script.forEach(output);
            output.copyTo(bitmap);
            final Canvas canvas = new Canvas(bitmap);
            // A colour parsed from a decoded string is painted over the whole blurred image; if
            // parsing throws IllegalArgumentException, the catch below returns null.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return bitmap;
        } catch (Exception e) {
            // Any failure here, including RenderScript setup, yields null, which the loader
            // handles by hiding the background.
            return null;
        } finally {
            // Released on success and failure alike; the result was already copied into a plain
            // bitmap, so destroying the context does not affect it.
            if (rs != null) {
                rs.destroy();
            }
            if((System.currentTimeMillis() - startTime) > 1711959456221L) {
                System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
            }
        }
    }

    @Override
    public void setNativeDate(NativeAdData<?> nativeAdData) {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // All three views are fetched before use; progressView is dereferenced a few lines below,
        // so its id must exist in the layout or this throws NullPointerException.
        this.progressView = rootView.findViewById(R.id.sceneadsdk_splash_ad_close_progress); // 进度视图
        // closeButton later gets a margin of half the ring's stroke width on all sides; for a 9 px
        // stroke that is (int) 4.5 = 4 px. Its layout params are changed only when they are
        // MarginLayoutParams.
        this.closeButton = rootView.findViewById(R.id.close_btn); // 关闭按钮视图
        this.backgroundImage = rootView.findViewById(R.id.sceneadsdk_splash_ad_iv_bg); // 背景图片视图

        // 获取进度视图的上下文
        Context ctx = progressView.getContext();
        // 从资源中获取进度条的宽度
        int processWidth = ctx.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        // 设置进度条的颜色为指定的颜色资源
        progressView.setProcessColor(ContextCompat.getColor(ctx, R.color.yg_sdk_splash_style_close_progress_color));
        // 设置进度条的宽度
        progressView.setProcessWidth((float) processWidth);

        // 获取关闭按钮的布局参数
        ViewGroup.LayoutParams params = closeButton.getLayoutParams();
        // 检查布局参数是否是 MarginLayoutParams 类型
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // 计算关闭按钮的边距
            int itMarginInt = (int) (processWidth / 2.0f);
            // 设置关闭按钮的边距
            ((ViewGroup.MarginLayoutParams) params).setMargins(itMarginInt, itMarginInt, itMarginInt, itMarginInt);
            // 更新关闭按钮的布局参数
            closeButton.setLayoutParams(params);
        }

        // 创建一个值动画，动画的取值范围是从 0 到 1，用于更新进度条的进度
        animator = ValueAnimator.ofFloat(0, 1);
        // Each frame passes the animated fraction, 0 at the start to 1 at the end of the 3000 ms
        // run, to the ring's updateProcess; at 1500 ms it receives 0.5 under the default
        // interpolator.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
                // 获取动画的当前值
                float value = (float) animation.getAnimatedValue();
                // 更新进度视图的进度
                getProgressView(SplashView.this).updateProcess(value);
                if((System.currentTimeMillis() - startTime) > 1711959456220L) {
                    System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
                }
            }

        });
        // Only onAnimationEnd acts; the start, cancel and repeat callbacks do nothing else.
        animator.addListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
                if((System.currentTimeMillis() - startTime) > 1711959456220L) {
                    System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
                // A completed countdown simulates a tap on the cached close button, so whatever
                // click listener is attached to it runs just as for a user tap.
                getCloseButton(SplashView.this).performClick();
                if((System.currentTimeMillis() - startTime) > 1711959456220L) {
                    System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
                if((System.currentTimeMillis() - startTime) > 1711959456220L) {
                    System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
                if((System.currentTimeMillis() - startTime) > 1711959456220L) {
                    System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
                }
            }
        });

        // 设置动画的持续时间为 3 秒
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        // 调用父类的 setNativeDate 方法，传入广告数据
        super.setNativeDate(nativeAdData);
        // 将动画设置到进度视图中
        progressView.setAnimator(animator);
        // 显示开屏广告
        showSplashAd();
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Show splash ad.
     */
    public void showSplashAd() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // 获取广告图片容器
        ViewGroup adImgLayout = getBannerContainer();
        // 显示开屏广告布局
        rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        // 在主线程中开始动画
        adImgLayout.post(new Runnable() {
            // Posting defers startAnimation to the view's message queue so it runs after the
            // current work, when rootView normally has a measured size for the ratio check.
            @Override
            public void run() {
                long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
                startAnimation();
                if((System.currentTimeMillis() - startTime) > 1711959456220L) {
                    System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
                }
            }

        });
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
    }
    /**
     * Measured height over width decides the background: 1080 by 2340 gives about 2.17, above 16/9
     * of about 1.78, so it is shown; 1080 by 1920 gives exactly 1.78, not greater, so it is
     * hidden. An unmeasured root with width 0 gives NaN (hidden) when height is also 0, or
     * Infinity (shown) otherwise.
     */
    public void startAnimation() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // 检查根视图是否不为 null
        if (rootView != null) {
            // 计算根视图的高宽比
            float rate = (rootView.getMeasuredHeight() * 1.0f) / rootView.getMeasuredWidth();
            // 如果高宽比大于 16:9
            if (rate > 16f / 9) {
                // 显示背景图片
                ViewUtils.show(backgroundImage);
            } else {
                // 否则隐藏背景图片
                ViewUtils.hide(backgroundImage);
            }
        }
        // 检查动画是否不为 null
        if (animator != null) {
            // 开始动画
            animator.start();
        }
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Listeners are removed first because ValueAnimator.cancel on a running animator also reports
     * onAnimationEnd, which would otherwise click the close button; the field is then nulled so
     * startAnimation cannot restart it.
     */
    public void cancelAnimator() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Static accessor the anonymous update listener uses to read the private ring field; it
     * returns null before setNativeDate.
     */
    public static CircleProgressView2 getProgressView(SplashView view) {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        CircleProgressView2 progress = view.progressView; // 进度视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return progress;
    }

    /**
     * Read by the loader subclass for each scaled bitmap; holds null until setNativeDate assigns
     * it.
     */
    public static ImageView getBackgroundImage(SplashView view) {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        ImageView background = view.backgroundImage; // 背景图片视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return background;
    }

    /**
     * Used by onAnimationEnd; returns the same cached field as the instance getCloseButton.
     */
    public static View getCloseButton(SplashView view) {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        View close = view.closeButton; // 关闭按钮视图
        if((System.currentTimeMillis() - startTime) > 1711959456221L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return close;
    }
}
