/*
 * Wraps the member-goods lookup and purchase behind a lazily created singleton. queryCommodityList
 * passes the goods list from DataCenter straight to the caller. pay hands a commodity id to the
 * inner-buy service from ComponentManager and turns its two JSON callbacks into string results for
 * the caller's success and error callbacks.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter

import org.json.JSONObject

import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.UserInfo3

class InnerPay private constructor() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first access still creates just one
         * instance.
         */
        val instance: InnerPay by lazy { InnerPay() }
    }

    fun queryCommodityList(callback: ResultCallback2<List<UserInfo3.MemberInfo.MemberGoods>>) {
        DataCenter.getInstance().getMemberGoodsConfigs {
            callback.onResult(it)
        }
    }

    fun pay(
        activity: Activity,
        commodityId: String,
        @ISyhInnerBuyService.PayMode payMode: Int,
        successCallback: ResultCallback2<String>,
        errorCallback: ResultCallback2<String>,
    ) {
        ComponentManager.getInstance().getInnerBuyService().pay(activity, ISyhInnerBuyService.Params().also {
            it.commodityId = commodityId
            it.payType = 1
        }, payMode, object : ResultCallback2<JSONObject> {
            // On service success, a non-null result yields one string field, and optString gives
            // an empty string when that field is absent. A null result is reported as an error.
            override fun onResult(obj: JSONObject?) {
               if (obj != null) {
                   successCallback.onResult(obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
               } else {
                   errorCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
               }
            }
        }, object : ResultCallback2<JSONObject> {
            // Service failure always reaches errorCallback, with a field from the JSON or with a
            // fixed message when the JSON is null.
            override fun onResult(obj: JSONObject?) {
                if (obj != null) {
                    errorCallback.onResult(obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                } else {
                    errorCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                }
            }
        })
    }

    /**
     * Scans the list in order and returns the first good whose commodityId matches, or null when
     * the list is empty or nothing matches.
     */
    private fun findCommodity(commodityId: String, goods: List<UserInfo3.MemberInfo.MemberGoods>): UserInfo3.MemberInfo.MemberGoods? {
        for (good in goods) {
            if (good.commodityId == commodityId) return good
        }
        return null
    }
}
