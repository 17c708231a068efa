/*
 * Builds view animations for callers: the create methods return legacy view AnimationSets that the
 * caller starts on a view, while animateHeight, playSpinFadeAnimation and shake start property or
 * view animations at once. The class is static-only, because its constructor throws. The
 * interpolators kept in static fields are shared by every call to playSpinFadeAnimation rather
 * than created per call. makeSceneTransitionBundle turns an optional shared view into Activity
 * launch options for a shared-element transition.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 gives a stronger overshoot past the end value than the default tension of 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Always throws, so no instance can be made and every member is used statically.
     */
    public AnimationHelper(){
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet createZoomInAnimation(Context context) {

        // With no attribute set, the set shares its interpolator with its children, so the
        // interpolator set below replaces theirs. The set also runs until its longest child ends:
        // 150 ms here, against 100 ms for the fade.
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // The pivots are half of the view's own width and height, so the view grows from 80% to
        // full size around its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        animationSet.setInterpolator(new BounceInterpolator());

        return animationSet;
    }

    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        // Only the Y value moves, from one full view height below its place (1.0 of its own
        // height) up to its layout position.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);

        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }

    public static AnimationSet createZoomOutAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        // The reverse of createZoomInAnimation: the view fades out while shrinking from full size
        // to 80% around its centre.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        animationSet.setInterpolator(new OvershootInterpolator());


        return animationSet;
    }

    public static AnimationSet createScaleFillAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);

        // Without fill-before, the 0.5 start scale is not applied before the animation begins.
        scaleAnimation.setFillAfter(true);//true，图片停在动画结束位置
        scaleAnimation.setFillBefore(false);

        scaleAnimation.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(scaleAnimation);

        return animationSet;
    }


    /**
     *  动态调整布局高度
     */
    public static void animateHeight(View view, int targetH, long duration, Animator.AnimatorListener animatorListener) {
        int oriH = view.getHeight();

        // Runs from 1 to 100 and the listener divides by 100, so the first frame is already 1% of
        // the way and the last is exactly targetH.
        ValueAnimator mAnimator = ValueAnimator.ofInt(1, 100);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: oriH 200, targetH 600, animated value 50 gives fraction 0.5, and
                // IntEvaluator returns 200 + 0.5 × 400 = 400.
                float mAnimatorValue = (int) animation.getAnimatedValue() / 100f;
                IntEvaluator mEvaluator = new IntEvaluator();
                // The layout params are changed in place, so requestLayout is needed for the new
                // height to be measured and drawn on this frame.
                view.getLayoutParams().height = mEvaluator.evaluate(mAnimatorValue, oriH, targetH);
                view.requestLayout();
            }
        });
        if (animatorListener != null) {
            mAnimator.addListener(animatorListener);
        }
        // duration is in milliseconds and covers the whole 1-to-100 run.
        mAnimator.setDuration(duration).start();
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        // The reverse of createSlideUpAnimation: the view moves from its place down by one full
        // view height.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }

    /**
     *  为共享元素转场生成 Activity 启动参数
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View target, String target_name) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        // With a null target the array is empty and the bundle carries no shared elements.
        if (null != target) {
            pairs.add(Pair.create(target, target_name));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
    }


    public static void playSpinFadeAnimation(TextView textView, AnimatorListenerAdapter animatorListener) {
        final AnimatorSet iconSet = new AnimatorSet();
        // Turns the view through 0 to 360 on the property named by StringDecoder, using the shared
        // accelerate interpolator.
        ObjectAnimator spinIcon = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        spinIcon.setDuration(250);
        spinIcon.setInterpolator(accelerateInterpolator);

        ObjectAnimator spinAlpha = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2F, 1.0F);
        spinAlpha.setDuration(250);
        spinAlpha.setInterpolator(overshootInterpolator);

        ObjectAnimator spinScale = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2F, 1.0F);
        spinScale.setDuration(250);
        spinScale.setInterpolator(overshootInterpolator);
        // The listener goes only on this animator, so its end callback fires when the second phase
        // ends, 500 ms after start.
        spinScale.addListener(animatorListener);

        // Alpha and scale start together only after the 250 ms spin has finished.
        iconSet.play(spinAlpha).with(spinScale).after(spinIcon);
        iconSet.start();
    }


    public static void shake(View view) {
        // The offsets are absolute pixels: the view moves 5 px left and back, with no vertical
        // movement.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        // Three repeats in reverse mode give four 100 ms runs (0→-5, -5→0, 0→-5, -5→0), so the
        // view ends back at 0 after 400 ms.
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }
}
