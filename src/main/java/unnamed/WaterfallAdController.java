/*
 * Shows an ad from a chain of cached ad loaders, swapping in another loader when the current one
 * is unusable and otherwise passing the request to a parent chain or reporting an error.
 * loadAndShow takes the chain's current loader from pollLoader, or asks AdLoaderSelector when
 * there is none, and may trade it for another cached loader before binding and showing. A loader
 * that is displaced and not yet shown goes back under groupName through storeLoader. isBusy uses
 * the same expiry checks to say whether a usable ad exists, and showAd simply runs loadAndShow on
 * this chain. All state lives in fields inherited from CachedAdLoader: loaders, filled,
 * logBuilder, listener and pool.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class WaterfallAdController extends CachedAdLoader {

	/**
	 * adType and priority are read only after super(config) returns, so the tag reflects the state
	 * set up by the base constructor.
	 */
	public WaterfallAdController(ReaderConfig config) {
		super(config);
		logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Linear scan that keeps the best loader so far; it returns null for an empty list.
	 */
	private static AdLoader pickBestLoader(List<AdLoader> loaders) {
		final long startTime = System.currentTimeMillis();
		AdLoader max = null;
		for (AdLoader loader : loaders) {
			if (max == null) {
				max = loader;
				continue;
			}
			// On equal ecpm, higher priority wins, and on equal priority the later loadFinishTime
			// wins. For example A(ecpm 5, priority 1, finish 100), B(5, 2, 50) and C(5, 2, 80)
			// give B over A on priority, then C over B on finish time.
			if (max.getEcpm() == loader.getEcpm()) {
				if (max.getPriority() == loader.getPriority()) {
					if (max.loadFinishTime < loader.loadFinishTime) {
						max = loader;
					} else {
						continue;
					}
				} else {
					if (max.getPriority() < loader.getPriority()) {
						max = loader;
					}
				}
			}
			// After the equal-ecpm branch this test cannot fire, since ecpm is still equal; only a
			// strictly higher ecpm replaces max here.
			if (max.getEcpm() < loader.getEcpm()) {
				max = loader;
			}
		}
		final long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456046L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return max;
	}

	/**
	 * Static, so the whole flow works on the passed chain's fields rather than on this; width is
	 * passed through unchanged to every show call.
	 */
	public static void loadAndShow(CachedAdLoader _this, Activity activity, int width) {
		final long startTime = System.currentTimeMillis();
		LogUtil.info(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
		AdLoader result = _this.pollLoader(true);
		// The best candidate is picked before dispatchAd runs, so it reflects the loader list as
		// it was on entry.
		AdLoader best = pickBestLoader(_this.loaders);
		if (_this.loaders.size() > 0) {
			_this.getPool().dispatchAd(_this.groupName);
		}
		// With no current loader, the first loader from AdLoaderSelector becomes the current one
		// and the chain is marked filled.
		if (result == null) {
			AdLoader[] loaders = AdLoaderSelector.selectBestLoaders(_this.adType, _this.pool, null, true, false);
			if (loaders.length > 0) {
				result = loaders[0];
			}
			if (result != null) {
				_this.filled = true;
				_this.appendLoader(result);
			} else {
				LogUtil.info(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		// 如果有缓存广告，优先显示
		if (result != null) {
			result.setChain(_this);
			LogUtil.info(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Names are kept as they stand: isConsumed comes from result.isExpired() and isExpired
			// from CachedLoader.isLoaderExpired; either one sends the request down the replacement
			// path.
			boolean isConsumed = result.isExpired();
			boolean isExpired = CachedLoader.isLoaderExpired(result);
			// 广告不可用，尝试换成其他广告
			if (isConsumed || isExpired) {
				String reason;
				if (isConsumed) {
					reason = StringDecoder.decode(new byte[]{}, new byte[]{});
				} else {
					reason = StringDecoder.decode(new byte[]{}, new byte[]{});
				}
				LogUtil.info(_this.logScope, _this.logTag + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.describe());
				// A best candidate from the list is preferred and removed so it is not offered
				// twice. Failing that, findLoader is asked for one with the same bidding flag, and
				// result itself is rejected.
				if (best != null) {
					_this.loaders.remove(best);
					LogUtil.logInfo(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.describe(), _this.paused);
				} else {
					_this.detachLoader(result);
					best = _this.findLoader(result.isBiddingLoader(), true);
					if (best == result) {
						best = null;
					}
					if (best != null) {
						LogUtil.logInfo(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.describe(), _this.paused);
					}
				}
				// With a replacement, showAd is called again so the new loader goes through the
				// whole check. Without one, a 503 error carries the same reason that was logged.
				if (best != null) {
					LogUtil.info(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.describe());
					_this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
					_this.unlinkLoader(result, false);
					_this.appendLoader(best);
					_this.showAd(activity, width);
				} else {
					LogUtil.info(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
					result.reportState(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
					if (_this.listener != null) {
						_this.listener.onAdError(new CodeLabel(503, reason));
					}
				}
				final long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1711959456046L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
			}
			LogUtil.debug(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.describe());
			// isCache is handed to takeLoader or findLoaders so the substitute search knows
			// whether result is cached.
			boolean isCache = AdCacheManager3.hasCache(result);
			AdLoader result1;
			// Non-strict mode lets takeLoader offer a substitute. A result that is not yet shown
			// is returned to the pool under groupName rather than dropped.
			if (!_this.strictMode) {
				result1 = _this.takeLoader(result, isCache);
				if (result1 != null) {
					_this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
					_this.detachLoader(result);
					_this.appendLoader(result1);
					if (!result.isShown()) {
						_this.storeLoader(_this.groupName, result);
						_this.getPool().dispatchAd(_this.groupName);
					}
					LogUtil.debug(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + result1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
				} else {
					// When no substitute exists but result's cache is valid, the request ends with
					// error -500 and filled is cleared. Result is stored back if unshown, or
					// destroyed if already shown.
					if (AdCacheManager3.isCacheValid(result)) {
						StringDecoder.decode(new byte[]{}, new byte[]{});
						LogUtil.warn(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
						EventReporter5.sendStatusEvent(result.getStatBean(), 1);
						if (!result.isShown()) {
							_this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
							_this.detachLoader(result);
							_this.storeLoader(_this.groupName, result);
							_this.getPool().dispatchAd(_this.groupName);
						} else {
							LogUtil.debug(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
							result.destroy();
						}
						_this.filled = false;
						if (_this.listener != null) {
							_this.listener.onAdError(new CodeLabel(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
						}
						final long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1711959456046L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
						return;
					}
					LogUtil.debug(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
					// Otherwise the polled loader itself is what gets shown.
					result1 = result;
				}
			} else {
				// Strict mode gets two entries from findLoaders: index 0 is the substitute and
				// index 1 is passed to loadWithFallback as the third loader.
				AdLoader[] loaders = _this.findLoaders(result, isCache);
				result1 = loaders[0];
				AdLoader poll2 = loaders[1];
				if (result1 != null) {
					// An already shown result is destroyed here; an unshown one is stored back a
					// few lines below.
					if (result.isShown()) {
						result.destroy();
					}
					_this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
					_this.detachLoader(result);
					_this.appendLoader(result1);
					if (!result.isShown()) {
						_this.storeLoader(_this.groupName, result);
						_this.getPool().dispatchAd(_this.groupName);
					}
					if (AdCacheManager3.isCacheValid(result)) {
						EventReporter5.sendStatusEvent(result.getStatBean(), 1);
					}
					LogUtil.debug(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + result1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
				} else {
					if (AdCacheManager3.isCacheValid(result)) {
						StringDecoder.decode(new byte[]{}, new byte[]{});
						LogUtil.warn(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
						EventReporter5.sendStatusEvent(result.getStatBean(), 1);
						if (!result.isShown()) {
							_this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
							_this.detachLoader(result);
							_this.storeLoader(_this.groupName, result);
							_this.getPool().dispatchAd(_this.groupName);
						} else {
							LogUtil.debug(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
							result.destroy();
						}
						_this.filled = false;
						if (_this.listener != null) {
							_this.listener.onAdError(new CodeLabel(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
						}
						final long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1711959456046L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
						return;
					}
					LogUtil.debug(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
					result1 = result;
				}
				// The fallback load runs only when the pool exists and the chosen loader is not
				// below the bid floor, which is the same test the final branch uses.
				if (_this.getPool() != null && !_this.getPool().isBelowBidFloor(null, result1)) {
					AdLoadHelper.loadWithFallback(result1, result, poll2);
				}
			}
			// A missing pool or a loader below the bid floor ends in reportLoadError. Otherwise
			// the loader is bound with this chain's context, pool, hub, placement and listener,
			// linked to the chain, and shown.
			if (_this.getPool() == null || _this.getPool().isBelowBidFloor(null, result1)) {
				_this.reportLoadError(result1);
			} else {
				AdLoader showLoader = result1.bindForShow(_this.context, _this.getPool(), _this.hub, _this.placementId, _this.listener);
				showLoader.setChain(_this);
				showLoader.show(activity, width);
			}
		} else {
			// 如果无缓存广告，交给实时广告显示链显示广告
			if (_this.parent != null) {
				LogUtil.info(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
				_this.parent.showAd(activity, width);
			} else {
				// With no cached loader and no parent, the error code is 509 when the pool reports
				// the placement capped, and 500 otherwise.
				LogUtil.info(_this.logScope, _this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
				_this.filled = false;
				int code;
				String msg;
				if (_this.getPool().isCapped(_this.placementId)) {
					code = 509;
					msg = StringDecoder.decode(new byte[]{}, new byte[]{});
				} else {
					code = 500;
					msg = StringDecoder.decode(new byte[]{}, new byte[]{});
				}
				if (_this.listener != null) {
					_this.listener.onAdError(new CodeLabel(code, msg));
				}
			}
		}
		final long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456046L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public boolean isBusy() {
		final long startTime = System.currentTimeMillis();
		// A current loader counts as busy unless it is shown, loaded or bidding and also fails
		// either expiry check.
		AdLoader loader = pollLoader(true);
		if (loader != null) {
			if ((loader.isShown() || loader.isLoaded() || loader.isBiddingLoader()) && (loader.isExpired() || CachedLoader.isLoaderExpired(loader))) {
				// 当前广告不可用，换成替代广告后重新判断
				AdLoader next = findNext(loader.isBiddingLoader());
				if (next != null) {
					LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.describe(), paused);
					logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
					detachLoader(loader);
					appendLoader(next);
					boolean isShowLoad = isBusy();
					final long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1711959456046L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return isShowLoad;
				}
				final long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1711959456046L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1711959456046L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return true;
		}

		// Without a current loader the answer comes from the parent chain, or is false when there
		// is no parent.
		AdLoaderChain chain = this.parent;
		if (chain != null) {
			boolean isBusy = chain.isBusy();
			final long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1711959456046L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return isBusy;
		}
		final long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456046L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return false;
	}

	@Override
	public void showAd(Activity activity, int width) {
		final long startTime = System.currentTimeMillis();
		loadAndShow(this, activity, width);
		final long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456046L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
