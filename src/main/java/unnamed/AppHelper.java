/*
 * Lazily creates one shared AppHelper through double-checked locking. Its record and flush methods
 * only time themselves and print the elapsed milliseconds with a decoded suffix when that exceeds
 * a fixed threshold. The constructor does not keep the Context passed to getInstance.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class AppHelper {
	/**
	 * Volatile so that threads reading without the lock see the instance published inside the
	 * synchronized block fully built.
	 */
	private static volatile AppHelper instance;

	private AppHelper(Context context) {
	}

	public static AppHelper getInstance(Context context) {
		long startTime = System.currentTimeMillis();
		if (instance == null) {
			try {
				synchronized (AppHelper.class) {
					if (instance == null) {
						instance = new AppHelper(context);
					}
				}
			} catch (Throwable e) {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1711959455907L)
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				throw e;
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959455907L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return instance;
	}

	public void record(String eventId) {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959455907L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public void flush() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959455907L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
}
