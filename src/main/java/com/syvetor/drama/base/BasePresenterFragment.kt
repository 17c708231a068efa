/*
 * Fragment base class. It creates its presenter in onCreate and forwards resume, pause and destroy
 * to it.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.BasePresenter

/**
 * 带 presenter 的 fragment 基类：创建时由 [newBasePresenter] 得到 presenter，随 fragment 恢复、暂停、销毁。
 */
abstract class BasePresenterFragment<P : BasePresenter> : LayoutBaseFragment() {

    /**
     * The renamed JVM getter avoids a clash with the explicit getPresenter() below.
     */
    @get:JvmName("presenterValue")
    lateinit var presenter: P

    fun getPresenter(): P = presenter

    abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new presenter is made on each onCreate, so a recreated fragment gets a fresh one.
        presenter = newBasePresenter()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check avoids reading an unset lateinit if onCreate did not reach presenter creation.
        if (this::presenter.isInitialized) {
            presenter.destroy()
        }
    }
}
