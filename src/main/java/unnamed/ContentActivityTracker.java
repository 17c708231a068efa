/*
 * Measures how long the news detail and draw-play activities stay alive, and reports each lifetime
 * as an analytics event. Creating one of these activities stores a timestamp keyed by its class
 * name. Destroying it reads that timestamp back, computes the elapsed milliseconds and reports
 * them together with the static content config. The other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ContentActivityTracker implements Application.ActivityLifecycleCallbacks {

	/**
	 * Shared by all instances and set through setContentConfig; each report passes whatever value
	 * it holds at destroy time, including null if it was never set.
	 */
	private static ContentConfig contentConfig;

	public static void setContentConfig(ContentConfig config) {
		contentConfig = config;
	}

	/**
	 * Keyed by class name, so two live instances of the same activity class share one entry, and
	 * the later creation overwrites the earlier time.
	 */
	private final Map<String, Long> activityStartTimes = new HashMap<>();

	@Override
	public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
		if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity) {
			activityStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());
		}
	}

	@Override
	public void onActivityDestroyed(@NonNull Activity activity) {
		if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity) {
			Long startTime = activityStartTimes.get(activity.getClass().getName());
			// With no recorded start, the start is taken as 0, so the duration becomes the whole
			// current epoch time in milliseconds.
			if (null == startTime) {
				startTime = 0L;
			}
			long duration = System.currentTimeMillis() - startTime;
			Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.withContent(contentConfig)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration)
                .report();
		}
	}

	@Override
	public void onActivityPaused(@NonNull Activity activity) {

	}

	@Override
	public void onActivityResumed(@NonNull Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

	}

	@Override
	public void onActivityStarted(@NonNull Activity activity) {

	}

	@Override
	public void onActivityStopped(@NonNull Activity activity) {

	}
}
