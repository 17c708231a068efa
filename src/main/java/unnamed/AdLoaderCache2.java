/*
 * Acts as a keyed ad-loader store on top of the inherited pool, which holds a map `pools` from key
 * to a sorted `ConcurrentSkipListSet` of `CachedLoader` entries. Almost every key-taking method
 * first prepends the same decoded prefix to the caller's key and then forwards to one inherited
 * pool operation. The three lookup methods instead build an `AdConfig` through its builder and
 * pass it to `requestLoader` or `takeLoaders`. Each method measures its own elapsed milliseconds
 * around the delegated work.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Callers pass unprefixed keys and the prefix is added here, so the inherited pool methods see
 * only prefixed names. Passing an already prefixed key would store or look it up under a doubled
 * prefix.
 */
public final class AdLoaderCache2 extends AdLoaderPool implements AdLoaderStore {

	/**
	 * Extends the inherited `logTag3` with a decoded suffix; `isSameAd` uses that tag for its
	 * test-mode log line.
	 */
	public AdLoaderCache2() {
		logTag3 += StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void importLoaders(String str, AdCacheStore adCacheStore) {
		// Reads from the other store with the raw key `str`, since that store applies its own
		// keying, then adds the result under this store's prefixed key.
		long currentTimeMillis = System.currentTimeMillis();
		String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
		addLoaders(str2 + str, adCacheStore.getLoaders(str));
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		// Elapsed time is printed only when it exceeds this fixed threshold; every method below
		// repeats the same check after its delegated call.
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public boolean hasLoader(String str, @Nullable String str2, @Nullable String str3) {
		long currentTimeMillis = System.currentTimeMillis();
		String str4 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// The prefixed key is the only change; the nullable ad and slot ids go through to the
		// inherited strict match as given.
		boolean hasMatchingLoaderStrict = hasMatchingLoaderStrict(str4 + str, str2, str3);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return hasMatchingLoaderStrict;
	}

	@Override
	public String buildPoolDescription(String str) {
		String str2;
		long currentTimeMillis = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
		String str4 = str3 + str;
		// Reads `pools` directly instead of going through a pool helper. An unknown key leaves
		// only the builder's initial text in the result.
		ConcurrentSkipListSet<CachedLoader> buildPoolDescription = pools.get(str4);
		if (buildPoolDescription != null) {
			sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			sb.append(str4);
			sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Entries come out in the skip-list's sorted order. Its weakly consistent iterator
			// lets other threads change the set during the loop without an exception.
			for (CachedLoader next : buildPoolDescription) {
				sb.append(next.loader.describe());
				str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
				sb.append(str2);
			}
		}
		String sb2 = sb.toString();
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return sb2;
	}

	@Override
	public AdLoader getLoader(String str, @Nullable String str2, @Nullable String str3, boolean z) {
		long currentTimeMillis = System.currentTimeMillis();
		String str4 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// Requests a closable config with ad id, slot id and preload flag. Unlike `loadAd`, it
		// sets neither an existing loader nor the enabled flag, so those stay at the builder's
		// defaults.
		AdLoader requestLoader = requestLoader(AdConfig.AdConfigBuilder.newBuilder(str4 + str).setClosable(true).setAdId(str2)
				.setSlotId(str3).setPreload(z).build());
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return requestLoader;
	}

	@Override
	public Set<CachedLoader> getLoaders(String str) {
		long currentTimeMillis = System.currentTimeMillis();
		String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// Returns whatever set the inherited `getLoaderSet` yields for the prefixed key, with no
		// copy made here.
		Set<CachedLoader> loaderSet = getLoaderSet(str2 + str);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return loaderSet;
	}

	@Override
	public void putLoader(String str, AdLoader adLoader) {
		long currentTimeMillis = System.currentTimeMillis();
		String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// The only place the prefix is added for single inserts; `saveLoader` relies on it.
		addLoader(str2 + str, adLoader);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public Collection<? extends SortedSet<CachedLoader>> getLoaderSets() {
		long currentTimeMillis = System.currentTimeMillis();
		// Returns every pool with no prefix filter, so pools stored under other keys are included
		// too.
		Collection<? extends SortedSet<CachedLoader>> allPools = getAllPools();
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return allPools;
	}

	@Override
	public Set<CachedLoader> getCachedLoaders(String str, boolean z) {
		long currentTimeMillis = System.currentTimeMillis();
		String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// Resolves to the inherited two-argument `getLoaders(String, boolean)`, not this class's
		// one-argument override, so there is no recursion.
		Set<CachedLoader> loaders = getLoaders(str2 + str, z);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return loaders;
	}

	@Override
	public AdLoader loadAd(String str, @Nullable String str2, @Nullable String str3, @Nullable AdLoader adLoader, boolean z, boolean z2) {
		long currentTimeMillis = System.currentTimeMillis();
		String str4 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// Same request shape as `getLoader`, plus an explicit loader, which may be null, and the
		// enabled flag.
		AdLoader requestLoader = requestLoader(AdConfig.AdConfigBuilder.newBuilder(str4 + str).setClosable(true).setAdId(str2)
				.setSlotId(str3).setLoader(adLoader).setEnabled(z).setPreload(z2).build());
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return requestLoader;
	}

	@Override
	public AdLoader findLoader(String str, @Nullable String str2, @Nullable String str3) {
		long currentTimeMillis = System.currentTimeMillis();
		String str4 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// The only request built with closable false; it sets no preload, enabled or loader
		// values.
		AdLoader requestLoader = requestLoader(AdConfig.AdConfigBuilder.newBuilder(str4 + str).setClosable(false).setAdId(str2)
				.setSlotId(str3).build());
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return requestLoader;
	}

	@Override
	public void saveLoader(String str, AdLoader adLoader) {
		long currentTimeMillis = System.currentTimeMillis();
		// Passes the raw key through `putLoader`, which adds the prefix once; prefixing here as
		// well would double it.
		putLoader(str, adLoader);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public AdLoader loadAdLoader(String str, String str2, int i) {
		long currentTimeMillis = System.currentTimeMillis();
		String str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// Forwards the prefixed key, the second key and the integer type unchanged to the
		// inherited type lookup.
		AdLoader findLoaderByType = findLoaderByType(str3 + str, str2, i);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return findLoaderByType;
	}

	@Override
	public boolean isSameAd(String str, String str2) {
		long currentTimeMillis = System.currentTimeMillis();
		// A null pool key returns false before any prefixing or map access.
		if (str2 == null) {
			long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
			if (currentTimeMillis2 > 1711959456069L) {
				System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
		String str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
		String str4 = str3 + str2;
		if (pools.containsKey(str4)) {
			ConcurrentSkipListSet<CachedLoader> loaderPool = pools.get(str4);
			AbstractSet<CachedLoader> candidates = loaderPool;
			// Expired entries are pruned before logging and matching, so neither sees them.
			if (candidates != null && !loaderPool.isEmpty()) {
				pruneExpired(loaderPool);
			}
			if (AppManager.isTestMode()) {
				LogUtil.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + str4 + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderPool.toString());
			}
			// With the ad switch on, only loaders that `isAvailable` rejects are kept for
			// matching. With it off, every remaining loader in the pool is a candidate.
			if (AdConfigManager2.isAdSwitchOn()) {
				HashSet<CachedLoader> hashSet = new HashSet<>();
				Iterator<CachedLoader> it = loaderPool.iterator();
				while (it.hasNext()) {
					CachedLoader cachedLoader = it.next();
					if (!isAvailable(cachedLoader.loader)) {
						hashSet.add(cachedLoader);
					}
				}
				candidates = hashSet;
			}
			Iterator<CachedLoader> it2 = candidates.iterator();
			while (it2.hasNext()) {
				AdController adController = it2.next().loader.getAdController();
				// Entries with no controller are skipped, and the first controller whose ad id
				// equals `str` ends the search. For example, a pool whose loaders have ad ids "a"
				// and "b" returns true for `str` "b" and false for "c".
				if (adController != null && adController.getAdId().equals(str)) {
					long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
					if (currentTimeMillis3 > 1711959456069L) {
						System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return true;
				}
			}
		}
		long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis4 > 1711959456069L) {
			System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return false;
	}

	@Override
	public void removeLoader(String str, AdLoader adLoader) {
		long currentTimeMillis = System.currentTimeMillis();
		// The loader is destroyed before it leaves the pool, so it is destroyed even when it was
		// never stored under this key.
		adLoader.destroy();
		String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
		removeLoader3(str2 + str, adLoader);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public AdLoader[] getLoaders(String str, @Nullable String str2, @Nullable String str3, @Nullable AdLoader adLoader, boolean z) {
		long currentTimeMillis = System.currentTimeMillis();
		String str4 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// Preload is always set to true here. `takeLoaders` returns an array rather than a single
		// loader as `requestLoader` does.
		AdLoader[] takeLoaders = takeLoaders(AdConfig.AdConfigBuilder.newBuilder(str4 + str).setClosable(true).setAdId(str2)
				.setSlotId(str3).setLoader(adLoader).setEnabled(z).setPreload(true).build());
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return takeLoaders;
	}

	@Override
	public void clearLoaders(String str) {
		long currentTimeMillis = System.currentTimeMillis();
		String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
		// Clears only the pool under the prefixed key; other keys' pools are untouched.
		clearPool(str2 + str);
		long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
		if (currentTimeMillis2 > 1711959456069L) {
			System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
