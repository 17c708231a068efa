/*
 * Fetches a drama's detail through DataCenter, then builds its playback widget through the drama
 * provider of ComponentManager. Both results come back asynchronously and are handed to the
 * fragment's callback. requestDramaDetail supplies the DramaItem2 that createDramaDetail later
 * needs. The callback is a public var that may be null, so it is read again each time a result
 * arrives rather than captured up front.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DimenResolver
import unnamed.DownloadLogWriter
import unnamed.DramaItem2
import unnamed.DramaPlayFragmentCallback
import unnamed.StringDecoder

class CSJDramaPlayPresenter(callback: DramaPlayFragmentCallback?) : BasePresenter {
    var callback: DramaPlayFragmentCallback? = callback
    /**
     * Each dimension resource is read in pixels and converted to dp once, at construction; these
     * dp values are the margins that createDramaDetail passes on.
     */
    private val smallPadding: Int =
        SizeUtils.px2dp(DimenResolver.getDimenPx(R.dimen.gz_dp_10).toFloat())
    private val mediumPadding: Int =
        SizeUtils.px2dp(DimenResolver.getDimenPx(R.dimen.gz_dp_20).toFloat())
    private val itemHeight: Int =
        SizeUtils.px2dp(DimenResolver.getDimenPx(R.dimen.gz_dp_62).toFloat())

    fun requestDramaDetail(dramaId: String) {
        DataCenter.getInstance()
            .requestDramaDetail(dramaId) { dramaItem: DramaItem2? ->
                DownloadLogWriter.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // The appended flag records whether the callback was null when the detail arrived;
                // that is the case where the result below is dropped.
                DownloadLogWriter.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (callback == null)
                )
                if (callback != null) callback!!.requestDramaDetailResult(dramaItem)
            }
    }

    fun createDramaDetail(context: Context, dramaItem: DramaItem2) {
        DataCenter.getInstance()
            .checkLotteryAndLevelWithdraw { able: Boolean, errCode: Int ->
                val marginBottom = if (able && errCode == 2) {
                    itemHeight
                } else {
                    mediumPadding
                }
                // With no callback, or no listener from it, the lambda returns and no widget is
                // created.
                val listener = callback?.requestDramaDetailOnIGZDPDramaListener(dramaItem) ?: return@checkLotteryAndLevelWithdraw
                ComponentManager.getInstance().dramaProvider
                    .createDramaDetail(
                        context, dramaItem.dramaInfo, smallPadding, marginBottom, null,
                        listener
                    ) { dpWidget -> callback?.requestDramaDetailResultDpWidget(dpWidget) }
            }
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {

    }
}
