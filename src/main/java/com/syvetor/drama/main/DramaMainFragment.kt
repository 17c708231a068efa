/*
 * Runs the main tabbed screen. It builds a one-row tab bar in a RecyclerView grid and a ViewPager2
 * of tab fragments from the FragmentState list the presenter supplies, then lays onboarding
 * overlays over its own root view: tip views, red pocket dialogs, loading views, a guide fragment
 * and an inner-buy fragment. DramaMainPresenter drives the flow through the IDramaMainView
 * callbacks, and EventBus events from elsewhere toggle the tab mask, switch tabs or trigger the
 * guide. Many steps first ask DataCenter.fetchWithdrawCount for a code and branch on it before
 * acting. Each overlay is held in a nullable field, and onBackPressed checks these fields in a
 * fixed order to decide which one a back press closes.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListenerAdapter
import unnamed.AppStrings
import unnamed.AwardBean
import unnamed.DramaLoadingView
import unnamed.IDramaMainView
import unnamed.FloatWindowVisibilityEvent
import unnamed.FragmentChecker
import unnamed.FragmentState
import unnamed.Function2Callback
import unnamed.MainFragmentEventSubscriber
import unnamed.MainFragmentSubscriber
import unnamed.ProgressRedpack
import unnamed.RedPocketSuccessDialog
import unnamed.ResultBean
import unnamed.ResultCallback2
import unnamed.SensorsTracker
import unnamed.SensorsTracker2
import unnamed.StickyEventSubscriber
import unnamed.StatusBarUtil
import unnamed.ThreadUtils2
import unnamed.UserProfileData
import unnamed.StringDecoder

/**
 * The route annotation lets ARouter create this fragment from its path string. The fragment is
 * both the presenter's view and an EventBus subscriber, and it is registered in onViewCreated and
 * unregistered in onDestroy.
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), IDramaMainView {

    /**
     * Bound in onViewCreated from the layout and null before that. It is public so other classes
     * can reach the view.
     */
    var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null
    /**
     * Has three states. Null means TabSwitchUtil has not been asked yet. True or false is the
     * cached answer, so later tab selections skip the asynchronous query.
     */
    private var needShowSwitchAd: Boolean? = null
    /**
     * Updated on every onPageSelected. The mask filter, back-press delegation and float-window
     * refresh use it to find the tab fragment on screen.
     */
    private var selectedPosition = 0
    /**
     * Held so refreshTabUI can notify single rows when a tab's visible flag flips.
     */
    private var tabAdapter: MainTabAdapter? = null
    /**
     * These lazy lookups must first run after the view exists, because lazy keeps whatever the
     * first call returns, including null.
     */
    private val viewPager by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val weatherTabContainer by lazy { view?.findViewById<RecyclerView>(R.id.weather_tab_container) }
    private val tabContainerMask by lazy { view?.findViewById<View>(R.id.tab_container_mask) }
    /**
     * Built once on first use and reused for every later animation.
     */
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var newUserTipView: NewUserTipView? = null
    /**
     * Set from outside this fragment. onResume clears it and shows the new-user tip once.
     */
    var needShowNewUserTip = false
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    /**
     * The dialog is created on first access and calls requireActivity, so that first access must
     * happen while the fragment is attached to an activity.
     */
    internal val newUserRedPocketSuccessDialog by lazy {
        RedPocketSuccessDialog(requireActivity())
    }
    private var dramaAdLoadingView: DramaAdLoadingView? = null
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null
    private var newUserRedPocketDialog: UnlockDramaDialog? = null
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null
    private var guideViewFragment: GuideViewFragment? = null
    /**
     * Gate opened by checkShowGuide. It is read and written only inside synchronized(this),
     * together with mDramaHolderBUIDone.
     */
    private val isCanShowGuide = AtomicBoolean(false)
    /**
     * Guide event that arrived before the gate opened. checkShowGuide replays it.
     */
    private var mDramaHolderBUIDone: MainFragmentSubscriber? = null
    /**
     * Becomes true only once the guide is actually committed. From then on
     * newUserRedPocketMaskEvent ignores further events.
     */
    private var hasShowGuideViewFragment = false
    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null
    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? = null
    /**
     * Set at the end of every showNewUserTip call. onResume uses it together with a null
     * newUserTipView to tell that the tip flow has ended.
     */
    private var checkTipShowFinish = false

    override fun layoutResID(): Int = R.layout.gz_drama_main_fragment

    /**
     * Attaches the view before returning the presenter, so presenter callbacks made right after
     * creation can already reach this fragment.
     */
    override fun newBasePresenter(): DramaMainPresenter {
        val dramaMainPresenter = DramaMainPresenter()
        dramaMainPresenter.setView(this)
        return dramaMainPresenter
    }

    /**
     * For a show request, it reads the lowercase simple class name of the tab fragment now on
     * screen. Each of the two special route paths is honoured only when that name contains its own
     * required text, and any other route shows the mask without a check. Hide requests skip this
     * filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: MainFragmentEventSubscriber) {
        if (event.show) {
            val childAdapter = viewPager?.adapter
            var fragment: Fragment? = null
            val tabFragmentAdapter = childAdapter as? TabNewsFragmentFragmentStateAdapter
            if (tabFragmentAdapter != null) {
                fragment = tabFragmentAdapter.getFragment(selectedPosition)
            }
            // A missing adapter or fragment gives an empty name instead of a null.
            val tabFragmentCanonicalName = (fragment?.javaClass?.simpleName ?: "").lowercase()
            // A null route is replaced by a fixed default, so the path comparisons below always
            // run against a value.
            val routePath = event.routePath ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // the mask only belongs to the tab that the route points at
            if (DramaRouterPath.getPrimaryMaskPath() == routePath
                && !tabFragmentCanonicalName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                return
            }
            if (DramaRouterPath.getSecondaryMaskPath() == routePath
                && !tabFragmentCanonicalName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                return
            }
            showTabMask(event.bgColor, event.duration)
        } else {
            hideTabMask(event.bgColor, event.duration)
        }
    }

    /**
     * Sticky events are delivered at registration, so a switch request posted before this fragment
     * existed still takes effect once onViewCreated registers. The target is tested in order, the
     * first match selects page 0, 1 or 2 without animation, and an unmatched target leaves the
     * page unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: StickyEventSubscriber) {
        val target = event.target
        if (target.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (target.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (target.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    /**
     * Drops null events, a finishing fragment and any event after the guide has been shown.
     * Otherwise it fetches the withdraw count: for the code isCode8 accepts, the guide waits for
     * the gate opened by checkShowGuide; for any other code it is shown right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: MainFragmentSubscriber?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (event == null) {
            return
        }
        if (FragmentChecker.isFinishing(this)) {
            return
        }
        if (hasShowGuideViewFragment) {
            return
        }
        DataCenter.getInstance().fetchWithdrawCount { i: Int ->
            if (UserUtil.isCode8(i)) {
                // Shares its lock with checkShowGuide. An event is therefore either stored before
                // the gate opens and replayed there, or seen after the gate is open and shown
                // here, and cannot be stored unseen after checkShowGuide has already run.
                synchronized(this@DramaMainFragment) {
                    if (this@DramaMainFragment.isCanShowGuide.get()) {
                        this@DramaMainFragment.showGuideViewFragment(event)
                    } else {
                        // keep the event until checkShowGuide() allows the guide
                        this@DramaMainFragment.mDramaHolderBUIDone = event
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            } else {
                this@DramaMainFragment.showGuideViewFragment(event)
            }
        }
    }

    /**
     * Switches to the UI thread and builds the dialog only on the first call. The open and
     * open-timeout actions both report a click and start the ad loading flow. Back press reports a
     * click, tells the presenter to skip the new-user red pocket, and routes a withdraw-count
     * fetch into NewUserRedPocketDismissCallback. Later calls reuse the same dialog and only
     * update the timer flag. Nothing is shown when the fragment has no activity.
     */
    override fun showNewUserRedPocketDialog(enableOpenTimber: Boolean) {
        ThreadUtils2.runInUiThread {
            val innerActivity = activity
            if (innerActivity != null) {
                if (newUserRedPocketDialog == null) {
                    newUserRedPocketDialog = UnlockDramaDialog(innerActivity)
                    newUserRedPocketDialog?.enableBackPressedCancel = true
                    newUserRedPocketDialog?.openRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        SensorsTracker2.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            null
                        )
                        this@DramaMainFragment.showAdLoadingAnimatorView()
                    }
                    newUserRedPocketDialog?.openTimeOutRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        SensorsTracker2.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            null
                        )
                        this@DramaMainFragment.showAdLoadingAnimatorView()
                    }
                    newUserRedPocketDialog?.backPressedRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        SensorsTracker2.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            null
                        )
                        this@DramaMainFragment.presenter.setSkipNewUserRedPocket(true)
                        DataCenter.getInstance().fetchWithdrawCount(NewUserRedPocketDismissCallback(this@DramaMainFragment))
                    }
                }
                newUserRedPocketDialog?.enableStartOpenTimber(enableOpenTimber)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The episode code chooses the third argument to show: 7 for a code isCode1105
                // accepts, 4 for any other.
                val episode = DataCenter.getInstance().getEpisodeIndex()
                if (UserUtil.isCode1105(episode)) {
                    newUserRedPocketDialog?.show(null, null, 7)
                } else {
                    newUserRedPocketDialog?.show(null, null, 4)
                }
                SensorsTracker2.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            }
        }
    }

    /**
     * Clearing the field after removal makes repeated calls do nothing.
     */
    override fun dismissNewUserRedPocketLoadingView() {
        ThreadUtils2.runInUiThread {
            if (newUserRedPocketLoadingView != null) {
                (view as? ViewGroup)?.removeView(newUserRedPocketLoadingView)
                newUserRedPocketLoadingView = null
            }
        }
    }

    /**
     * Enables the timer before checking, so the check sees it as allowed even when the dialog was
     * shown with the timer disabled.
     */
    override fun startNewUserRedPocketDialogOpenTimber() {
        ThreadUtils2.runInUiThread {
            newUserRedPocketDialog?.enableStartOpenTimber(true)
            newUserRedPocketDialog?.checkStartOpenTimber()
        }
    }

    override fun pauseNewUserRedPocketDialogOpenTimber() {
        ThreadUtils2.runInUiThread { newUserRedPocketDialog?.pauseOpenTimber() }
    }

    override fun resumeNewUserRedPocketDialogOpenTimber() {
        ThreadUtils2.runInUiThread { newUserRedPocketDialog?.resumeOpenTimber() }
    }

    /**
     * Also true when the dialog was never created.
     */
    override fun newUserRedPocketDialogIsDismiss(): Boolean {
        return newUserRedPocketDialog?.isShowing != true
    }

    /**
     * Adds the purchase fragment to fra_container through the parent fragment manager, capped at
     * RESUMED. Its callback tells the presenter about a purchase that was not paid, removes the
     * fragment and clears the field. Because of that reset, the next call builds a fresh fragment
     * instead of reusing the old one.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val manager = parentFragmentManager
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        innerBuyFragment = innerBuyFragment(isNewUser)
        innerBuyFragment?.let { buyFragment ->
            buyFragment.mInnerBuyCallback = (object : AbDramaInnerBuyFragment.InnerBuyCallback {
                override fun onBuyResult(fragment: Fragment, r: Boolean) {
                    if (!r) {
                        this@DramaMainFragment.presenter.onInnerBuyNotPaid()
                    }
                    manager.beginTransaction().remove(buyFragment).commitAllowingStateLoss()
                    this@DramaMainFragment.innerBuyFragment = null
                }
            })
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, at the cost that the transaction is not restored if the state is later
            // recreated.
            manager.beginTransaction().add(R.id.fra_container, buyFragment)
                .setMaxLifecycle(buyFragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
        }
    }

    /**
     * Returns the cached purchase fragment if one exists. Otherwise it picks one of two routes
     * depending on whether any user-group filter matches, and passes the chosen text and the
     * new-user flag as extras. The cast throws if the route yields a different fragment type.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        var s: String
        if (innerBuyFragment == null) {
            s = if (isNewUser) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            if (UserGroupTestManager.getInstance().isAnyFilterMatched()) {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), s)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), s)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragment
            }
        }
        return innerBuyFragment!!
    }

    /**
     * Builds the guide once, with a result callback that decides whether the float window opens.
     * In operate mode five, or for episode codes 12, 13 or 14, it opens only on a false result;
     * otherwise it always opens. For example, outside mode five with code 20, a true result still
     * opens it. The same conditions disable back-press and mask-tap dismissal.
     */
    private fun showGuideViewFragment(event: MainFragmentSubscriber) {
        if (guideViewFragment == null) {
            guideViewFragment = GuideViewFragment.newInstance(
                object : ResultCallback2<Boolean> {
                    override fun onResult(result: Boolean) {
                        if (OperateModeUtil.getInstance().isCachedOperateModeFive()) {
                            if (!result) {
                                this@DramaMainFragment.showFloatWindow()
                            }
                        } else {
                            val code = DataCenter.getInstance().getEpisodeIndex()
                            if (UserUtil.isCode12(code) || UserUtil.isCode13(code) || UserUtil.isCode14(
                                    code
                                )
                            ) {
                                if (!result) {
                                    this@DramaMainFragment.showFloatWindow()
                                }
                            } else {
                                this@DramaMainFragment.showFloatWindow()
                            }
                        }
                    }
                }
            )
            if (OperateModeUtil.getInstance().isCachedOperateModeFive()) {
                guideViewFragment!!.setEnableBackPressed(false)
                guideViewFragment!!.setEnableDismissByClickTheMask(false)
            }
            val code = DataCenter.getInstance().getEpisodeIndex()
            if (UserUtil.isCode12(code) || UserUtil.isCode13(code) || UserUtil.isCode14(code)) {
                guideViewFragment?.setEnableBackPressed(false)
                guideViewFragment?.setEnableDismissByClickTheMask(false)
            }
        }
        // The add is posted for later, so the finishing check is repeated inside, when the
        // transaction actually runs. The shown flag is set only after a real commit.
        ComponentManager.getInstance().getAppComponent().post {
            if (guideViewFragment != null && !FragmentChecker.isFinishing(this@DramaMainFragment)) {
                guideViewFragment!!.setDramaHolderBUIDone(event)
                val beginTransaction = parentFragmentManager.beginTransaction()
                beginTransaction.add(R.id.fra_container, guideViewFragment!!)
                beginTransaction.setMaxLifecycle(guideViewFragment!!, Lifecycle.State.RESUMED)
                beginTransaction.commitAllowingStateLoss()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                hasShowGuideViewFragment = true
            }
        }
    }

    override fun dismissNewUserRedPocketLoadingView2() {
        ThreadUtils2.runInUiThread {
            if (newUserRedPocketLoadingView2 != null) {
                (view as? ViewGroup)?.removeView(newUserRedPocketLoadingView2)
                newUserRedPocketLoadingView2 = null
            }
        }
    }

    /**
     * Captures the current view before switching to the UI thread, so the view removed is the one
     * present at call time even if the field changes meanwhile.
     */
    fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        val redPocketSuccessView = weakNetEarnNewUserRedPocketSuccessView ?: return
        ThreadUtils2.runInUiThread {
            redPocketSuccessView.visibility = View.GONE
            (view as? ViewGroup)?.removeView(redPocketSuccessView)
            weakNetEarnNewUserRedPocketSuccessView = null
        }
    }

    /**
     * Back presses are consumed in this priority order: the weak-net success view, an attached
     * guide, the shared web view, an attached purchase fragment, the new-user tip, the
     * unlock-success tip, and then the current tab fragment. Only when none of them takes the
     * press does super decide. Returning true stops the host from handling the press itself.
     */
    override fun onBackPressed(): Boolean {
        val redPocket = weakNetEarnNewUserRedPocketSuccessView
        if (redPocket != null) {
            redPocket.stopAll()
            dismissWeakNetEarnNewUserRedPocketSuccessView()
            SensorsTracker2.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                null
            )
            val innerActivity = activity
            if (innerActivity != null) {
                // Whether the ad fails to show, fails to load or is closed, the new-user tip
                // follows, so the onboarding flow continues in every case.
                CPOnSPage.startPlain(
                    innerActivity,
                    AppStrings.resolveTestLabel(),
                    object : AdListenerAdapter() {
                        override fun onAdShowFailed(bundleEx: ResultBean?) {
                            super.onAdShowFailed(bundleEx)
                            this@DramaMainFragment.showNewUserTip(true)
                        }

                        override fun onAdFailed(reason: String?) {
                            super.onAdFailed(reason)
                            this@DramaMainFragment.showNewUserTip(true)
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            this@DramaMainFragment.showNewUserTip(true)
                        }
                    }
                )
            }
            return true
        }
        val showGuideViewFragment = this.guideViewFragment
        // Only a guide that is attached and not being removed takes the press. A guide that was
        // built but not yet committed falls through.
        if (showGuideViewFragment != null && showGuideViewFragment.isAdded && !showGuideViewFragment.isRemoving) {
            showGuideViewFragment.onBackPressed()
            return true
        } else if (DramaCommonWebView.DramaCommonWebViewHolder.getInstance().handleBackPressed()) {
            return true
        } else {
            val buyFragment = innerBuyFragment
            if (buyFragment != null && buyFragment.isAdded && !buyFragment.isRemoving) {
                buyFragment.onBackPressed()
                return true
            } else if (newUserTipView != null) {
                // The skip flag is set asynchronously after the count arrives, while the tip is
                // closed right away without waiting for it.
                DataCenter.getInstance().fetchWithdrawCount { i: Int ->
                    if (UserUtil.isCode1004(i)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        this@DramaMainFragment.presenter.setSkipNewUserRedPocket(true)
                    }
                }
                SensorsTracker2.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    null
                )
                newUserTipView!!.notifyListener(false)
                return true
            } else if (newUserTipUnlockSuccessView != null) {
                newUserTipUnlockSuccessView!!.dismiss()
                return true
            } else {
                // Delegates only to tabs that extend LayoutBaseFragment. Other tabs, or a missing
                // adapter, fall through to super.
                val fragment =
                    (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
                return if (fragment is LayoutBaseFragment && fragment.onBackPressed()) {
                    true
                } else super.onBackPressed()
            }
        }
    }

    /**
     * Replays a stored guide event if one is waiting; otherwise it opens the gate so the next
     * event is shown directly. The gate is opened only when nothing is waiting.
     */
    internal fun checkShowGuide() {
        synchronized(this@DramaMainFragment) {
            if (mDramaHolderBUIDone != null) {
                showGuideViewFragment(mDramaHolderBUIDone!!)
            } else {
                isCanShowGuide.set(true)
            }
        }
    }

    /**
     * The dialog is built once per fragment, so the award amount is taken from the first call,
     * with 0.0 when the bean or balance is null. Later calls show that same dialog again. Close
     * and go both report a click and request balance info, through callback A or B. A null array
     * from the dialog becomes IntArray(2), which is all zeros.
     */
    internal fun showDoubleItSuccessRedEnvelopeViewDialog(awardResultBean: AwardBean?) {
        if (doubleItSuccessRedEnvelopeViewDialog == null) {
            val innerContext = context
            if (innerContext != null) {
                doubleItSuccessRedEnvelopeViewDialog =
                    DoubleItSuccessRedEnvelopeViewDialog(innerContext)
                doubleItSuccessRedEnvelopeViewDialog?.goTvText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val progressRedpack = ProgressRedpack()
                progressRedpack.amount = awardResultBean?.awardBalance ?: 0.0
                doubleItSuccessRedEnvelopeViewDialog?.progressRedpackBean = progressRedpack
                doubleItSuccessRedEnvelopeViewDialog?.closeRunnable = {
                    SensorsTracker2.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    DataCenter.getInstance().getBalanceInfo(
                        DoubleItSuccessCallbackA(
                            this@DramaMainFragment,
                            progressRedpack,
                            it ?: IntArray(2)
                        )
                    )
                }
                doubleItSuccessRedEnvelopeViewDialog?.goRunnable = {
                    SensorsTracker2.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    DataCenter.getInstance().getBalanceInfo(
                        DoubleItSuccessCallbackB(
                            this@DramaMainFragment,
                            progressRedpack,
                            it ?: IntArray(2)
                        )
                    )
                }
            }
        }
        SensorsTracker2.reportPopupShow(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            null
        )
        // When there was no context at first use, the dialog stays null and this call does
        // nothing, yet the report above and the delayed float-window event below still run.
        doubleItSuccessRedEnvelopeViewDialog?.show()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ThreadUtils2.runDelayed({ EventBus.getDefault().post(FloatWindowVisibilityEvent()) }, 300L)
    }

    /**
     * After the tip flow has finished and no tip is on screen, each resume refreshes the float
     * window for the current tab. A pending tip request is then consumed, and only once.
     */
    override fun onResume() {
        super.onResume()
        if (checkTipShowFinish && newUserTipView == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            pageChangeForFloatWindow()
        }
        if (needShowNewUserTip) {
            needShowNewUserTip = false
            showNewUserTip(true)
        }
    }

    /**
     * Any page above 0 marks the first tab as not selected. It asks TabSwitchUtil whether switch
     * ads apply only on the first such selection and caches the answer. For example, selecting
     * page 2 first sends the query; a true answer checks the ad for page 2 and later direct
     * checks, while a false answer stops any further checks. Page 0 marks the first tab selected,
     * and negative values do nothing.
     */
    private fun checkShowSwitchAd(showPos: Int) {
        if (showPos > 0) {
            TabSwitchUtil.getInstance().setFirstTabSelected(false)
            if (needShowSwitchAd == null) {
                TabSwitchUtil.getInstance().isNeedShowSwitchAd { bool: Boolean ->
                    needShowSwitchAd = bool
                    if (bool) {
                        val fragment =
                            (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                                showPos
                            )
                        activity?.let {
                            TabSwitchUtil.getInstance()
                                .checkShowSwitchAd(it, fragment?.javaClass?.simpleName ?: "")
                        }
                    }
                }
            } else if (needShowSwitchAd == true) {
                val fragment =
                    (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                        showPos
                    )
                activity?.let {
                    TabSwitchUtil.getInstance()
                        .checkShowSwitchAd(it, fragment?.javaClass?.simpleName ?: "")
                }
            }
        } else if (showPos == 0) {
            TabSwitchUtil.getInstance().setFirstTabSelected(true)
        }
    }

    /**
     * Sends tracking only when the selected tab's simple class name equals DramaFuliFragment's.
     */
    private fun checkSensorsTrack(pos: Int) {
        val fragment =
            (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(pos)
        if (fragment?.javaClass?.simpleName
                .orEmpty() == DramaFuliFragment::class.simpleName
        ) {
            DramaRouterPath.trackSensors(CheckSensorsTrackCallback)
        }
    }

    /**
     * With show true, each call builds a new tip on the UI thread. The tip adds itself full size
     * when shown, and its result removes it and clears the field, refreshing the float window
     * unless isClickEnduce is set. With show false, the float window refreshes after 1000 ms.
     * Either way checkTipShowFinish is set at once, before the UI-thread work runs.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (view is ViewGroup) {
                val innerContext = context
                if (innerContext != null) {
                    ThreadUtils2.runInUiThread {
                        newUserTipView = NewUserTipView(innerContext)
                        newUserTipView!!.listener = (object : NewUserTipView.Listener2 {
                            override fun onShow(view: View) {
                                // -1 is ViewGroup.LayoutParams.MATCH_PARENT in both directions, so
                                // the tip covers the whole fragment.
                                val layoutParams = ViewGroup.LayoutParams(-1, -1)
                                (this@DramaMainFragment.view as? ViewGroup)?.addView(
                                    view,
                                    layoutParams
                                )
                            }

                            override fun onBeforeShow() {
                                DataCenter.getInstance().fetchWithdrawCount(NewUserTipBtnCallback(this@DramaMainFragment))
                            }

                            override fun onPrepare() {
                                DataCenter.getInstance().fetchWithdrawCount(NewUserTipAutoBtnCallback(this@DramaMainFragment))
                            }

                            override fun onSkip() {
                                this@DramaMainFragment.showNewUserUnLockSuccessTip()
                            }

                            override fun onResult(view: View, isClickEnduce: Boolean) {
                                view.visibility = View.GONE
                                if (!isClickEnduce) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    this@DramaMainFragment.pageChangeForFloatWindow()
                                }
                                (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                                newUserTipView = null
                            }
                        })
                    }
                }
            }
        } else {
            ThreadUtils2.runInUiThreadDelayed({
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000L)
        }
        checkTipShowFinish = true
    }

    /**
     * Adds a full-size unlock-success tip that removes itself and clears its field on dismiss. The
     * adapter cast has no check, so this call needs showTabPage to have installed the adapter
     * first.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            val innerContext = context
            if (innerContext != null) {
                ThreadUtils2.runInUiThread {
                    newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(innerContext)
                    if (viewPager != null) {
                        val fragment =
                            (viewPager!!.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(
                                0
                            )
                        // When tab 0 can report where its data starts, a positive value moves the
                        // tip down to line up with that content; zero or less keeps the default
                        // margin.
                        if (fragment is DramaLoadingView) {
                            val dataTopLift = fragment.getDramaDataTop()
                            if (dataTopLift > 0) {
                                newUserTipUnlockSuccessView!!.updateTopMargin(dataTopLift)
                            }
                        }
                    }
                    newUserTipUnlockSuccessView!!.dismissListener = (object :
                        NewUserTipUnlockSuccessView.DismissListener {
                        override fun onDismiss(view: View) {
                            view.visibility = View.GONE
                            (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                            newUserTipUnlockSuccessView = null
                        }
                    })
                    val layoutParams = ViewGroup.LayoutParams(-1, -1)
                    (view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, layoutParams)
                }
            }
        }
    }

    /**
     * Asks the presenter whether the float window is enabled. If it is, the shared web view is
     * told the simple class name of the current tab fragment, and nothing happens without an
     * activity or a tab fragment.
     */
    fun pageChangeForFloatWindow() {
        presenter.checkFloatWindowEnabled { enabled: Boolean ->
            if (enabled) {
                activity?.let { act ->
                    val fragment =
                        (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                            selectedPosition
                        )
                    fragment?.let {
                        DramaCommonWebView.DramaCommonWebViewHolder
                            .getInstance()
                            .onPageChanged(
                                act, fragment.javaClass.simpleName
                            )
                    }
                }
            }
        }
    }

    /**
     * Fetches the withdraw count first. For the code isCode1105 accepts, it skips the loading view
     * and has the presenter receive the new-user award directly. For any other code, it covers the
     * fragment with a DramaAdLoadingView whose result goes to AdLoadingAnimatorCallback.
     */
    private fun showAdLoadingAnimatorView() {
        if (view is ViewGroup) {
            val innerContext = context
            if (innerContext != null) {
                DataCenter.getInstance()
                    .fetchWithdrawCount { i: Int ->
                        if (UserUtil.isCode1105(i)) {
                            presenter.receiveNewUserAward()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            return@fetchWithdrawCount
                        }
                        dramaAdLoadingView = DramaAdLoadingView(innerContext)
                        dramaAdLoadingView!!.resultCallback = (
                            AdLoadingAnimatorCallback(
                                this@DramaMainFragment
                            )
                        )
                        val layoutParams = ViewGroup.LayoutParams(-1, -1)
                        (view as ViewGroup).addView(dramaAdLoadingView, layoutParams)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
            }
        }
    }

    /**
     * Touches the view hierarchy without switching threads, so callers must already be on the main
     * thread.
     */
    internal fun dismissAdLoadingAnimatorView() {
        if (dramaAdLoadingView != null) {
            (view as? ViewGroup)?.removeView(dramaAdLoadingView)
            dramaAdLoadingView = null
        }
    }

    /**
     * Both buttons of the logged-in success dialog end here, so their follow-up is decided in
     * CloseOrGoCallback.
     */
    private fun closeOrGoRunnable(fragment: DramaMainFragment) {
        DataCenter.getInstance().fetchWithdrawCount(CloseOrGoCallback(fragment))
    }

    /**
     * Flips each tab's visible flag to match the selected index and redraws only the rows that
     * changed. For example, moving from tab 0 to tab 2 of three redraws rows 0 and 2 and leaves
     * row 1.
     */
    private fun refreshTabUI(tabs: List<FragmentState>, selected: Int) {
        tabs.forEachIndexed { index, fragmentState ->
            val lastIsVisible = fragmentState.visible
            fragmentState.visible = index == selected
            if (lastIsVisible != fragmentState.visible) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * The grid's span count equals the tab count, so all tabs share one row. A tab click jumps
     * without animation and tracks the position. Setting offscreenPageLimit to the tab count keeps
     * every tab fragment alive, so getFragment returns instances that are actually attached.
     */
    override fun showTabPage(tabs: List<FragmentState>) {
        weatherTabContainer?.let { rv ->
            rv.layoutManager = GridLayoutManager(rv.context, tabs.size)
            val tabAdapter = MainTabAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    viewPager?.setCurrentItem(position, false)
                    SensorsTracker.trackByPosition(position)
                }
            }
            this.tabAdapter = tabAdapter
            rv.adapter = tabAdapter
            this.tabAdapter?.setNewData(tabs)
        }
        viewPager?.let {
            it.offscreenPageLimit = tabs.size
            it.adapter = TabNewsFragmentFragmentStateAdapter(this, tabs)
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Belongs to this callback instance and stays false only until its first
                // selection.
                private var viewpageInitFinish = false

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(tabs, position)
                    selectedPosition = position
                    // the first selection comes from the initial layout, not from the user
                    if (viewpageInitFinish) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                        checkShowSwitchAd(position)
                        checkSensorsTrack(position)
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
    }

    /**
     * EventBus registers first, so a stored sticky tab-switch event is delivered as soon as
     * possible. Swiping is disabled, so pages change only through code or tab clicks. The empty
     * click listener makes the mask swallow taps meant for the tabs under it. The web view holder
     * is initialised before the presenter starts the user and new-user flows with the activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        StatusBarUtil.setLightStatusBar(activity)
        viewPager?.setUserInputEnabled(false)
        tabContainerMask?.setOnClickListener { }
        presenter.loadMainTabs()
        activity?.let {
            DramaCommonWebView.DramaCommonWebViewHolder.getInstance()
                .init(it)
            presenter.initWithActivity(it)
            presenter.requestUserInfo()
            presenter.checkNewUserFlow(it)
        }
        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and an empty
     * or null color keeps the current background.
     */
    private fun showTabMask(colorBg: String?, animatorDuration: Long) {
        if (tabContainerMask == null) {
            return
        }
        tabContainerMask?.apply {
            if (!colorBg.isNullOrEmpty()) setBackgroundColor(Color.parseColor(colorBg))
            visibility = View.VISIBLE
            activity?.let {
                BarUtils.setNavBarColor(
                    it,
                    ContextCompat.getColor(
                        context,
                        R.color.color_000000
                    )
                )
            }
        }
        val animator = tabContainerMask!!.animate()
        // A ViewPropertyAnimator keeps its listener between animations. Clearing it after the
        // cancel stops a listener left by an earlier hide from hiding the mask when this fade-in
        // ends.
        animator.cancel()
        animator.alpha(1.0f)
        animator.setListener(null)
        animator.duration = animatorDuration
        animator.setInterpolator(LinearInterpolator())
        animator.start()
    }

    /**
     * Fades the mask to alpha 0 with deceleration and restores a white navigation bar.
     * HideTabMaskCallback gets the mask view and is handed to the end listener. The listener is
     * built on the first hide only, so later hides reuse the callback captured the first time.
     */
    private fun hideTabMask(colorBg: String?, animatorDuration: Long) {
        tabContainerMask?.let {
            if (!colorBg.isNullOrEmpty()) it.setBackgroundColor(Color.parseColor(colorBg))
            activity?.let { act ->
                BarUtils.setNavBarColor(
                    act,
                    ContextCompat.getColor(
                        it.context,
                        R.color.color_ffffff
                    )
                )
            }
            val animator = it.animate()
            animator.cancel()
            animator.alpha(0.0f)
            animator.setListener(getHideTabMaskAnimationListener(HideTabMaskCallback(tabContainerMask!!)))
            animator.duration = animatorDuration
            animator.setInterpolator(DecelerateInterpolator(1.0f))
            animator.start()
        }
    }

    /**
     * Builds the listener on first use and returns the same one afterwards, ignoring the callback
     * passed in later calls.
     */
    private fun getShowTabMaskAnimationListener(hideTabMaskCallback: () -> Unit): Animator.AnimatorListener {
        if (showTabMaskAnimationListener == null) {
            showTabMaskAnimationListener = ShowTabMaskAnimationListener(hideTabMaskCallback)
        }
        return showTabMaskAnimationListener!!
    }

    private fun getHideTabMaskAnimationListener(hideTabMaskCallback: () -> Unit): Animator.AnimatorListener {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = HideTabMaskAnimationListener(hideTabMaskCallback)
        }
        return hideTabMaskAnimationListener!!
    }

    /**
     * Routes through a withdraw-count fetch, so ReceiveAwardCallback decides what to show from the
     * success flag, this fragment and the award.
     */
    override fun receiveAward(isSuccess: Boolean, awardBean: AwardBean?) {
        DataCenter.getInstance().fetchWithdrawCount(ReceiveAwardCallback(isSuccess, this, awardBean))
    }

    /**
     * Copies the award into a UserProfileData, using zero for any missing number, and sets it as
     * the dialog's listener. When logged in, experience is shown, both buttons report a click and
     * go to closeOrGoRunnable, and the dialog is shown, followed by a float-window event after 300
     * ms. When logged out, the button text depends on whether the balance can be withdrawn, and
     * showing the dialog is left to the callback registered with DramaUtil.
     */
    fun showStrongNetEarnNewUserRedPocketSuccessDialog(awardBean: AwardBean?, isLogin: Boolean) {
        val dialog = newUserRedPocketSuccessDialog
        val userProfileData = UserProfileData()
        userProfileData.nickname = awardBean?.nickname
        userProfileData.avatarUrl = awardBean?.avatarUrl
        userProfileData.awardExp = awardBean?.awardExp ?: 0L
        userProfileData.userExp = awardBean?.userExp ?: 0L
        userProfileData.userLevel = awardBean?.userLevel ?: 0
        userProfileData.awardBalance = awardBean?.awardBalance ?: 0.0
        userProfileData.balance = awardBean?.balance ?: 0.0
        userProfileData.totalBalance = awardBean?.totalBalance ?: 0.0
        userProfileData.userProfile = awardBean?.userProfile
        userProfileData.level = awardBean?.level ?: 0
        dialog.listener = userProfileData
        if (isLogin) {
            dialog.setShowExp(true)
            dialog.setDesc(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            dialog.goButtonText = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Inside this SAM lambda, this still refers to the fragment, so closeOrGoRunnable
            // receives the fragment itself.
            dialog.permissionCallback = Function2Callback { ints: IntArray?, ints2: IntArray? ->
                SensorsTracker2.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    null
                )
                closeOrGoRunnable(this)
            }
            dialog.resultCallback = Function2Callback { ints: IntArray?, ints2: IntArray? ->
                SensorsTracker2.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    null
                )
                closeOrGoRunnable(this)
            }
            SensorsTracker2.reportPopupShow(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                null
            )
            dialog.show()
            ThreadUtils2.runDelayed({ EventBus.getDefault().post(FloatWindowVisibilityEvent()) }, 300L)
            return
        }
        dialog.setShowExp(false)
        DataCenter.getInstance()
            .checkBalanceCanWithdraw { canWithdraw: Boolean ->
                if (canWithdraw) {
                    dialog.goButtonText = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    dialog.goButtonText = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                DramaUtil.addCallback(
                    StrongNetEarnNewUserRedPocketSuccessCallback(
                        this,
                        canWithdraw
                    )
                )
            }
    }

    /**
     * On the UI thread, it removes any earlier weak-net success view, builds a new one with close
     * and go actions, and sets the balance text from awardBalance, or an empty string when there
     * is no award. It then adds the view full size and preloads an ad for the same label that
     * onBackPressed later starts. The float-window event is posted after 300 ms even when the view
     * could not be added.
     */
    fun showWeakNetEarnNewUserRedPocketSuccessView(awardBean: AwardBean?) {
        if (view is ViewGroup) {
            context?.let {
                ThreadUtils2.runInUiThread {
                    dismissWeakNetEarnNewUserRedPocketSuccessView()
                    if (weakNetEarnNewUserRedPocketSuccessView == null) {
                        val successView = NewUserRedPocketSuccessView(it)
                        successView.closeListener = (
                            WeakNetEarnRedPocketSuccessAction1(
                                this,
                                successView
                            )
                        )
                        successView.goListener = (
                            WeakNetEarnRedPocketSuccessAction2(
                                this, successView
                            )
                        )
                        weakNetEarnNewUserRedPocketSuccessView = successView
                    }
                    weakNetEarnNewUserRedPocketSuccessView?.setBalanceNum(awardBean?.let { "${awardBean.awardBalance}" }
                        ?: "")
                    // The show report is posted, so it runs after the view has been added below.
                    ComponentManager.getInstance().getAppComponent()
                        .post {
                            SensorsTracker2.reportPopupShow(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                null
                            )
                        }
                    (view as? ViewGroup)?.addView(
                        weakNetEarnNewUserRedPocketSuccessView,
                        ViewGroup.LayoutParams(-1, -1)
                    )
                    activity?.let {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppStrings.resolveTestLabel()
                        ACompareLoadCenter.getInstance().preload(AppStrings.resolveTestLabel(), it)
                    }
                }
            }
        }
        ThreadUtils2.runDelayed({ EventBus.getDefault().post(FloatWindowVisibilityEvent()) }, 300L)
    }

    override fun selectTab(tab: Int) {
        viewPager?.setCurrentItem(tab, false)
    }

    /**
     * Does nothing while the fragment is detached from an activity.
     */
    override fun showFloatWindow() {
        activity?.let {
            DramaCommonWebView.DramaCommonWebViewHolder.getInstance().show(it)
        }
    }

    /**
     * Each call adds a new view and points the field at the newest one.
     * dismissNewUserRedPocketLoadingView2 removes only that newest view.
     */
    override fun showNewUserRedPocketLoadingView2() {
        ThreadUtils2.runInUiThread {
            if (view is ViewGroup) {
                context?.let {
                    newUserRedPocketLoadingView2 = NewUserRedPocketLoadingView2(it)
                    val layoutParams = ViewGroup.LayoutParams(-1, -1)
                    (view as ViewGroup).addView(newUserRedPocketLoadingView2, layoutParams)
                    newUserRedPocketLoadingView2?.playAnimation()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    SensorsTracker2.reportPopupShow(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null
                    )
                }
            }
        }
    }

    /**
     * Each call adds a new view and points the field at the newest one.
     * dismissNewUserRedPocketLoadingView removes only that newest view.
     */
    override fun showNewUserRedPocketLoadingView() {
        ThreadUtils2.runInUiThread {
            if (view is ViewGroup) {
                context?.let {
                    newUserRedPocketLoadingView = NewUserRedPocketLoadingView(it)
                    val layoutParams = ViewGroup.LayoutParams(-1, -1)
                    (view as ViewGroup).addView(newUserRedPocketLoadingView, layoutParams)
                    newUserRedPocketLoadingView?.playLoadingAnimation()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    SensorsTracker2.reportPopupShow(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null
                    )
                }
            }
        }
    }

    /**
     * Unregisters from EventBus and hides the shared web view before the presenter is destroyed
     * and the superclass tears down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.DramaCommonWebViewHolder.getInstance().hide()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * Serves the fragment instances held in the FragmentState list instead of building new ones.
     * getFragment therefore returns the same object the pager shows, and callers rely on this to
     * inspect the current tab. An index outside the list throws.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragment: Fragment,
        val tabs: List<FragmentState>
    ) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount() = tabs.size

        override fun createFragment(position: Int) =
            tabs[position].fragment

        fun getFragment(position: Int) = tabs[position].fragment
    }
}
