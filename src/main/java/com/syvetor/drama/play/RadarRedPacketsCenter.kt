/*
 * Turns the cached high-eCPM ads held by AHighEcpmPool into "red packets" and decides when to
 * offer one to the UI, plus separately loading and showing a reward video. Scans run from three
 * sources: a 60 s task posted on the main looper, the pool callback added by startScanRedPacked,
 * and resume. Each scan prunes pending entries that are no longer in the pool and reports the
 * first unshown cache through onRedPacketFound. When a cache passes the DataCenter threshold, it
 * goes into both sets, adPending is set, and onRedPacketReady is called. Its completion lambda
 * clears adPending and schedules the next scan after 10 s.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.datacenter.DataCenter
import java.util.TreeSet
import unnamed.AdController2
import unnamed.AdListenerAdapter
import unnamed.AdRequestBuilder
import unnamed.StringDecoder
import unnamed.SystemUtils
import unnamed.ThresholdChecker
import unnamed.UserInfo3

class RadarRedPacketsCenter {
    /**
     * While true, checkScanRedPacked returns before reposting the 60 s task, so periodic scanning
     * stops until resume posts a new check.
     */
    private var paused = false
    /**
     * Kept as one instance so that release removes exactly the reference that startScanRedPacked
     * added to the pool.
     */
    private var adListener: ((AHighEcpmDramaA) -> Unit)? = null
    /**
     * Set when onRedPacketReady fires and blocks every scan until the UI calls the completion
     * lambda; startScanRedPacked and release also reset it.
     */
    private var adPending = false

    /** 红包出现 */
    var onRedPacketReady: ((Boolean, ValidCache, () -> Unit) -> Unit)? = null

    /** 红包是否变化 */
    var onRedPacketFound: ((ValidCache) -> Unit)? = null

    /** 红包列表变化 */
    var onRedPacketsChanged: ((Set<ValidCache>) -> Unit)? = null

    // 未展示的红包队列
    private val pendingPackets: TreeSet<ValidCache> = sortedSetOf()
    // 已展示的红包集合
    private val shownPackets: TreeSet<ValidCache> = sortedSetOf()

    // 内容红包60s轮询事件
    private val scheduledScanning = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Lazy, so removeCallbacks and postDelayed always receive the same Runnable; a fresh instance
     * would never match an already posted one.
     */
    private val scheduledScanningRunnable = lazy {
        Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            checkScanRedPacked(manual = false)
        }
    }

    // 大视频激励广告
    private val rewardVideoDramaA: AdController2

    // 方法：判断 token 是否已存在（用已定义的几个 Set 判断）
    private fun hasShownToken(idToShow: String): Boolean {
        // Matches by cacheId with a linear scan, independent of the order the TreeSet keeps its
        // ValidCache entries in.
        return shownPackets.any { it.cacheId == idToShow }
    }

    private fun hasPendingToken(idToShow: String): Boolean {
        return pendingPackets.any { it.cacheId == idToShow }
    }

    /**
     * One reward-video controller per instance, built with the application context.
     */
    init {
        val options = AdRequestBuilder()
        options.setContext(SystemUtils.getAppContext())
        options.setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        rewardVideoDramaA = AdController2(options)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's default lazy is synchronized, so only one instance is created even with
         * concurrent first access.
         */
        private val INSTANCE by lazy { RadarRedPacketsCenter() }

        val instance: RadarRedPacketsCenter
            get() = INSTANCE

        /** 内容红包轮询时间 */
        private const val SCAN_DELAY_MS = 60_000L

        /**
         * Delay before the next scan once the UI has finished handling an offered packet.
         */
        private const val INTERVAL_NO_PACKET_MS = 10_000L
    }

    private fun getHandler(): Handler {
        return scheduledScanning.value
    }

    private fun getScanTask(): Runnable {
        return scheduledScanningRunnable.value
    }

    fun startWatchBigVideo(
        activity: Activity,
        redPacket: ValidCache,
        codeSenceDrama: Int,
        sixShowProjectNum: Int,
        callAdClosed: (String?) -> Unit
    ) {
        // Replaces any earlier listener, so only the latest callAdClosed receives events.
        rewardVideoDramaA.setAdListener(object : AdListenerAdapter() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                rewardVideoDramaA.showAdWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // This scan still returns early if paused or adPending is set.
                checkScanRedPacked(manual = false)
            }

            override fun onAdFailed(code: String?) {
                super.onAdFailed(code)
                // A failed load reports null and skips the DataCenter request.
                callAdClosed.invoke(null)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // A sixShowProjectNum of 0 is sent as 1 (0 → 1, 3 → 3), and the request's result
                // is passed straight to callAdClosed.
                DataCenter.getInstance().requestStringsByCodes(
                    codeSenceDrama,
                    if (sixShowProjectNum == 0) 1 else sixShowProjectNum,
                    1,
                    { callAdClosed.invoke(it) },
                )
            }
        })
        rewardVideoDramaA.loadWithDefaultTimeout()
    }

    fun pause() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = true
    }

    /**
     * Clears the flags and the pool callback but leaves any posted scan and both sets in place.
     */
    fun release() {
        val listener = adListener
        if (listener != null) {
            AHighEcpmPool.instance.removeCallback(listener)
        }
        paused = false
        adPending = false
    }

    fun startScanRedPacked() {
        if (adListener == null) {
            adListener = {
                checkScanRedPacked(manual = false)
            }
        }
        adListener?.let {
            AHighEcpmPool.instance.addCallback(it)
        }
        adPending = false
        // Runs a scan now, then guarantees one pending 60 s task even if that scan returned early.
        restartScanTimer()
        AHighEcpmPool.instance.loadAll()
    }

    fun resume() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = false
        // Posts a separate lambda rather than the shared task, so removeCallbacks(getScanTask())
        // cannot cancel it and repeated resumes queue several checks.
        getHandler().postDelayed({
            checkScanRedPacked(manual = false)
        }, 10_000L)
    }

    private fun restartScanTimer() {
        checkScanRedPacked(manual = false)
        getHandler().removeCallbacks(getScanTask())
        getHandler().postDelayed(getScanTask(), SCAN_DELAY_MS)
    }


    /**
     * Consumes the next queued packet if any remain, otherwise answers whether any pool cache
     * meets the threshold. Example: pending {A, B} and pool {B, C} drop A, poll B and return true.
     */
    fun hasNextRedPacket(): Boolean {
        val packets = AHighEcpmPool.instance.getValidCaches()
        // Pruning happens only when the pool is non-empty; with an empty pool, stale pending
        // entries can still be polled.
        if (!packets.isEmpty()) {
            val remove: TreeSet<ValidCache> = sortedSetOf()
            for (token in pendingPackets) {
                var endsWithToken = true
                for (cache in packets) {
                    if (cache.cacheId == token.cacheId) {
                        endsWithToken = false
                        break
                    }
                }
                if (endsWithToken) {
                    remove.add(token)
                }
            }
            pendingPackets.removeAll(remove)
        }
        if (!pendingPackets.isEmpty()) {
            // pollFirst removes the head, so each true result from this branch uses up one queued
            // packet.
            pendingPackets.pollFirst()
            return true
        } else {
            if (!packets.isEmpty()) {
                for (packet in packets) {
                    //判断当前剧集是否符合高EPCM的广告位要求
                    val highEcpmStandard: UserInfo3? = DataCenter.getInstance().getDramaIndexByCache()
                    if (highEcpmStandard != null && ThresholdChecker.meetsThreshold(
                            highEcpmStandard.highEcpmJudgeList,
                            highEcpmStandard.highEcpmComparePre,
                            packet.ecpm.toString()
                        )
                    ) {
                        return true
                    }
                }
                return false
            } else {
                return false
            }

        }
    }

    fun checkScanRedPacked(manual: Boolean = false) {
        //先把轮询事件删除（因为后续可能会把轮询事件加进去）
        getHandler().removeCallbacks(getScanTask())
        if (paused) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (adPending) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val packets = AHighEcpmPool.instance.getValidCaches()

        if (!packets.isEmpty()) {
            //找出第一个未展示的红包
            for (packet in packets) {
                val idToShow = packet.cacheId
                //检查当前的广告已经展示过
                if (hasShownToken(idToShow)) {
                    continue
                } else {
                    //更新高ecpm的视频的内容的红包
                    onRedPacketFound?.invoke(packet)
                    break
                }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + packets
            val remove: TreeSet<ValidCache> = sortedSetOf()
            // Pending entries whose cacheId no longer appears in the pool are collected and
            // removed.
            for (token in pendingPackets) {
                var endsWithToken = true
                for (cache in packets) {
                    if (cache.cacheId == token.cacheId) {
                        endsWithToken = false
                        break
                    }
                }
                if (endsWithToken) {
                    remove.add(token)
                }
            }
            pendingPackets.removeAll(remove)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingPackets
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            //遍历所有激励
            for (packet in packets) {
                val idToShow = packet.cacheId
                //判断不在待展示队列中的
                if (!hasPendingToken(idToShow)) {
                    //匹配成功可以展示剧集内容红包的广告
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + packet.ecpm
                    // Stops offering once the queue head's ecpm is at least the candidate's: a
                    // head of 50 against a candidate of 30 breaks and falls through to the 60 s
                    // repost.
                    if (!pendingPackets.isEmpty() && pendingPackets.first()
                            .ecpm >= packet.ecpm
                    ) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        break
                    }
                    //判断当前剧集是否符合高EPCM的广告位要求
                    val highEcpmStandard: UserInfo3? = DataCenter.getInstance().getDramaIndexByCache()
                    if (highEcpmStandard != null && ThresholdChecker.meetsThreshold(
                            highEcpmStandard.highEcpmJudgeList,
                            highEcpmStandard.highEcpmComparePre,
                            packet.ecpm.toString()
                        )
                    ) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + packet.ecpm
                        pendingPackets.add(packet)
                        // Added to shownPackets at offer time, so onRedPacketFound skips this
                        // cache on later scans.
                        shownPackets.add(packet)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingPackets
                        onRedPacketsChanged?.invoke(pendingPackets)

                        //标记弹窗待处理，处理完之前不再检查
                        adPending = true
                        // The lambda is the only path that clears adPending here; if the UI never
                        // calls it, scanning stays blocked until startScanRedPacked or release.
                        onRedPacketReady?.invoke(
                            manual,
                            packet
                        ) {
                            adPending = false
                            //取消巡检
                            getHandler().removeCallbacks(getScanTask())
                            // 固定时间重新执行
                            getHandler().postDelayed(getScanTask(), INTERVAL_NO_PACKET_MS)
                        }
                        // Returns without the 60 s repost, leaving rescheduling to the 10 s post
                        // in the lambda.
                        return
                    }
                } else {
                    // A cache already pending triggers a notification and the loop moves on to the
                    // next cache.
                    onRedPacketsChanged?.invoke(pendingPackets)
                }
            }
        } else {
            // 无红包，清空队列
            pendingPackets.clear()
        }
        // Reached when nothing was offered, whether the pool was empty, a break occurred or no
        // cache passed the threshold.
        onRedPacketsChanged?.invoke(pendingPackets)
        // 没有可展示的红包：继续轮询
        getHandler().postDelayed(getScanTask(), SCAN_DELAY_MS)
    }
}
