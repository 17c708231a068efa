/*
 * Builds a home screen that shows the user's balance and a withdraw button, and embeds a drama
 * page from dramaKsService as a child fragment. The view shows the loading indicator, then fetches
 * the unlock settings, builds the child page and hides the indicator. DramaKSHomePresenter fetches
 * the balance on every resume and calls back into balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.DramaKSHomeView
import unnamed.DramaLoadingView
import unnamed.StringDecoder
import unnamed.UserInfo3

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), DramaKSHomeView, DramaLoadingView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each getter looks the view up again on every access and gives null before the view exists or
     * after it is destroyed, so every write uses a safe call.
     */
    private val myPocketTextTv: TextView?
        get() = view?.findViewById(R.id.my_pocket_text_tv)

    private val amountTv: TextView?
        get() = view?.findViewById(R.id.amount_tv)

    private val amountUnitTv: TextView?
        get() = view?.findViewById(R.id.amount_unit_tv)

    private val withdrawTv: TextView?
        get() = view?.findViewById(R.id.withdraw_tv)

    private val containerLayout: View?
        get() = view?.findViewById(R.id.container_layout)

    private val pageLoadingView: View?
        get() = view?.findViewById(R.id.page_loading)

    /**
     * Stays null until requestData's callback builds the page; onResume only forwards to it once
     * it is added.
     */
    var ksTubePageFragment: Fragment? = null

    override fun layoutResID() = R.layout.gz_drama_ks_home_fragment

    /**
     * Links the presenter back to this fragment so that balance results reach balanceInfoCallback.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        val dramaKSHomePresenter = DramaKSHomePresenter()
        presenter = dramaKSHomePresenter
        presenter.view = this
        return dramaKSHomePresenter
    }

    /**
     * initView needs the inflated view, and the indicator is shown before the asynchronous request
     * so that it covers the whole fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    override fun onResume() {
        super.onResume()
        // Forwards onResume and the visible hint to the child page by hand; the balance is then
        // refreshed every time the screen returns.
        if (ksTubePageFragment != null && ksTubePageFragment!!.isAdded) {
            ksTubePageFragment?.onResume()
            ksTubePageFragment?.userVisibleHint =true
        }
        presenter.requestBalanceInfo()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private fun initView() {
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.setOnClickListener {
            DramaRouterPath.openWithdraw(activity)
        }
    }

    private fun requestData() {
        // The unlock count is fetched first, then checkUnlock decides whether to use it; for
        // example, with 5 and false the page gets 5, and with true it gets Int.MAX_VALUE.
        DataCenter.repository().getGlobalUnlockEpisode { globalUnlockEpisode ->
            DataCenter.repository().checkUnlock {
                try{
                    //全局解限是通过传入一个很大的值来控制
                    val unlockEpisode = if (it) Int.MAX_VALUE else globalUnlockEpisode

                    // The click lambda opens DramaPlayActivity only when both the tapped item and
                    // the context are non-null.
                    ksTubePageFragment =
                        ComponentManager.provider().dramaKsService().openPage(context,
                            ComponentManager.getInstance().getUserProvider().getUserId(), unlockEpisode, 1) {
                            it?.let { it1 ->
                                context?.let { it2 ->
                                    DramaPlayActivity.startWithTube(
                                        it2, it1)
                                }
                            }
                        }.fragment
                    // replace swaps out any page already in container_layout, and
                    // commitAllowingStateLoss lets the commit go ahead even after the state is
                    // saved.
                    ksTubePageFragment?.let {
                        childFragmentManager.beginTransaction().replace(R.id.container_layout, it)
                            .commitAllowingStateLoss()
                    }
                }catch (e: Exception){

                }
                // This sits outside the try, so the indicator is hidden even when building the
                // page throws.
                hideLoading()
            }
        }

    }

    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = balanceInfo.showBalance
    }

    /**
     * Gives 0 when the view is gone.
     */
    override fun getDramaDataTop(): Int {
        return containerLayout?.top ?: 0
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }
}
