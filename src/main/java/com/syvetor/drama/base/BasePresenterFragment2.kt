/*
 * In the first onResume, after the presenter's resume, lazyFetchData runs once.
 */
package com.syvetor.drama.base

import unnamed.BasePresenter

/**
 * 懒加载的 presenter fragment：第一次对用户可见（首次 onResume）时调用一次 [lazyFetchData]。
 */
abstract class BasePresenterFragment2<P : BasePresenter> : BasePresenterFragment<P>() {

    /**
     * This flag is not saved in any state, so a recreated fragment instance fetches again.
     */
    private var dataFetched = false

    abstract fun lazyFetchData()

    override fun onResume() {
        super.onResume()
        if (!dataFetched) {
            dataFetched = true
            lazyFetchData()
        }
    }
}
