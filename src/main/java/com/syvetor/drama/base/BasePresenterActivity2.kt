/*
 * Activity base class. ARouter injection, the hook before the content view, the layout, an
 * optional status bar colour, the presenter and initView run in a fixed order in onCreate. After
 * that, onResume, onPause and onDestroy are forwarded to the presenter.
 */
package com.syvetor.drama.base

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.BasePresenter
import unnamed.TitleBarOptions

/**
 * 带 presenter 的页面基类：先 [initBeforeContentView]，再设置 [layoutResID] 布局，创建 presenter 后 [initView]。
 * presenter 随页面恢复、暂停、销毁。
 */
abstract class BasePresenterActivity2<P : BasePresenter> : AppCompatActivity() {

    /**
     * Without the renamed JVM getter, the property's getPresenter() would clash with the explicit
     * getPresenter() function below.
     */
    @get:JvmName("presenterValue")
    lateinit var presenter: P

    fun getPresenter(): P = presenter

    @LayoutRes
    abstract fun layoutResID(): Int

    abstract fun newBasePresenter(): P

    abstract fun initView()

    open fun initBeforeContentView() {}

    /** 状态栏颜色资源，0 表示不设置 */
    @ColorRes
    open fun statusBarColor(): Int = 0

    @ColorRes
    open fun statusBarMColor(): Int = 0

    /** 是否沉浸式（内容延伸到状态栏下） */
    open fun isNeedTranslateBar(): Boolean = true

    open fun titleBarOptions(): TitleBarOptions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before every subclass hook, so routed fields are already filled when
        // initBeforeContentView and initView read them.
        ARouter.getInstance().inject(this)
        initBeforeContentView()
        setContentView(layoutResID())
        val color = statusBarColor()
        // The colour is set only when a non-zero resource is returned and the bar is not
        // translucent. statusBarMColor and titleBarOptions are not read here.
        if (color != 0 && !isNeedTranslateBar()) {
            window.statusBarColor = ContextCompat.getColor(this, color)
        }
        // The presenter is created after setContentView and before initView, so initView can use
        // both the views and the presenter.
        presenter = newBasePresenter()
        initView()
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
        // Reading an unset lateinit throws, so the presenter is only destroyed if onCreate got far
        // enough to create it.
        if (this::presenter.isInitialized) {
            presenter.destroy()
        }
    }
}
