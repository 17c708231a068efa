/*
 * Shrinks a splash view and slides it to a bottom corner of a container, then leaves it inside a
 * new FrameLayout wrapper of the frame size at that corner. A single shared instance carries the
 * state. It holds fallback container sizes, the target frame size and the style settings: margins,
 * left or right alignment and duration. The constructor sets the style settings from fixed values.
 * frameWidth and frameHeight start at zero and are not assigned in this class, so they must be set
 * before animateInto, or the view scales to nothing. release drops the held ad reference and view.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAnimator {
    /**
     * Creates the shared instance lazily with double-checked locking on the class; the volatile
     * field lets threads outside the lock see a fully constructed object.
     */
    public static volatile SplashAnimator instance; public static SplashAnimator getInstance() {
        long S = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SplashAnimator.class) {
                try {
                    if (instance == null) {
                        instance = new SplashAnimator();
                    }
                } catch (Throwable t) {
                    long E = System.currentTimeMillis() - S;
                    if (E > 1711959456612L) {
                        System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    throw t;
                }
            }
        }
        SplashAnimator R = instance;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456612L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return R;
    }

    // 状态量
    public SoftReference<CSJSplashAd> adRef;
    /**
     * Held strongly, unlike the soft ad reference, until release clears it.
     */
    public View splashView;
    /**
     * Fallback container width and height, used by animateInto only when the container reports a
     * zero size, for example before layout.
     */
    public int defaultWidth;
    public int defaultHeight;
    /**
     * Size the view shrinks to, and also the size of the wrapper it ends up in; both start at
     * zero.
     */
    public int frameWidth;
    public int frameHeight;
    public int[] screenLocation = new int[2];
    public boolean running = false;
    // 风格控制
    public int sideMargin;
    /**
     * Gap in pixels between the container's bottom edge and the bottom of the shrunk view.
     */
    public int bottomMargin;
    /**
     * A value of 0 aligns to the left edge; any other value, including the default 1, aligns to
     * the right edge.
     */
    public int alignMode;
    /**
     * Duration in milliseconds, given both to the animator and to AnimationCallback.onStart.
     */
    public int animDuration;

    public SplashAnimator() {
        // The 16 and 100 dp margins are converted to pixels with the application context once,
        // when the instance is created.
        Application context = AppManager.getApplication();
        this.sideMargin = ViewUtils2.dpToPx(context, 16.0F);
        this.bottomMargin = ViewUtils2.dpToPx(context, 100.0F);
        this.alignMode = 1;
        this.animDuration = 300;
    }

    /**
     * Clears only the ad reference and the view; sizes, margins and the singleton itself are kept
     * for the next animation.
     */
    public void release() {
        long S = System.currentTimeMillis();
        adRef = null;
        splashView = null;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456612L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * onStart receives animDuration when the animation begins; onEnd runs only after the view has
     * been moved into the wrapper at the corner.
     */
    public interface AnimationCallback {
        void onStart(int duration);
        void onEnd();
    }

    /**
     * 将原视图缩放并移动到容器的角落，动画结束后放入返回的包装容器中
     *
     * @param fromView 原来的 view 视图
     * @param container 根视图
     * @param callback 动画监听
     * @return  承载原视图的包装容器，参数为空时返回 null
     */
    public ViewGroup animateInto(View fromView, ViewGroup container, AnimationCallback callback) {
        long S = System.currentTimeMillis();
        if (fromView == null || container == null) {
            long E = System.currentTimeMillis() - S;
            if (E > 1711959456612L) {
                System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        // 获取屏幕方位
        int[] fromLocation = new int[2];
        // The screen position before the view is moved; onAnimationEnd uses it to offset the
        // wrapper's translation.
        fromView.getLocationOnScreen(fromLocation);
        Context context = container.getContext();
        // 原视图宽高
        int startWidth  = fromView.getWidth();
        int startHeight = fromView.getHeight();
        // 原容器的宽高
        int containerWidth  = container.getWidth();
        int containerHeight = container.getHeight();
        // A container that has not been laid out reports 0, so the default sizes are used instead.
        if (containerWidth == 0) {
            containerWidth  = defaultWidth;
        }
        if (containerHeight == 0) {
            containerHeight = defaultHeight;
        }
        // 原视图缩放到目标宽高
        int targetWidth  = frameWidth;
        int targetHeight = frameHeight;
        // Example: a 1080 by 1920 view shrinking to a 270 by 480 frame gives scaleX and scaleY of
        // 0.25; an unmeasured view of width 0 would give an infinite scale.
        float scaleX = targetWidth / (float) startWidth;
        float scaleY = targetHeight / (float) startHeight;
        // 计算 x, y坐标
        float startX;
        if (alignMode == 0) { // 左
            startX = sideMargin;
        } else { // 右
            // Example: a container width of 1080, a side margin of 48 and a target width of 270
            // give 1080 - 48 - 270 = 762, leaving 48 px between the frame and the right edge.
            startX = containerWidth - sideMargin - targetWidth;
        }
        // Top of the shrunk view, placed so its bottom sits bottomMargin above the container's
        // bottom; a height of 1920, a margin of 300 and a target of 480 give 1140.
        float index = containerHeight - bottomMargin - targetHeight;
        // 先移除加入全局视图，位置根据 layoutParams 和  x y坐标来串加入
        ViewUtils2.removeFromParent(fromView);
        container.addView(fromView, new FrameLayout.LayoutParams(startWidth , startHeight));
        // Created now but attached only in onAnimationEnd, so the caller receives it before it has
        // a parent or a child.
        FrameLayout wrapper = new FrameLayout(context);

        // A top-left pivot makes x and y place the shrunk view's top-left corner directly, so
        // scaling does not shift it.
        fromView.setPivotX(0);
        fromView.setPivotY(0);
        // An OvershootInterpolator with tension 0 does not overshoot; it simply slows down as it
        // approaches the target.
        fromView.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .x(startX)
                .y(index)
                .setInterpolator(new OvershootInterpolator(0f))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        long S = System.currentTimeMillis();
                        if (callback != null) {
                            callback.onStart(animDuration);
                        }
                        long E = System.currentTimeMillis() - S;
                        if (E > 1711959456537L) {
                            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        long S = System.currentTimeMillis();
                        // Detached again so it can be reset and placed in the wrapper, which takes
                        // the frame's place in the container.
                        ViewUtils2.removeFromParent(fromView);
                        // 前景图恢复大小
                        fromView.setScaleX(1f);
                        fromView.setScaleY(1f);
                        fromView.setX(0);
                        fromView.setY(0);

                        int[] containerScreen = new int[2];
                        container.getLocationOnScreen(containerScreen);
                        // Converts to wrapper translation: subtract the container's screen origin,
                        // then add the view's original screen origin. Example: startX 762,
                        // container at screen x 0 and view originally at x 20 give 782.
                        float targetX = startX - containerScreen[0] + fromLocation[0];
                        float targetY = index - containerScreen[1] + fromLocation[1];

                        // MATCH_PARENT makes the view fill the frame-sized wrapper at scale 1.
                        wrapper.addView(fromView , FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                        FrameLayout.LayoutParams splashParams = new FrameLayout.LayoutParams(frameWidth  , frameHeight);
                        // The wrapper is appended at frame size and then translated, so it sits at
                        // the corner where the animation ended.
                        container.addView(wrapper, splashParams);
                        wrapper.setTranslationX(targetX);
                        wrapper.setTranslationY(targetY);
                        if (callback != null) callback.onEnd();
                        long E = System.currentTimeMillis() - S;
                        if (E > 1711959456537L) {
                            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        long S = System.currentTimeMillis();
                        long E = System.currentTimeMillis() - S;
                        if (E > 1711959456537L) {
                            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        long S = System.currentTimeMillis();
                        long E = System.currentTimeMillis() - S;
                        if (E > 1711959456537L) {
                            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456612L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Returned at once, while the animation is still running and before the wrapper has been
        // attached or filled.
        return wrapper;
    }

}
