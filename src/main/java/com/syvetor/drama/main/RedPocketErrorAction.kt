/*
 * Fallback action that the main flow gives to the presenter's new-user inner-screen ad timer. It
 * reports the session end and swaps the loading view for the red pocket dialog. It then calls
 * loadAndShowAd with true as the third argument and preloads two keys through the
 * ACompareLoadCenter singleton.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

/**
 * 新人红包：关闭加载页并展示红包弹窗
 */
class RedPocketErrorAction(
    private val mPresenter: DramaMainPresenter,
    private val mActivity: Activity
) : () -> Unit {
    override fun invoke() {
        unnamed.SensorsTracker2.reportSessionEnd()
        mPresenter.view?.dismissNewUserRedPocketLoadingView()
        mPresenter.view?.showNewUserRedPocketDialog(true)
        // Passes true as the third argument, like the load-failure path of RedPocketLoadCallback;
        // the success path there leaves that argument out.
        mPresenter.loadAndShowAd(mActivity, unnamed.AppStrings.resolveTestLabel(), true)
        unnamed.StringDecoder.decode("1fd07bd3e9e8ad08f815540a0fa732d89b90330eb4037ca7c7e39c1c03c5491b", "692c908883048862")
        unnamed.StringDecoder.decode("4602b4579270704d85f6c234321b7e2044c65740e4766c82e33097e4fd88be9b", "95b739ac991d684a")
        unnamed.StringDecoder.decode("44896c63804599f0fa14ab7832240d5f7002be8d22cb3097baafe10385d959bd", "dc13878f45d561b1")
        unnamed.StringDecoder.decode("2b8d7a5e9a76f9ee726aa477c1f3a2063e656e2065e5393fbfe20bf2f09adc87", "1359efff71869ceb")
        // These are the same two preload keys, in the same order, that RedPocketLoadCallback uses,
        // and both are tied to mActivity.
        ACompareLoadCenter.getInstance()
            .preload(unnamed.StringDecoder.decode("6627f6f4ed4a97f942f6525d5914aa68de38e9aef08ff3ec74303f3ae76f1a39", "b017c81dbebfa3eb"), mActivity)
        ACompareLoadCenter.getInstance()
            .preload(unnamed.StringDecoder.decode("bd3ad21bf3f8a347bca7976b6409ccc5241e70e5417baed4ec5a5819e0cb292b", "d87811ed03241824"), mActivity)
    }
}
