/*
 * Hosts a widget fragment obtained from a component provider inside this fragment's container.
 * Once the view exists, the provider is asked to build the widget. The fragment it hands back is
 * stored and swapped into the container. Pause and resume calls reach that stored fragment as
 * hidden-state changes, and they do nothing until the provider has delivered it.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import unnamed.QuizDrawWidgetHandler

@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment: LayoutBaseFragment() {

    /**
     * Stays null until the provider's callback runs.
     */
    private var mCSJFragment: Fragment? = null

    override fun layoutResID(): Int = R.layout.gz_csj_video_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }

    fun onVideoPause() {
        mCSJFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        mCSJFragment?.onHiddenChanged(false)
    }

    private fun addFragment(fragment: Fragment) {
        // Replace keeps at most one hosted child in the container. Committing with state loss
        // avoids an exception if the callback arrives after state is saved, but that commit may
        // then not survive restoration.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    // Handler that only supplies an empty container view; all events are ignored.
    class DrawWidgetCallback: QuizDrawWidgetHandler {
        override fun createView(parent: ViewGroup): View {
            return FrameLayout(parent.context)
        }

        override fun onBindView(view: View, list: List<String>, position: Int, type: Int, callback: QuizDrawWidgetHandler.Callback2, map: Map<String, Any>) {

        }

        override fun onStatus(status: Int, map: Map<String, Any>?) {
        }

        override fun onPreload(map: Map<String, Any>) {
        }

        override fun onClick(map: Map<String, Any>) {
        }

        override fun onExpose(map: Map<String, Any>?) {
        }

        override fun onRelease() {
        }
    }

    private fun buildDrawWidget() {
        // The callback is also handed to the provider, which may invoke it again.
        ComponentManager.getInstance().getDrawWidgetProvider().buildDrawWidget(
            context, true, 2, DrawWidgetCallback()){ fragment, _ ->
            mCSJFragment = fragment
            addFragment(fragment)
        }
    }
}
