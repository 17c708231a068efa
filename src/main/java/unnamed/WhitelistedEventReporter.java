/*
 * Forwards whitelisted events to the shared statistics provider. When a certain field exists on
 * EncryptedStrings.StateCodes, it first puts the value 2 into the params. The reflection check
 * runs once per instance and its result is cached. Events outside the list are dropped.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class WhitelistedEventReporter implements Component {

	private static final List<String> allowedEvents = Arrays.asList(new String[]{});

	/**
	 * Boxed so that null means not yet checked. It is not synchronized, so concurrent first calls
	 * may both run the lookup, and both reach the same answer.
	 */
	private Boolean fieldPresentCache = null;

	private boolean isFieldPresent() {
		if (fieldPresentCache != null) {
			return fieldPresentCache;
		}
		try {
			EncryptedStrings.StateCodes.class.getDeclaredField(
					StringDecoder.decode(new byte[]{}, new byte[]{})
			);
			fieldPresentCache = true;
		} catch (Throwable ignored) {
			// Any failure, such as a missing field or class, counts as absent.
			fieldPresentCache = false;
		}
		return fieldPresentCache;
	}

	@Override
	public void reportEvent(Context context, String eventName, JSONObject params) {
		if (allowedEvents.contains(eventName)) {
			try {
				if (isFieldPresent() && params != null) {
					params.put(
							StringDecoder.decode(new byte[]{}, new byte[]{}),
							2
					);
				}
			} catch (Throwable ignored) {
			}
			// Reached even if the put failed, so the event is still tracked, possibly with
			// unchanged params.
			ComponentManager.ComponentManagerHolder.getInstance().getStatisticsProvider().trackEvent(eventName, params);
		}
	}
}
