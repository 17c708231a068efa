/*
 * Drives an in-app purchase screen by relaying goods lists, payment outcomes and a looping
 * carousel of dramas to an InnerBuyView. The carousel is built in a chain of asynchronous steps:
 * DataCenter fetches the recommendations, then their source type, then drama details, and the
 * presenter merges, wraps and indexes the result. After a payment, a repeating poll on an IO
 * thread checks for the latest member state and posts the outcome back through HandlerUtil. Every
 * callback reaches the view through a nullable reference, so results that arrive after destroy are
 * dropped.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.UserInfo3.ActivityConfig.RecommendDrama
import unnamed.UserInfo3.MemberInfo.MemberGoods
import unnamed.InnerBuyView
import unnamed.ResultCallback2
import unnamed.StringDecoder

/**
 * The view is held as nullable so that destroy can detach it; every callback uses a safe call, so
 * late results are silently ignored.
 */
class DramaInnerBuyPresenter(var view: InnerBuyView?) : BasePresenter {

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }

    val key: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 查询商品列表
     */
    fun loadGoodsList() {
        // A null result is passed on as an empty list, so the view always receives a non-null
        // list.
        InnerPay.instance.queryCommodityList(object : ResultCallback2<List<MemberGoods>> {
            override fun onResult(result: List<MemberGoods>?) {
                if (result == null) {
                    view?.goodsListCallback(emptyList())
                } else {
                    view?.goodsListCallback(result)
                }
            }
        })
    }

    /**
     * 获取轮播剧目列表，并解析剧目来源类型
     */
    fun requestCarouselDramas() {
        DataCenter.getInstance().getCarouselDramas {
            if (it.isNullOrEmpty()) {
                view?.carouselDramasCallback(emptyList(), 0)
                return@getCarouselDramas
            }

            // 查询来源类型
            val ids = mutableListOf<String>()
            // Only recommendations with a non-empty id are queried; those without one are built
            // locally later in ResolveCarouselDramasCallback.
            for (recommend in it) {
                if (!TextUtils.isEmpty(recommend.id)) {
                    ids.add(recommend.id)
                }
            }
            DataCenter.getInstance().getDramaSourceType(ResolveDramaSourceCallback(ids, it, this))
        }
    }

    fun payForCommodity(activity: Activity, goodsId: String, @ISyhInnerBuyService.PayMode alipayMode: Int) {
        // The first callback starts polling for the updated member state, while the second reports
        // failure at once with the order number.
        InnerPay.instance.pay(activity, goodsId, alipayMode, object : ResultCallback2<String> {
            override fun onResult(orderNo: String?) {
                startRefreshMemberUserTimber(orderNo)
            }
        }, object : ResultCallback2<String> {
            override fun onResult(orderNo: String?) {
                HandlerUtil.post { view?.orderWithCommodityCallback(false, orderNo) }
            }
        })
    }

    private var refreshCount = 0
    private var refreshDisposable : Disposable? = null
    private val maxRefreshCount = 3 //最大刷新次数
    fun startRefreshMemberUserTimber(value: String?) {
        // Disposing any earlier poll first keeps a single polling loop alive when payments are
        // retried.
        refreshDisposable?.dispose()
        refreshDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                DataCenter.getInstance().pollLatest {
                    // refreshCount is a field that is never reset here, so the cap counts
                    // pollLatest callbacks across the whole life of the presenter.
                    refreshCount++
                    if (it == true || refreshCount >=  maxRefreshCount) {
                        refreshDisposable?.dispose()
                        HandlerUtil.post {
                            // The result is posted through HandlerUtil because the poll callback
                            // runs off the IO scheduler.
                            view?.orderWithCommodityCallback(it == true, value)
                        }
                    }
                }
            }
    }

    /**
     * 拿到来源类型后，按ID查询剧目详情
     */
    private class ResolveDramaSourceCallback(
        private val ids: List<String>,
        private val recommendations: List<RecommendDrama>,
        private val presenter: DramaInnerBuyPresenter
    ) : Function1<Int, Unit> {

        override fun invoke(sourceType: Int) {
            DataCenter.getInstance().requestDramaDetail(ids, ResolveCarouselDramasCallback(recommendations, sourceType, ids, presenter))
        }
    }

    private class ResolveCarouselDramasCallback(
        private val recommendations: List<RecommendDrama>,
        private val sourceType: Int,
        private val ids: List<String>,
        private val presenter: DramaInnerBuyPresenter
    ) : Function1<List<DramaItem2?>?, Unit> {

        /**
         * Recommendations keep their order, and each one yields at most one item: built locally
         * when its id is empty, otherwise the first fetched drama with the same id. Unmatched
         * recommendations are left out.
         */
        override fun invoke(dramas: List<DramaItem2?>?) {
            val carouselList = mutableListOf<DramaItem2>()
            for (recommendation in recommendations) {
                if (TextUtils.isEmpty(recommendation.id)) {
                    carouselList.add(DramaUtil.buildDramaItem(sourceType, recommendation))
                    continue
                }

                if (!dramas.isNullOrEmpty()) {
                    for (d in dramas) {
                        // The ids are compared as text, so a null dramaInfo gives "null" and
                        // matches no non-empty id.
                        if (d != null && recommendation?.id == d.dramaInfo?.id.toString()) {
                            carouselList.add(d)
                            break
                        }
                    }
                }
            }

            // When fewer items were resolved than ids requested, the partial list goes to
            // DramaUtil.fetchUpDpDramaByIndex, and what its callback returns is wrapped instead.
            if (ids.size > carouselList.size) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaUtil.fetchUpDpDramaByIndex(ids, carouselList) {
                    val needWarpList = presenter.wrapCarouselList(it)
                    presenter.view?.carouselDramasCallback(needWarpList, presenter.computeCurrentIndex(recommendations, needWarpList))
                }
            }else {
                val needWarpList = presenter.wrapCarouselList(carouselList)
                presenter.view?.carouselDramasCallback(needWarpList, presenter.computeCurrentIndex(recommendations, needWarpList))
            }
        }
    }

    /**
     * 找到默认展示的目标剧目下标
     */
    private fun computeCurrentIndex(
        recommendDramas: List<RecommendDrama>,
        dramas: List<DramaItem2>
    ): Int {
        var centerRecommend: RecommendDrama? = null
        var targetId = ""
        var targetName = ""

        // Only the first recommendation with center == 1 is used; without one, the target id and
        // name stay empty strings.
        for (recommendDrama in recommendDramas) {
            if (recommendDrama.center == 1) {
                centerRecommend = recommendDrama
                targetId = centerRecommend.id ?: ""
                targetName = centerRecommend.dramaName ?: ""
                break
            }
        }

        val dramaSize = dramas.size
        var currentIndex = 0
        var index = 0
        for (dramaItem2 in dramas) {
            // 跳过首尾包装出来的各两项
            if (dramaSize >= 6 && (index <= 1 || index >= dramaSize - 2)) {
                index++
                continue
            }

            // An item matches when its heatNum text equals the target id or its dramaName equals
            // the target name.
            val idStr = dramaItem2?.heatNum.toString()
            val isEqualsHeat = (idStr == targetId)
            val isEqualsName = (dramaItem2?.dramaName == targetName)

            // 两个条件满足其一，即为目标剧目
            if (isEqualsHeat || isEqualsName) {
                currentIndex = index
                break
            }
            index++
        }

        // With no match the result stays 0, which for a wrapped list is a copied item.
        return currentIndex
    }

    /**
     * 对轮播列表做首尾包装
     */
    private fun wrapCarouselList(carouselList: List<DramaItem2>): List<DramaItem2> {
        val wrapList = mutableListOf<DramaItem2>()
        val size = carouselList.size
        // With two or more items, the last two are copied to the front and the first two to the
        // back, so [A,B,C,D] becomes [C,D,A,B,C,D,A,B]. Lists of 0 or 1 items are returned
        // unwrapped.
        if (size >= 2) {
            wrapList.add(carouselList.get(size - 2))
            wrapList.add(carouselList.get(size - 1))
            wrapList.addAll(carouselList)
            wrapList.add(carouselList.get(0))
            wrapList.add(carouselList.get(1))
        }else {
            wrapList.addAll(carouselList)
        }
        return wrapList
    }
}
