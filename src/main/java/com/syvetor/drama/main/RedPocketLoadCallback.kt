/*
 * Handles the result of the new-user red pocket ad load started by the main flow. Both outcomes
 * dismiss the loading view, call loadAndShowAd and preload the same two keys through
 * ACompareLoadCenter. Only a failed load also shows the red pocket dialog and passes true to
 * loadAndShowAd, which matches RedPocketErrorAction without its session-end report.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

/**
 * 处理新人红包请求结果回调
 */
class RedPocketLoadCallback(
    private val mPresenter: DramaMainPresenter,
    private val mActivity: Activity
) : (Boolean) -> Unit {
    override fun invoke(isAdLoad: Boolean) {
        if (isAdLoad) {
            mPresenter.view?.dismissNewUserRedPocketLoadingView()
            // On a successful load the red pocket dialog is not shown here, and loadAndShowAd gets
            // only two arguments.
            mPresenter.loadAndShowAd(mActivity, unnamed.AppStrings.resolveTestLabel())
            unnamed.StringDecoder.decode("880f76c3d58520916f89e9031d0a1d785d4e2532b862ea359686e141c0454259", "082b31d1bc4187ed")
            unnamed.StringDecoder.decode("33fc78ca71c4ef9510a8c5a61354443c8b95044e670390b5dc816a435997bed5", "61f77af5e9514638")
            unnamed.StringDecoder.decode("431c3eb2941c3bab419700e1f792bb6779c0232e7c688f3f30e5c567b2225318", "ee68036cf5453842")
            unnamed.StringDecoder.decode("c403a70da4b81b114c06697607ba8d1b9bf6632b171d612775bbbf89eab8624a", "0b93b46543fdee35")
            // Preloads the same two keys, in the same order, as the failure branch below and
            // RedPocketErrorAction.
            ACompareLoadCenter.getInstance()
                .preload(unnamed.StringDecoder.decode("6627f6f4ed4a97f942f6525d5914aa68de38e9aef08ff3ec74303f3ae76f1a39", "b017c81dbebfa3eb"), mActivity)
            ACompareLoadCenter.getInstance()
                .preload(unnamed.StringDecoder.decode("bd3ad21bf3f8a347bca7976b6409ccc5241e70e5417baed4ec5a5819e0cb292b", "d87811ed03241824"), mActivity)
        } else {
            // On a failed load the loading view is dismissed first and then the red pocket dialog
            // is shown.
            mPresenter.view?.dismissNewUserRedPocketLoadingView()
            mPresenter.view?.showNewUserRedPocketDialog(true)
            // The extra true is the only difference between this call and the one on the success
            // path.
            mPresenter.loadAndShowAd(mActivity, unnamed.AppStrings.resolveTestLabel(), true)
            unnamed.StringDecoder.decode("d14b18203ac5b3e8813220d2f624d916664d5723c13f50e189ae5e426b6b26ea", "1ab66e84c8035b24")
            unnamed.StringDecoder.decode("3e4123ef5f7db32e1caf618e245287f611d6466303726e55acfb432a5c6bc611", "2ecedfa9ca7894b3")
            unnamed.StringDecoder.decode("09b720c8652cfbc2ebae2ce1fdbe66507d2b4ab61349373d16049666d5b760b8", "409ffb304836f96f")
            unnamed.StringDecoder.decode("cf35559ac6335e9d911b451d920f377c2acd4bfd0b7b07584d1057f2c129ae25", "4f1e56bb18a92ec6")
            ACompareLoadCenter.getInstance()
                .preload(unnamed.StringDecoder.decode("6627f6f4ed4a97f942f6525d5914aa68de38e9aef08ff3ec74303f3ae76f1a39", "b017c81dbebfa3eb"), mActivity)
            ACompareLoadCenter.getInstance()
                .preload(unnamed.StringDecoder.decode("bd3ad21bf3f8a347bca7976b6409ccc5241e70e5417baed4ec5a5819e0cb292b", "d87811ed03241824"), mActivity)
        }
    }
}
