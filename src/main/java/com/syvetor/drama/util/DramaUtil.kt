/*
 * Styles drama list cells and assembles the drama lists they show. Tip labels and rank badges are
 * styled by posting view changes through HandlerUtil, with the drawable and text color picked by
 * tip text or list position. Two fetch methods top up a list of dramas from the first entry
 * DataCenter loads when fewer dramas came back than ids were requested; one fills the missing
 * positions and the other appends at the end. RecommendDrama configs are turned into DramaItem2
 * objects for one of two source types. One pair of drama item and string is cached once, and
 * callbacks registered before it arrives are queued and run when setPendingPair stores it, both
 * under the same lock.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.Drama
import unnamed.DramaCover
import unnamed.DramaCover.KsDramaDetail
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.UserInfo3.ActivityConfig.RecommendDrama
import unnamed.StringDecoder
import unnamed.SystemUtils

object DramaUtil {
    /**
     * Written at most once: setPendingPair assigns it only while it is null and ignores a null
     * argument, so after the first non-null pair it never changes.
     */
    private var cachedPair: Pair<DramaItem2, String>? = null

    var source: String = ""
    /**
     * Callbacks waiting for cachedPair. They are added only in addCallback and drained only in
     * runPendingCallbacks, both under lock.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<(DramaItem2, String) -> Unit>()
    /**
     * Guards the hand-off between storing cachedPair and queuing callbacks. A callback added while
     * setPendingPair runs is either queued before the drain or sees the stored pair, so none is
     * left waiting.
     */
    private val lock = Any()
    /**
     * Read-only view of the cached pair; null until setPendingPair receives a non-null pair.
     */
    val pendingPair: Pair<DramaItem2, String>?
        get() = cachedPair

    private fun hideTip(headTipView: TextView) {
        headTipView.visibility = View.GONE
    }

    /**
     * Used when the tip text matches none of the four labels checked in applyTipStyle; the decoded
     * string is parsed as the text color.
     */
    private fun showDefaultTip(headTipView: TextView) {
        headTipView.background =
            AppCompatResources.getDrawable(SystemUtils.getAppContext(), R.drawable.drama_type_tip_bg_default)
        headTipView.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )))
        headTipView.visibility = View.VISIBLE
    }

    /**
     * The three rank helpers differ only in background drawable and are reached only through the
     * posted lambdas in applyRankBadge.
     */
    private fun showRankOne(rankView: View) {
        rankView.visibility = View.VISIBLE
        rankView.background = AppCompatResources.getDrawable(SystemUtils.getAppContext(), R.drawable.drama_no1_bg)
    }

    private fun showTipStyle1(headTipView: TextView) {
        headTipView.background = AppCompatResources.getDrawable(SystemUtils.getAppContext(), R.drawable.drama_type_tip_bg_1)
        headTipView.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )))
        headTipView.visibility = View.VISIBLE
    }

    private fun showTipStyle2(headTipView: TextView) {
        headTipView.background = AppCompatResources.getDrawable(SystemUtils.getAppContext(), R.drawable.drama_type_tip_bg_2)
        headTipView.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )))
        headTipView.visibility = View.VISIBLE
    }

    private fun showTipStyle4(headTipView: TextView) {
        headTipView.background = AppCompatResources.getDrawable(SystemUtils.getAppContext(), R.drawable.drama_type_tip_bg_4)
        headTipView.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )))
        headTipView.visibility = View.VISIBLE
    }

    private fun hideView(rankView: View) {
        rankView.visibility = View.GONE
    }

    private fun showRankThree(rankView: View) {
        rankView.visibility = View.VISIBLE
        rankView.background = AppCompatResources.getDrawable(SystemUtils.getAppContext(), R.drawable.drama_no3_bg)
    }

    private fun showTipStyle3(headTipView: TextView) {
        headTipView.background = AppCompatResources.getDrawable(SystemUtils.getAppContext(), R.drawable.drama_type_tip_bg_3)
        headTipView.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )))
        headTipView.visibility = View.VISIBLE
    }

    private fun showRankTwo(rankView: View) {
        rankView.visibility = View.VISIBLE
        rankView.background = AppCompatResources.getDrawable(SystemUtils.getAppContext(), R.drawable.drama_no2_bg)
    }

    /**
     * Called only from setPendingPair, inside lock and right after cachedPair is assigned, so the
     * pair is present here. Each queued callback gets the pair once, then the queue is cleared so
     * no callback runs twice.
     */
    private fun runPendingCallbacks() {
        if (pendingCallbacks.isNotEmpty()) {
            for (callback in pendingCallbacks) {
                callback.invoke(cachedPair!!.first, cachedPair!!.second)
            }
            pendingCallbacks.clear()
        }
    }

    /**
     * A count of 0 shows the tip and any other count hides it. The text is set directly on the
     * calling thread, while background, color and visibility changes are posted through
     * HandlerUtil.
     */
    fun applyTipStyle(headTipView: TextView, count: Int, tip: String) {
        if (count == 0) {
            headTipView.text = tip
            // Labels are compared with equals in the order written, and the first match picks the
            // style.
            when (tip) {
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) -> HandlerUtil.post { showTipStyle3(headTipView) }
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) -> HandlerUtil.post { showTipStyle4(headTipView) }
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) -> HandlerUtil.post { showTipStyle2(headTipView) }
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) -> HandlerUtil.post { showTipStyle1(headTipView) }
                else -> HandlerUtil.post { showDefaultTip(headTipView) }
            }
        } else {
            HandlerUtil.post { hideTip(headTipView) }
        }
    }

    /**
     * supplementCount is how many ids have no drama, for example 5 ids and 3 dramas give 2. When
     * it is 0, including when there are more dramas than ids, the callback gets originDrama at
     * once without loading. Otherwise the result is delivered from inside loadDramas' callback.
     */
    fun fetchUpDpDramaByIndex(loadIds: List<String>, originDrama: List<DramaItem2>, callback: ((List<DramaItem2>) -> Unit)?) {
        val supplementCount = (loadIds.size - originDrama.size).coerceAtLeast(0)
        if (supplementCount <= 0) {
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            callback?.invoke(originDrama)
            return
        }

        // Works on a copy so the caller's originDrama list is left unchanged.
        val finalDramas = originDrama.toMutableList()
        DataCenter.getInstance().loadDramas { response ->
            val nullIndices = mutableListOf<Int>()

            // 统计origin中为空的位置
            loadIds.forEachIndexed { index, id ->
                val drama = finalDramas.find { (it?.dramaInfo?.id ?: 0L).toString() == id }
                // An id counts as missing when no drama in finalDramas has a dramaInfo id whose
                // string equals it; a drama without dramaInfo is read as id 0. For ids ["7","9"]
                // with only drama 9 present, nullIndices becomes [0].
                if (drama == null) {
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + index + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    nullIndices.add(index)
                } else {
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + index + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                }
            }

            // 2. 获取上浮剧集列表
            val upDrama = if (response.isNotEmpty()) response[0].dramaList ?: emptyList() else emptyList()

            // 3. 从上浮剧集中挑选不重复的剧集补位
            if (upDrama.isNotEmpty() && nullIndices.size > 0) {
                // upIndex points at the next missing position to fill, and up items already in
                // loadIds are skipped. For nullIndices [1,3] and up ids ["5","8"] where "5" is in
                // loadIds, item 8 goes in at index 1 and index 3 stays empty because the up list
                // runs out.
                var upIndex = 0
                for (upItem in upDrama) {
                    if (!loadIds.contains(upItem.dramaInfo.id.toString())) {
                        // 上浮剧集不在 loadIds 中时，插入到缺失的位置
                        finalDramas.add(nullIndices[upIndex], upItem)
                        upIndex++
                    }
                    if (upIndex >= nullIndices.size) break
                }
            }

            callback?.invoke(finalDramas)
        }
    }

    /**
     * @param dramaType 上浮剧集类型
     */
    fun fetchUpDpDramaAtTheEnd(
        loadIds: List<String>,
        originDrama: List<DramaItem2>,
        dramaType: Int = 3,
        callback: ((List<DramaItem2>) -> Unit)?
    ) {

        // Same shortcut as fetchUpDpDramaByIndex: with nothing missing, originDrama is returned
        // without loading.
        val supplementCount = (loadIds.size - originDrama.size).coerceAtLeast(0)
        if (supplementCount <= 0) {
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            callback?.invoke(originDrama)
            return
        }

        DataCenter.getInstance().loadDramas { response ->
            val finalDramas = originDrama.toMutableList()
            var selectCount = 0
            // 2. 获取上浮剧集列表
            val upDrama = if (response.isNotEmpty()) response[0].dramaList ?: emptyList() else emptyList()
            // 3. 解析推荐剧集类型
            if (dramaType in 1..3 && upDrama.isNotEmpty()) {
                // The filter tests an item's 0-based position in upDrama, not its id. Type 1 keeps
                // positions 1, 3, 5…, type 2 keeps 0, 2, 4…, and type 3 keeps all. A dramaType
                // outside 1..3 skips selection, so the callback gets an unchanged copy.
                val dramaTypeFilter = when (dramaType) {
                    1 -> { // 1: 单数index剧
                        { index: Int -> index % 2 != 0 }
                    }
                    2 -> { // 2: 双数index剧
                        { index: Int -> index % 2 == 0 }
                    }
                    else -> { // 3: 全部
                        { _: Int -> true }
                    }
                }

                // index counts every up item examined, including skipped ones. With
                // supplementCount 2, type 2 and none of the up ids in loadIds, positions 0 and 2
                // are appended and the loop stops once selectCount reaches 2.
                var index = 0

                for (upItem in upDrama) {
                    if (dramaTypeFilter(index) && !loadIds.contains(upItem.dramaInfo.id.toString())) {
                        finalDramas.add(upItem)
                        selectCount++
                    }
                    if (selectCount >= supplementCount) break
                    index++
                }
            }

            callback?.invoke(finalDramas)
        }
    }

    /**
     * Source 1 builds a Drama stored in dramaInfo with dramaSourceType 1. Any other source builds
     * a KsDramaDetail wrapped in a DramaCover and stored in ksDrama with type 2. A heatNum of 0 is
     * replaced by DramaItem2.heatFromHash of the title's hashCode.
     */
    fun buildDramaItem(source: Int, recommendDrama: RecommendDrama): DramaItem2 {
        val dramaItem = DramaItem2()
        if (source == 1) {
            val drama = Drama().apply {
                try {
                    // A null id falls back to the decoded string before toLong. On
                    // NumberFormatException the id keeps whatever value Drama() gave it.
                    this.id = (recommendDrama.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                } catch (e: NumberFormatException) {
                    // 保持原值
                }
                this.coverImage = recommendDrama.coverUrl
                this.title = recommendDrama.dramaName
                this.desc = recommendDrama.recommendation
            }
            dramaItem.dramaSourceType = 1
            dramaItem.dramaInfo = drama
            val heatNum = recommendDrama.heatNum
            dramaItem.heatNum = if (heatNum == 0L) {
                DramaItem2.heatFromHash(recommendDrama.dramaName.hashCode())
            } else {
                heatNum
            }
        } else {
            val detail = KsDramaDetail().apply {
                try {
                    this.dramaId = (recommendDrama.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                } catch (e: NumberFormatException) {
                    // 保持原值
                }
                this.coverUrl = recommendDrama.coverUrl
                this.title = recommendDrama.dramaName
                this.desc = recommendDrama.recommendation
            }
            val ksDrama = DramaCover().apply {
                this.detail = detail
            }
            dramaItem.dramaSourceType = 2
            dramaItem.ksDrama = ksDrama
            val heatNum = recommendDrama.heatNum
            dramaItem.heatNum = if (heatNum == 0L) {
                // detail.title was just set from dramaName, so both branches hash the same string.
                DramaItem2.heatFromHash(detail.title.hashCode())
            } else {
                heatNum
            }
        }
        return dramaItem
    }

    /**
     * The first non-null pair wins and later calls do nothing. The queued callbacks run inside
     * lock on the thread that calls this.
     */
    fun setPendingPair(pair: Pair<DramaItem2, String>?) {
        if (cachedPair == null) {
            pair ?: return
            synchronized(lock) {
                cachedPair = pair
                runPendingCallbacks()
            }
        }
    }

    /**
     * Positions 0, 1 and 2 get the first, second and third badge. Any other index, including a
     * negative one, hides the view.
     */
    fun applyRankBadge(rankView: View, index: Int) {
        when (index) {
            0 -> HandlerUtil.post { showRankOne(rankView) }
            1 -> HandlerUtil.post { showRankTwo(rankView) }
            2 -> HandlerUtil.post { showRankThree(rankView) }
            else -> HandlerUtil.post { hideView(rankView) }
        }
    }

    /**
     * If the pair is already cached, the callback runs at once on the calling thread while holding
     * lock. Otherwise it waits in pendingCallbacks until setPendingPair runs.
     */
    fun addCallback(callback: (DramaItem2, String) -> Unit) {
        synchronized(lock) {
            cachedPair?.let {
                callback.invoke(it.first, it.second)
            } ?: pendingCallbacks.add(callback)
        }
    }

    /**
     * Keeps input order, builds one item per config and uses the same source for all of them; an
     * empty input gives an empty list.
     */
    fun buildDramaItems(source: Int, recommendDramas: List<RecommendDrama>): List<DramaItem2> {
        val result = mutableListOf<DramaItem2>()
        for (recommendDrama in recommendDramas) {
            val dramaItem = buildDramaItem(source, recommendDrama)
            result.add(dramaItem)
        }
        return result
    }
}
