/*
 * Hosts the child page for the fuli tab and signals, through a static callback queue, when that
 * page's web view has finished loading. onViewCreated clears the shared load flag, gets a url from
 * DramaRouterPath.fuLiPage, builds the child either through ARouter or as a CommonWebViewFragment,
 * and places it in R.id.container. A lifecycle callback waits for that child to start and then
 * hooks its web view's load result. The flag and queue live in the companion object, so every
 * instance shares them.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import unnamed.FragmentUtils
import unnamed.MainFragmentEventSubscriber
import unnamed.ResultCallback2
import unnamed.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaFuliFragment : LayoutBaseFragment() {

    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onBackPressed(): Boolean {
        // Back presses go to the child page; the result is false while no child exists yet.
        return fuliFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is cleared before the child is built, so whenFragmentLoaded callers queue until
        // this page reports its load result.
        isFragmentLoadFinish.set(false)
        DramaRouterPath.fuLiPage { url ->
            // 路径是隐藏串、拿到的为空时 ARouter 不接受，直接建出网页页面
            val path = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            fuliFragment = if (path.isEmpty()) CommonWebViewFragment.newInstance(url) else ARouter.getInstance().build(path)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
                .withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    true
                )
                .navigation() as LayoutBaseFragment?
            if (fuliFragment != null) {
                addFragment(fuliFragment!!)
            }
        }
    }

    private fun addFragment(fragment: LayoutBaseFragment) {

        // When FragmentUtils reports this fragment or its parent unavailable, nothing is added, so
        // the flag stays false and queued callbacks keep waiting.
        if (FragmentUtils.isFragmentUnavailable(this, parentFragment)) {
            return
        }
        val callback = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                // The callback sees every child started by childFragmentManager, so the identity
                // check limits it to this child. A child that is not a CommonWebViewFragment never
                // reaches notifyFragmentsLoaded from here.
                if (fragment == f) {
                    if (f is CommonWebViewFragment) {
                        f.mQuanWebView.setOnLoadFinish(object : ResultCallback2<Boolean> {
                            override fun onResult(isSuccess: Boolean?) {
                                // A null result posts no event, but it still releases the queue
                                // below. Only an explicit false counts as a failed load.
                                if (isSuccess != null && !isSuccess) {
                                    EventBus.getDefault().post(
                                        MainFragmentEventSubscriber(
                                            false,
                                            "",
                                            0,
                                            ""
                                        )
                                    )
                                }
                                notifyFragmentsLoaded()
                            }
                        })
                    }
                }
            }
        }
        // Registering before the commit ensures the new child's start is observed. Passing false
        // limits the callback to direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(callback, false)
        // replace drops any earlier child in the container. setMaxLifecycle lets the child reach
        // RESUMED. commitAllowingStateLoss avoids an exception if state was already saved.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                fragment
            )
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }

    companion object {

        /**
         * CopyOnWriteArrayList lets forEach iterate a snapshot, even if a callback adds to the
         * list while running.
         */
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()
        private val isFragmentLoadFinish: AtomicBoolean = AtomicBoolean(false)
        fun notifyFragmentsLoaded() {
            // whenFragmentLoaded takes the same companion lock, so no callback can be queued
            // between draining the list and setting the flag and then be lost.
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach {
                        it.invoke()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                // Once the flag is true, later whenFragmentLoaded calls run at once instead of
                // queueing.
                getLoadFinishFlag().set(true)
            }
        }

        fun getLoadFinishFlag(): AtomicBoolean {
            return isFragmentLoadFinish
        }


        /**
         * For example, while the flag is false a callback is added to the list, runs later inside
         * notifyFragmentsLoaded, and is then cleared. After that, a new callback runs immediately
         * on the calling thread while the lock is held.
         */
        fun whenFragmentLoaded(callback: () -> Unit) {
            synchronized(this) {
                if (getLoadFinishFlag().get()) {
                    callback.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(
                        callback
                    )
                }
            }
        }
    }
}
