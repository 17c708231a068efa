/*
 * Android animation helpers of two kinds. The factory methods only build AnimationSets (fade-zoom
 * in and out, popup scale, slide in from and out to the bottom), which the caller must attach to a
 * view and start. The other helpers start work at once on the view they receive: a height change,
 * a chained text animation, a shake, and a scene-transition options Bundle. The class holds no
 * per-call state; only its three interpolators are static and shared.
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

public class ViewAnimations {

	private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
	private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
	/**
	 * A tension of 4 gives a stronger overshoot than the default constructor; this instance and
	 * the accelerate one are shared by every playTextAnimation call.
	 */
	private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

	/**
	 * The constructor always throws, so the class is used only through its static methods.
	 */
	public ViewAnimations() {
		throw new UnsupportedOperationException(
				StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * 放大的动画
	 *
	 * @param context 上下文
	 */
	public static AnimationSet createZoomInAnimation(Context context) {
		long startTime = System.currentTimeMillis();
		// Passing null attributes leaves the set with its default of sharing its interpolator with
		// its children. The fade ends after 100 ms while the scale, from 0.8 up to full size
		// around the view centre, runs for 150 ms.
		AnimationSet animationSet = new AnimationSet(context, null);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		alphaAnimation.setDuration(100);
		scaleAnimation.setDuration(150);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		// Because the set shares its interpolator, this bounce curve drives both the fade and the
		// scale.
		animationSet.setInterpolator(new BounceInterpolator());
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456638L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return animationSet;
	}

	/**
	 * 从底部滑入的动画
	 *
	 * @param context 上下文
	 */
	public static AnimationSet createSlideInFromBottomAnimation(Context context) {
		long startTime = System.currentTimeMillis();
		AnimationSet animationSet = new AnimationSet(context, null);
		// Y moves from one full height of the view below its place back to its place, and X stays
		// fixed.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		translateAnimation.setDuration(250);
		animationSet.addAnimation(translateAnimation);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456638L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return animationSet;
	}

	/**
	 * 缩放动画2
	 *
	 * @param context 上下文
	 */
	public static AnimationSet createZoomOutAnimation(Context context) {
		long startTime = System.currentTimeMillis();
		AnimationSet animationSet = new AnimationSet(context, null);
		AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
		// This mirrors the zoom-in: the view fades out and shrinks to 0.8 around its centre.
		// Without fillAfter it reappears at full size and opacity when the set ends, unless the
		// caller hides it.
		ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		alphaAnimation2.setDuration(100);
		scaleAnimation2.setDuration(150);
		animationSet.addAnimation(alphaAnimation2);
		animationSet.addAnimation(scaleAnimation2);
		animationSet.setInterpolator(new OvershootInterpolator());
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456638L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return animationSet;
	}

	/**
	 * 弹窗动画
	 *
	 * @param context 上下文
	 */
	public static AnimationSet createPopupAnimation(Context context) {
		long startTime = System.currentTimeMillis();
		AnimationSet animationSet = new AnimationSet(context, null);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Only the scale is added to the set: it grows from half size around the centre over 3000
		// ms, and fillAfter keeps the final state.
		scaleAnimation.setDuration(3000);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setFillBefore(false);
		scaleAnimation.setInterpolator(new BounceInterpolator());
		animationSet.addAnimation(scaleAnimation);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456638L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return animationSet;
	}

	/**
	 * 设置高度动画效果
	 *
	 * @param view     view
	 * @param newHeight 一个新的高
	 * @param duration 时长
	 */
	public static void animateViewHeight(final View view, final int newHeight, final long duration,
										 Animator.AnimatorListener listener) {
		long startTime = System.currentTimeMillis();
		// The start height is read once, so a view that has not been laid out yet starts from 0.
		// The animator counts from 1 to 100, and each frame maps value/100 between the old and new
		// height; from 200 to 400, a value of 50 gives 300.
		int oriHeight = view.getHeight();
		ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				long updateStartTime = System.currentTimeMillis();
				float mul = (int) animation.getAnimatedValue() / 100f;
				IntEvaluator intEvaluator = new IntEvaluator();
				// Writing the height requires the view to already have LayoutParams, and
				// requestLayout is what makes the new height take effect on the next layout pass.
				view.getLayoutParams().height = intEvaluator.evaluate(mul, oriHeight, newHeight);
				view.requestLayout();
				long updateElapsed = System.currentTimeMillis() - updateStartTime;
				if (updateElapsed > 1711959456638L) System.out.println(updateElapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
			}
		});
		if (listener != null) {
			valueAnimator.addListener(listener);
		}
		// The listener, when given, sees the usual start and end callbacks for the whole duration.
		valueAnimator.setDuration(duration).start();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456638L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
	}

	/**
	 * 从底部滑出的动画
	 *
	 * @param context 上下文
	 */
	public static AnimationSet createSlideOutToBottomAnimation(Context context) {
		long startTime = System.currentTimeMillis();
		AnimationSet animationSet = new AnimationSet(context, null);
		// The reverse of the slide-in: the view moves down by its own height, and it snaps back
		// afterwards unless the caller hides it.
		TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
		slide.setDuration(250);
		animationSet.addAnimation(slide);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456638L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return animationSet;
	}

	/**
	 * 生成共享元素转场动画的 Bundle，view 为空时不带共享元素
	 */
	public static Bundle makeSceneTransitionBundle(Activity activity, View view, String shareElementName) {
		long startTime = System.currentTimeMillis();
		// With a null view the list stays empty, and the call still produces a scene-transition
		// Bundle with no shared elements.
		List<Pair<View, String>> pairList = new ArrayList<>();
		if (view != null) {
			pairList.add(Pair.create(view, shareElementName)); // 既进入新的activity的方式中的关键字
		}
		Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
						pairList.toArray(new Pair[pairList.size()]))
				.toBundle(); //可以加上多个元素，只要名字id与新的Activity中的要切换的元素id匹配，就能产生动画
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456638L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return bundle;
	}

	/**
	 * 文本控件的组合属性动画：先播放第一个动画，再同时播放后两个
	 */
	public static void playTextAnimation(TextView v, AnimatorListenerAdapter listener) {
		long startTime = System.currentTimeMillis();
		AnimatorSet animatorSet = new AnimatorSet();
		// Each property name comes from StringDecoder, and ObjectAnimator looks up a matching
		// float setter on the view at runtime.
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, StringDecoder.decode(new byte[]{},
				new byte[]{}), 0f, 360f);
		animator1.setDuration(250);
		animator1.setInterpolator(accelerateInterpolator);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, StringDecoder.decode(new byte[]{},
				new byte[]{}), 0.2f, 1.0f);
		animator2.setDuration(250);
		animator2.setInterpolator(overshootInterpolator);
		ObjectAnimator animator3 = ObjectAnimator.ofFloat(v, StringDecoder.decode(new byte[]{},
				new byte[]{}), 0.2f, 1.0f);
		animator3.setDuration(250);
		animator3.setInterpolator(overshootInterpolator);
		// The listener is attached only to the third animator, so its end callback fires about 500
		// ms after start, when the second phase finishes.
		animator3.addListener(listener);
		// The first animator runs alone for 250 ms, then the second and third run together for
		// another 250 ms.
		animatorSet.play(animator2).with(animator3).after(animator1);
		animatorSet.start();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456638L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
	}

	/**
	 * 抖动
	 *
	 * @param v 抖动控件
	 */
	public static void shakeView(View v) {
		long startTime = System.currentTimeMillis();
		// The offsets are absolute pixels: a 5 px move left. Three repeats in REVERSE mode give
		// four 100 ms passes (left, back, left, back), so the view ends where it started.
		TranslateAnimation shakeAnim = new TranslateAnimation(0.0F, -5.0F, 0.0F, 0.0F);
		shakeAnim.setInterpolator(new OvershootInterpolator());
		shakeAnim.setDuration(100L);
		shakeAnim.setRepeatCount(3);
		shakeAnim.setRepeatMode(Animation.REVERSE);
		v.startAnimation(shakeAnim);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456638L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
	}
}
