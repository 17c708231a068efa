/*
 * Adapts the tube page's unlock questions to GZKsContentPage.InteractListener. Each SDK
 * ContentItem is converted with DramaKSLoader.convertContentItem before the business listener
 * decides whether an ad is needed. The reward outcome then flows back through a relaying callback.
 */
package com.hh.pangle.loader

import android.app.Activity
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 短剧页解锁交互回调转换：SDK 的剧集项转换为 [unnamed.DramaCover] 后交给业务层决定是否需要激励广告
 */
internal class PageInteractWrapper(
    private val listener: GZKsContentPage.InteractListener,
    private val loader: DramaKSLoader
) : KsTubePage.PageInteractListener {

    override fun needShowAd(item: KsContentPage.ContentItem?): Boolean {
        return listener.needShowAd(DramaKSLoader.convertContentItem(item))
    }

    override fun showAdIfNeeded(activity: Activity?, item: KsContentPage.ContentItem?, callback: KsTubePage.RewardCallback?) {
        // Both success and failure codes are relayed to the SDK's RewardCallback; with a null SDK
        // callback the outcome is dropped.
        listener.showAdIfNeeded(activity, DramaKSLoader.convertContentItem(item), object : GZKsContentPage.InteractListener.RewardCallback {
            override fun onRewardArrived() {
                callback?.onRewardArrived()
            }

            override fun onRewardFail(code: Int) {
                callback?.onRewardFail(code)
            }
        })
    }
}
