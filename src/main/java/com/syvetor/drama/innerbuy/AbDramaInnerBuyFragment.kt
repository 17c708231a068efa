/*
 * Base for presenter-backed fragments, holding an optional callback a subclass can use to report
 * whether buying succeeded.
 */
package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment

import com.syvetor.drama.base.BasePresenterFragment

import unnamed.BasePresenter

abstract class AbDramaInnerBuyFragment<T : BasePresenter>:BasePresenterFragment<T>() {

    interface InnerBuyCallback{
        fun onBuyResult(fragment: Fragment, isSuccess:Boolean)
    }

    var mInnerBuyCallback: InnerBuyCallback? = null
}
