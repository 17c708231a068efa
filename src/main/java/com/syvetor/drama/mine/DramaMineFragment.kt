/*
 * Shows the "mine" page inside this fragment's container and reports when that page has finished
 * loading. onViewCreated resets the shared finished flag and builds a child page, either directly
 * as a web page or through an ARouter route. addFragment then registers child lifecycle callbacks
 * before committing the replace, so the child's web view load callback is attached once the child
 * starts. The companion object holds static state shared by every instance: the finished flag and
 * a queue of waiting callbacks, both guarded by the companion's lock. whenFragmentLoadFinish
 * either runs a callback at once or queues it until notifyFragmentLoadFinish drains the queue.
 */
package com.syvetor.drama.mine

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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import unnamed.MainFragmentEventSubscriber
import unnamed.ResultCallback2
import unnamed.StringDecoder

class DramaMineFragment : LayoutBaseFragment() {
    /**
     * Child page placed in R.id.container; it stays null until onViewCreated builds it, and while
     * null onBackPressed returns false.
     */
    private var mineFragment: LayoutBaseFragment? = null
    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    override fun onBackPressed(): Boolean {
        return mineFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset until the embedded page reports its load result again
        isFragmentLoadFinish.set(false)
        // 路径是隐藏串、拿到的为空时 ARouter 不接受，直接建出网页页面
        val path = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // When the decoded route path is empty, the web page fragment is created directly.
        // Otherwise ARouter builds the route with mineWebUrl under one decoded key and true under
        // another, and the navigation result is cast to LayoutBaseFragment.
        mineFragment = if (path.isEmpty()) CommonWebViewFragment.newInstance(DramaRouterPath.mineWebUrl) else
            ARouter.getInstance().build(
                path
            ).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                DramaRouterPath.mineWebUrl
            ).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation() as LayoutBaseFragment
        mineFragment?.let { addFragment(it) }
    }

    private fun addFragment(mineFragment: Fragment) {
        // Registered before the transaction commits so the child's first start is reported;
        // passing false limits the callbacks to direct children of childFragmentManager.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                // Only the child created here is handled; other fragments started in the same
                // manager are ignored.
                if (mineFragment == f) {
                    // Only a CommonWebViewFragment reports a load result, so a routed child of
                    // another type never calls notifyFragmentLoadFinish and queued callbacks stay
                    // waiting.
                    if (f is CommonWebViewFragment) {
                        f.mQuanWebView.setOnLoadFinish(object :
                            ResultCallback2<Boolean> {
                            override fun onResult(tResult: Boolean?) {
                                // Only an explicit false posts the event; a null or true result
                                // skips it, but all three results still mark loading as finished.
                                if (tResult != null && !tResult) {
                                    EventBus.getDefault()
                                        .post(MainFragmentEventSubscriber(false, "", 0L, ""))
                                }
                                notifyFragmentLoadFinish()
                            }
                        })
                    }
                }
            }
        }, false)
        // commitAllowingStateLoss lets the replace go through even after the host's state has been
        // saved, and setMaxLifecycle caps the child at RESUMED.
        childFragmentManager.beginTransaction().replace(R.id.container, mineFragment)
            .setMaxLifecycle(mineFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * Callbacks that arrived before the first load result since the flag was last reset.
         */
        private val fragmentLoadFinishCallbacks =
            CopyOnWriteArrayList<() -> Unit>()
        /**
         * Reset to false by each onViewCreated and set to true by notifyFragmentLoadFinish.
         */
        val isFragmentLoadFinish =
            AtomicBoolean(false)

        /**
         * Runs the queued callbacks in the order they were added, then empties the queue and sets
         * the flag. The lock keeps whenFragmentLoadFinish from queueing a callback from another
         * thread between the run and the clear, where it would be lost.
         */
        fun notifyFragmentLoadFinish() {
            synchronized(this) {
                if (!fragmentLoadFinishCallbacks.isEmpty()) {
                    for (callback in fragmentLoadFinishCallbacks) {
                        callback.invoke()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }
        }

        /**
         * Example: a call made before the page reports its result is queued and later runs on the
         * thread that calls notify; a call made afterwards runs at once on the caller's thread.
         */
        fun whenFragmentLoadFinish(callback: () -> Unit) {
            synchronized(this) {
                if (isFragmentLoadFinish.get()) {
                    callback.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(callback)
                }
            }
        }
    }
}
