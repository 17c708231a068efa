/*
 * Keeps one process-wide pool of four AHighEcpmDramaA loaders, built in init, and passes every
 * load event from any of them to the registered listeners. loadAll() starts every loader, and
 * getValidCaches() merges the cached entries for all their ad unit ids into one sorted set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import java.util.ArrayList
import unnamed.StringDecoder

class AHighEcpmPool private constructor() {
    companion object {
        private val INSTANCE: AHighEcpmPool by lazy { AHighEcpmPool() }

        val instance: AHighEcpmPool
            get() = INSTANCE
    }

    private val callbacks: MutableList<(AHighEcpmDramaA) -> Unit> = ArrayList()
    private val dramaAs: MutableList<AHighEcpmDramaA> = ArrayList()

    /**
     * Given as onLoaded to every pooled loader, so listeners added after construction still hear
     * loads, in order of registration.
     */
    private val adLoadedCallback: (AHighEcpmDramaA) -> Unit = { drama ->
        callbacks.forEach { it(drama) }
    }

    init {
        dramaAs.apply {
            add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adLoadedCallback))
            add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adLoadedCallback))
            add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adLoadedCallback))
            add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adLoadedCallback))
        }
    }

    fun loadAll() {
        dramaAs.forEach { it.load() }
    }

    /**
     * Removal matches by equality, so callers must pass the same lambda instance they registered.
     */
    fun removeCallback(callback: (AHighEcpmDramaA) -> Unit) {
        callbacks.remove(callback)
    }

    fun addCallback(callback: (AHighEcpmDramaA) -> Unit) {
        callbacks.add(callback)
    }

    fun getValidCaches(): Set<ValidCache> {
        // sortedSetOf uses ValidCache's natural ordering, so entries from different loaders that
        // compare equal collapse into one.
        val caches = sortedSetOf<ValidCache>()
        dramaAs.forEach { drama ->
            ComponentManager.getInstance().getCacheComponent().getValidCaches(drama.adUnitId, 6)
                .takeIf { it.isNotEmpty() }
                ?.let { caches.addAll(it) }
        }
        return caches
    }
}
