/*
 * Keeps a process-wide cache of ready ad loaders keyed by slot string, each stamped with the time
 * it finished loading and treated as stale once that age reaches the expiry window. loadAd is the
 * entry point that starts work: it skips slots that are already cached and fresh or already in
 * flight, queues requests once the in-flight set reaches its cap, and otherwise starts an
 * AdController with a listener. That listener's success and failure callbacks clear the in-flight
 * entry, start at most one queued request and may trigger a cache-wide refresh, so the queue only
 * drains as earlier loads finish. Callers take loaders out with pollLoader or inspect them with
 * getLoader.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoaderPool2 {

	//region 常量
	private static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
	/**
	 * Caps concurrent in-flight requests, not cached loaders: loadAd queues a new request once
	 * loadingRequests holds five entries.
	 */
	private static final int MAX_CACHED = 5;
	/**
	 * Static and mutable, so setExpireMinutes changes the window for every caller and for loaders
	 * already cached; the default of 45 minutes is 2,700,000 ms.
	 */
	private static long EXPIRE_MILLIS = TimeUnit.MINUTES.toMillis(45);
	//endregion

	//region 变量
	private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
	/**
	 * Completion timestamp per slot, written only in onAdLoaded; a slot with no entry counts as
	 * expired.
	 */
	private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
	/**
	 * Starts at zero, so the age condition in the first refreshLoaders check passes.
	 */
	private volatile long lastRefreshTime;
	//endregion

	//region 加载中状态管理
	private volatile Set<ValueHolder> loadingRequests = new HashSet<>();
	/**
	 * Guards loadingRequests in isLoading, markLoading and removeRequests, since the HashSet
	 * itself is not thread-safe.
	 */
	private ReadWriteLock lock = new ReentrantReadWriteLock();

	/**
	 * Matches by raw slot string rather than by ValueHolder identity, so two holders for the same
	 * slot count as one in-flight load.
	 */
	private boolean isLoading(ValueHolder request) {
		long startTime = System.currentTimeMillis();
		lock.readLock().lock();
		try {
			Iterator<ValueHolder> iterator = loadingRequests.iterator();
			while (iterator.hasNext()) {
				ValueHolder loading = iterator.next();
				if (loading.getRawValue().equals(request.getRawValue())) {
					return true;
				}
			}
			return false;
		} finally {
			lock.readLock().unlock();
			long costMillis = System.currentTimeMillis() - startTime;
			if (costMillis > 1711959455885L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		}
	}

	private void markLoading(ValueHolder request) {
		long startTime = System.currentTimeMillis();
		lock.writeLock().lock();
		try {
			loadingRequests.add(request);
		} finally {
			lock.writeLock().unlock();
			long costMillis = System.currentTimeMillis() - startTime;
			if (costMillis > 1711959455885L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		}
	}

	/**
	 * Removes every in-flight holder with the given raw value; collecting matches first and then
	 * calling removeAll avoids changing the set while iterating it, which would throw
	 * ConcurrentModificationException.
	 */
	private void removeRequests(String rawValue) {
		long startTime = System.currentTimeMillis();
		lock.writeLock().lock();
		try {
			List<ValueHolder> toRemove = new ArrayList<>();
			for (ValueHolder request : loadingRequests) {
				if (request.getRawValue().equals(rawValue)) {
					toRemove.add(request);
				}
			}
			loadingRequests.removeAll(toRemove);
		} finally {
			lock.writeLock().unlock();
			long costMillis = System.currentTimeMillis() - startTime;
			if (costMillis > 1711959455885L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		}
	}
	//endregion

	//region 等待队列
	private Queue<ValueHolder> pendingQueue = new LinkedBlockingQueue<>();

	/**
	 * The queue has no capacity bound here, so add does not fail for lack of room, and the same
	 * slot can be queued more than once.
	 */
	private void enqueue(ValueHolder request) {
		long startTime = System.currentTimeMillis();
		pendingQueue.add(request);
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Takes at most one queued request per call, and only while a top activity exists; without one
	 * the queue is left as is for a later callback. Because load runs the full loadAd checks
	 * again, a polled slot that is now cached or in flight is dropped rather than requeued.
	 */
	private void loadNextPending() {
		long startTime = System.currentTimeMillis();
		Activity activity = AppManager.getTopActivity();
		if (null != activity) {
			ValueHolder adSlot = pendingQueue.poll();
			if (null != adSlot && !TextUtils.isEmpty(adSlot.getRawValue())) {
				load(activity, adSlot);
			}
		}
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
	//endregion

	private static volatile AdLoaderPool2 instance;

	/**
	 * Double-checked locking; the volatile field makes a fully constructed pool visible to other
	 * threads.
	 */
	public static AdLoaderPool2 getInstance() {
		long startTime = System.currentTimeMillis();
		if (null == instance) {
			synchronized (AdLoaderPool2.class) {
				if (null == instance) {
					instance = new AdLoaderPool2();
				}
			}
		}
		AdLoaderPool2 pool = instance;
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return pool;
	}

	private AdLoaderPool2() {
	}

	/**
	 * Removes only when the cached loader is the same object as the one passed, so a reference
	 * from an older load cannot evict a newer loader stored under the same slot.
	 */
	public void removeLoader(String adSlot, AdLoader adLoader) {
		long startTime = System.currentTimeMillis();
		AdLoader loader = loaders.get(adSlot);
		if (null != loader && loader == adLoader) {
			loaders.remove(adSlot);
		}
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Example: loaded at t=1,000,000 with the default window, the slot is expired from t=3,700,000
	 * onward; the boundary itself counts as expired because of >=.
	 */
	private boolean isExpired(String adSlot) {
		long startTime = System.currentTimeMillis();
		Long loadTime = loadTimes.get(adSlot);
		boolean result = null == loadTime || System.currentTimeMillis() - loadTime >= EXPIRE_MILLIS;
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * Runs at most once per expiry window, and only when nothing is in flight or queued, so a
	 * refresh never competes with pending work.
	 */
	private void refreshLoaders() {
		long startTime = System.currentTimeMillis();
		long nowTime = System.currentTimeMillis();
		if (nowTime - lastRefreshTime >= EXPIRE_MILLIS && loadingRequests.size() == 0 && pendingQueue.size() == 0) {
			LogUtil.info(
					LOG_TAG,
					StringDecoder.decode(new byte[] {}, new byte[] {}));
			lastRefreshTime = nowTime;
			Iterator<String> iterator = loaders.keySet().iterator();
			while (iterator.hasNext()) {
				String adSlot = iterator.next();
				if (null == loaders.get(adSlot) || isExpired(adSlot)) {
					// Each reload goes through loadAd and is added to loadingRequests, so once
					// five are in flight the remaining expired slots are queued instead.
					Activity activity = AppManager.getTopActivity();
					if (null != activity) {
						AdLoader adLoader = loaders.get(adSlot);
						if (null != adLoader) {
							load(activity, new ValueHolder(adSlot));
						}
					}
				}
			}
		}
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Returns the loader only while it is fresh; an expired loader stays in the map and is not
	 * removed here.
	 */
	public AdLoader getLoader(String adSlot) {
		long startTime = System.currentTimeMillis();
		AdLoader loader = loaders.get(adSlot);
		if (loader == null || isExpired(adSlot)) {
			long costMillis = System.currentTimeMillis() - startTime;
			if (costMillis > 1711959455885L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return loader;
	}

	public AdLoader pollLoader(String adSlot) {
		long startTime = System.currentTimeMillis();
		if (null == adSlot) {
			long costMillis = System.currentTimeMillis() - startTime;
			if (costMillis > 1711959455885L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		} else {
			// Only a fresh loader is removed and handed out, so an expired one remains cached for
			// refreshLoaders to reload.
			if (null != getLoader(adSlot)) {
				AdLoader loader = loaders.remove(adSlot);
				long costMillis = System.currentTimeMillis() - startTime;
				if (costMillis > 1711959455885L) {
                    System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return loader;
			} else {
				long costMillis = System.currentTimeMillis() - startTime;
				if (costMillis > 1711959455885L) {
                    System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return null;
			}
		}
	}

	/**
	 * The page state is set hidden so the ad loads without being shown, and hold is passed through
	 * as the pinned flag.
	 */
	public void loadAd(Activity activity, final ValueHolder adSlot, final boolean hold) {
		long startTime = System.currentTimeMillis();
		// Rejects a missing activity before adSlot is dereferenced; a null adSlot would throw at
		// getRawValue.
		if (null == activity || activity.getApplicationContext() == null) {
			LogUtil.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
			long costMillis = System.currentTimeMillis() - startTime;
			if (costMillis > 1711959455885L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}

		//判断缓存
		final String key = adSlot.getRawValue();
		try {
			AdLoader loader = loaders.get(key);
			if (null != loader && !isExpired(key)) {
				LogUtil.verbose(LOG_TAG,
						StringDecoder.decode(new byte[] {}, new byte[] {})
								+ key);
				return;
			}
			// 已经发起请求，并加载中
			if (isLoading(adSlot)) {
				LogUtil.verbose(LOG_TAG,
						StringDecoder.decode(new byte[] {}, new byte[] {})
								+ key);
				return;
			}
			// 加载队列满了，丢入队列等待
			if (loadingRequests.size() >= MAX_CACHED) {
				enqueue(adSlot);
				LogUtil.verbose(
						LOG_TAG,
						StringDecoder.decode(new byte[] {}, new byte[] {})
								+ key);
				return;
			}
			LogUtil.verbose(
					LOG_TAG,
					StringDecoder.decode(new byte[] {}, new byte[] {})
							+ key);

			PageState state = new PageState();
			state.setHidden(true);
			state.setPinned(hold);
			final AdController controller = new AdController(activity, adSlot, state);
			// The listener must be attached before resetAndLoad, otherwise a fast completion would
			// not update the cache or release the in-flight entry.
			controller.setupListenerChain(new NoOpAdListener() {
				@Override
				public void onAdLoaded() {
					long startTime = System.currentTimeMillis();
					AdLoader loader = controller.getCurrentLoader();
					if (null != loader) {
						// Both maps are written before removeRequests, so once the in-flight entry
						// disappears a concurrent loadAd for the same key finds a fresh loader
						// instead of starting a duplicate.
						loaders.put(key, loader);
						loadTimes.put(key, System.currentTimeMillis());
						LogUtil.verbose(
								StringDecoder.decode(new byte[] {}, new byte[] {}),
								StringDecoder.decode(new byte[] {}, new byte[] {}) + key);
						// Clearing the in-flight entry first frees room under the cap for the
						// queued request started next, and refreshLoaders then sees the updated
						// counts.
						removeRequests(key);
						loadNextPending();
						refreshLoaders();
					}
					long costMillis = System.currentTimeMillis() - startTime;
					if (costMillis > 1711959455885L) {
                        System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
				}

				@Override
				public void onAdFailed(String message) {
					long startTime = System.currentTimeMillis();
					// A failure caches nothing, so a later loadAd for this key tries again.
					removeRequests(key);
					loadNextPending();
					LogUtil.error(
							StringDecoder.decode(new byte[] {}, new byte[] {}),
							StringDecoder.decode(new byte[] {}, new byte[] {})
									+ key);
					refreshLoaders();
					long costMillis = System.currentTimeMillis() - startTime;
					if (costMillis > 1711959455885L) {
                        System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
				}
			});
			// Marked before the load starts so that a repeat call for the same slot is treated as
			// in flight.
			markLoading(adSlot);
			controller.resetAndLoad();
		} finally {
			long costMillis = System.currentTimeMillis() - startTime;
			if (costMillis > 1711959455885L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		}
	}

	/**
	 * A null or empty list does nothing; repeated slots in the list are filtered by loadAd's cache
	 * and in-flight checks.
	 */
	public void preload(Activity activity, List<String> adSlots) {
		long startTime = System.currentTimeMillis();
		if (null != adSlots && !adSlots.isEmpty()) {
			Iterator<String> iterator = adSlots.iterator();
			while (iterator.hasNext()) {
				String adSlot = iterator.next();
				ValueHolder adSlotInfo = new ValueHolder(adSlot);
				load(activity, adSlotInfo);
			}
		}
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public void load(Activity activity, ValueHolder adSlot) {
		long startTime = System.currentTimeMillis();
		loadAd(activity, adSlot, false);
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Takes effect immediately in isExpired and refreshLoaders; zero or negative minutes make
	 * every cached loader count as expired, so getLoader returns null.
	 */
	public void setExpireMinutes(int minutes) {
		long startTime = System.currentTimeMillis();
		EXPIRE_MILLIS = TimeUnit.MINUTES.toMillis(minutes);
		long costMillis = System.currentTimeMillis() - startTime;
		if (costMillis > 1711959455885L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

}
