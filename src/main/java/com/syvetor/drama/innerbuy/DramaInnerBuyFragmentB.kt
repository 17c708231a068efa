/*
 * Runs a membership purchase screen: presenter callbacks fill a looping drama carousel and a
 * three-column goods grid, a goods click updates the pay-type rows, the confirm price and the
 * protocol views, and the confirm button sends the chosen commodity and pay mode to
 * DramaInnerBuyPresenter. Only one order can be in flight, because isPaying is claimed in
 * onConfirmClick and released in orderWithCommodityCallback. That callback also stops the pay
 * loading loop and shows either the success dialog or, for new users in a matched city, a
 * retention dialog that can pay again or load an ad. Back presses either close through
 * onCloseCallback or show the stay dialog once, depending on test group and payment state, while
 * goods holders run a one-second countdown only while attached and two main-thread handlers
 * animate the loading texts.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdController2
import unnamed.AdListenerAdapter
import unnamed.AdRequestBuilder
import unnamed.BlurImageCache
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.InnerBuyView
import unnamed.RouterHelper
import unnamed.SensorsEventTracker
import unnamed.StringDecoder
import unnamed.SystemUtils
import unnamed.TextEffects
import unnamed.ToastUtil
import unnamed.UserInfo3.MemberInfo.MemberGoods
import unnamed.VisitStats

/**
 * Registered with ARouter under this path; the two Autowired fields take route arguments of the
 * given names, and the presenter reports results back through the InnerBuyView methods overridden
 * below.
 */
@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), InnerBuyView {

    /**
     * Passed as the first argument to each SensorsEventTracker call in this class and to
     * showViewTwo; stays empty when the route supplies no value.
     */
    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    /**
     * Read only in orderWithCommodityCallback, where it and isCityMatched together decide whether
     * a failed payment opens the retention dialog.
     */
    @JvmField
    @Autowired(name = "isNewUser")
    var isNewUser: Boolean = false

    /**
     * Each view field is resolved once from the fragment's root view on first access and cached by
     * lazy; a first access before the view exists caches null, and later accesses return that same
     * value.
     */
    private val backView by lazy { view?.findViewById<View>(R.id.back_view) }

    private val customerServiceView by lazy { view?.findViewById<View>(R.id.customer_service_view) }

    private val dramaCoverBgIv by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) }

    private val viewPager by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }

    private val dramaNameTv by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) }

    private val dramaDescTv by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) }

    private val userCommentRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.user_comment_rv) }

    /**
     * Built in setUpViewPager; its itemCount bounds the auto-advance in startDramaLoop and drives
     * the end jumps when the pager goes idle.
     */
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null

    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null

    /**
     * Replaced wholesale by carouselDramasCallback; adapter positions index straight into it, and
     * a position past its end binds as null.
     */
    private var mDramaItemList = mutableListOf<DramaItem2?>()

    /**
     * Created in onViewCreated, used to load blurred covers into drama holders and the page
     * background, and cleared in onDestroy.
     */
    private var blurHelper: BlurImageCache? = null

    /**
     * True until the first onPageSelected finishes; during that first selection the holder may not
     * be laid out yet, so showing its cover background is posted to the RecyclerView.
     */
    private var isInitSelected = true

    /**
     * Start page for the carousel, overwritten with centerPosition before each setUpViewPager and
     * applied there without animation.
     */
    private var dramaDefaultSelectedPosition = 1

    /**
     * Created on the first confirm that lacks protocol agreement and reused afterwards; its
     * runnables are reassigned on every such confirm.
     */
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null

    /**
     * Filled with three entries by setUpUserCommentRecyclerView and read by the comment adapter.
     */
    private var mCommentList = mutableListOf<InnerBuyCommentBean>()

    private val goodsRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }

    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    /**
     * The RecyclerView inside ViewPager2, kept so onPageSelected can look up holders by adapter
     * position.
     */
    private var viewPagerRecyclerView: RecyclerView? = null

    private var mGoodsList = mutableListOf<MemberGoods>()

    /**
     * Adapter position of the highlighted goods item, or -1 before any click; the click listener
     * uses it to unhighlight the previous item.
     */
    private var mGoodsSelectedPosition = -1

    /**
     * The "one" views show a single pay row when a goods item offers only one pay type; the "two"
     * views below hold both rows with selection markers.
     */
    private val payWayOneAlipayCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl) }

    private val payWayOneWechatCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl) }

    private val payWayTwoLl by lazy { view?.findViewById<LinearLayout>(R.id.pay_way_two_ll) }

    private val payWayTwoAlipayCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl) }

    private val payWayTwoWechatCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl) }

    private val payWayTwoAlipaySelectV by lazy { view?.findViewById<View>(R.id.pay_way_two_alipay_select_v) }

    private val payWayTwoWechatSelectV by lazy { view?.findViewById<View>(R.id.pay_way_two_wechat_select_v) }

    private val confirmTv by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }

    private val protocolTextTv by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) }

    private val productDescTv by lazy { view?.findViewById<TextView>(R.id.product_desc_tv) }

    private val productDescTv2 by lazy { view?.findViewById<TextView>(R.id.product_desc_tv_2) }

    private val vProtocolSelect by lazy { view?.findViewById<View>(R.id.v_protocol_select) }

    private val tvAlipay by lazy { view?.findViewById<TextView>(R.id.tv_alipay) }

    private val tvWechat by lazy { view?.findViewById<TextView>(R.id.tv_wechat) }

    private val tvAlipay1 by lazy { view?.findViewById<TextView>(R.id.tv_alipay1) }

    private val tvWechat1 by lazy { view?.findViewById<TextView>(R.id.tv_wechat1) }

    /**
     * Found by id in the layout, so it is a view rather than a window dialog; onViewCreated calls
     * showViewOne, confirm may call showViewTwo, and onBackPressed lets it consume back through
     * hideWithAnimation.
     */
    private val dramaCustomer1Dialog by lazy { view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog) }

    /**
     * Last goods passed to goodsSelectedCallback; null until an item is clicked, and a confirm
     * click does nothing while it is null.
     */
    private var selectedGoodsConfig: MemberGoods? = null

    /**
     * Claimed with compareAndSet(false, true) before an order starts, so taps during a pending
     * order start nothing; only orderWithCommodityCallback sets it back to false.
     */
    private val isPaying = AtomicBoolean(false)

    /**
     * -1 until an order is attempted, then 1 for PAY_TYPE_ONE or 2 for PAY_TYPE_TWO; it is never
     * reset, and onResume polls for the result only when it is 1.
     */
    private var payMode = -1

    /**
     * Current description of the pay loading dialog, grown one dot per tick by
     * loadingPayV2DialogTitle.
     */
    private var loadingV2PayDialogTitleNew = ""

    /**
     * Created on first use with context!!, so the first call must come while the fragment is
     * attached.
     */
    private val loadingPayV2Dialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }

    /**
     * Carries only the pay loading dot loop, so clearing it in hidePayLoading or onDestroy ends
     * that loop.
     */
    private val loadingPayV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var paySuccessDialog: DramaPaySuccessDialog? = null

    private var loadingV2DialogTitleNew = ""

    /**
     * Both the delayed show from showLoading and the dot loop from loadingV2DialogTitle post here,
     * so clearing it in either showLoading or hideLoading cancels both.
     */
    private val loadingV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Kept apart from loadingV2DialogHandler so the 1000 ms auto-hide survives the callback
     * clearing that showLoading does on that handler.
     */
    private val loadingV2DialogNoADHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Not cancelable, so back presses cannot dismiss it while an ad loads; created with context!!,
     * so first use needs an attached fragment.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(context!!, ContextCompat.getColor(context!!, R.color.color_000000)).apply {
            setCancelable(false)
        }
    }

    /**
     * Built by initDramaA together with the retention dialog; showDramaA does nothing while it is
     * null.
     */
    private var dramaA: AdController2? = null

    /**
     * Page last reported by onPageSelected; the auto-advance steps from it and the idle handler
     * compares it with the ends of the list.
     */
    private var dramaCurPosition = 0

    /**
     * Pending delayed result check posted through HandlerUtil; removed on each new confirm and
     * when the order result arrives, so a stale check cannot run after them.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * Defers the show by 300 ms, so a hideLoading within that window cancels it and shorter
     * operations display no dialog; clearing first keeps only the newest pending show and also
     * stops a running dot loop on this handler.
     */
    private fun showLoading(hintStr: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hintStr)
                loadingV2Dialog.show()
            }, 300L)
        } catch (e: Exception) {

        }
    }

    /**
     * Timeline: the dialog appears at 300 ms through showLoading and hideLoading runs at 1000 ms,
     * so the hint is visible for about 700 ms.
     */
    private fun showLoadingAutoHide(hintStr: String) {
        showLoading(hintStr)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000L)
    }

    /**
     * Sets the starting description and starts the loop, whose ticks call show() every 300 ms; any
     * exception is swallowed.
     */
    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (e: Exception) {

        }
    }

    /**
     * Sets the starting hint and starts the loop, whose ticks call show() every 300 ms; unlike
     * showLoading there is no separate delayed show.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {

        }
    }

    /**
     * Removes the loop's callbacks before dismissing so a pending tick cannot show the dialog
     * again.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Clearing the handler also drops a show still pending from showLoading and the dot loop; the
     * hint is emptied before dismiss, and exceptions are swallowed.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    // Animates the trailing dots of the pay loading text every 300 ms until the handler is cleared
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed({
            // When the text contains the value decoded here it is replaced by the other decoded
            // value, otherwise one dot is appended; show() is called on every tick.
            if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2PayDialogTitleNew += "."
            }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            // The tick re-posts itself, so the loop only ends when hidePayLoading or onDestroy
            // clears loadingPayV2DialogHandler.
            loadingPayV2DialogTitle()
        }, 300L)
    }

    // Animates the trailing dots of the loading hint every 300 ms until the handler is cleared
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            // Same reset-or-append step as the pay loop, applied to the loading hint.
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            // Re-posts itself until showLoading or hideLoading clears loadingV2DialogHandler.
            loadingV2DialogTitle()
        }, 300L)
    }

    /**
     * Runs on each goods item click, including the automatic first click from goodsListCallback;
     * the field is assigned before checkPayTypeViewShow because that method reads
     * selectedGoodsConfig, not its parameter, to choose the default pay type.
     */
    fun goodsSelectedCallback(selectedGoodsConfig: MemberGoods) {
        this.selectedGoodsConfig = selectedGoodsConfig

        checkPayTypeViewShow(selectedGoodsConfig)

        // Price shown is firstPrice when non-empty, else unitPrice, with null becoming ""; for
        // example firstPrice "" and unitPrice "19.9" gives "19.9" followed by the decoded suffix.
        val shownPrice = if (!TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) {
            selectedGoodsConfig.firstPrice
        } else {
            selectedGoodsConfig.unitPrice
        }
        confirmTv?.text = "${shownPrice ?: ""}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"

        // For memberType 1 the protocol checkbox is shown unless the flag is enabled and the
        // channel is not matched; in that one case the subDesc goes to productDescTv instead of
        // productDescTv2 and no protocol text is shown.
        if (selectedGoodsConfig.memberType == 1) {
            if (UserGroupTestManager.getInstance().isEnabledFlag()) {
                if (UserGroupTestManager.getInstance().isChannelMatched()) {
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                        productDescTv2?.text = selectedGoodsConfig.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps productDescTv2's space in the layout
                        // when there is no subDesc.
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {
                    protocolTextTv?.visibility = View.GONE
                    vProtocolSelect?.visibility = View.GONE
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                        productDescTv?.text = selectedGoodsConfig.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {
                        productDescTv?.visibility = View.GONE
                    }
                    productDescTv2?.visibility = View.INVISIBLE
                }

            } else {
                protocolTextTv?.visibility = View.VISIBLE
                vProtocolSelect?.visibility = View.VISIBLE
                productDescTv?.visibility = View.GONE
                if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                    productDescTv2?.text = selectedGoodsConfig.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }
            // LinkMovementMethod makes the link spans clickable, and the transparent highlight
            // removes the tint drawn on tap.
            protocolTextTv?.let {
                it.text = DramaStringUtil.createFirstLinkText()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
            }
        } else {
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE
            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE
            protocolTextTv?.let {
                it.text = DramaStringUtil.createSingleLinkText()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
            }
        }

        // The tracking call is handed to commonProxyProvider.postTask rather than run inline.
        ComponentManager.getInstance().commonProxyProvider.postTask {
            SensorsEventTracker.trackGoodClick(activityPageEntry, selectedGoodsConfig)
        }
    }

    /**
     * An empty list leaves the current carousel untouched; otherwise the list is replaced, the
     * pager is set up again with the new default position, and the auto-advance loop is restarted
     * through postTask.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaItem2>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()

            ComponentManager.getInstance().commonProxyProvider.postTask {
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * An empty list does nothing; otherwise the grid is rebuilt and, after the next layout pass,
     * item 0 is clicked so the first goods is selected through the same listener as a user tap;
     * findViewHolderForAdapterPosition returns null before layout, hence the post.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.let { recyclerView ->
                recyclerView.post {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(0)
                    if (viewHolder is InnerBuyGoodsHolder) {
                        viewHolder.itemView.performClick()
                    }
                }
            }
        }
    }

    /**
     * Runs when the order returns: the pending onResume check and the pay loading loop are stopped
     * first, then success or failure is handled, and isPaying is released at the end either way.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        onResumesCheckPayRunnable?.let {
            HandlerUtil.removeCallbacks(it)
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        hidePayLoading()

        val resultMsg: String
        if (success) {
            // With isPaySuccess true, back presses and the back view close directly instead of
            // offering the stay dialog.
            this.isPaySuccess = true
            // Any retention or stay dialog still open is dismissed before the success dialog
            // appears; closing that dialog reports success through onCloseCallback(true).
            dramaInnerPlayStayDialog?.let {
                if (it.isShowing) {
                    it.callDismiss()
                }
            }
            hideStayDialog()
            showPaySuccessDialog()
            resultMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // An empty failure message falls back to a decoded default text for both the toast and
            // the tracked result.
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                resultMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtil.show(context, value)
                resultMsg = value ?: ""
            }

            // The retention dialog is offered only when the city matches, the user is new, and the
            // failed goods has memberType 1.
            if (UserGroupTestManager.getInstance().isCityMatched() && isNewUser) {
                selectedGoodsConfig?.let { goodsConfig ->
                    if (goodsConfig.memberType == 1) {
                        // The dialog and the ad controller are created together once and reused
                        // for later failures, while the callbacks and texts below are reassigned
                        // on every failure.
                        if (dramaInnerPlayStayDialog == null) {
                            activity?.let {
                                dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(it)
                            }

                            initDramaA()
                        }
                        // Price source is the first memberType 1 goods, else the first goods, else
                        // none; with memberTypes [2, 1, 1] the item at index 1 is used.
                        val openNowPrice = mGoodsList.firstOrNull { it.memberType == 1 }
                            ?: if (mGoodsList.isNotEmpty()) mGoodsList[0] else null

                        openNowPrice?.let {
                            val price = if (!TextUtils.isEmpty(it.firstPrice)) {
                                it.firstPrice
                            } else {
                                it.unitPrice
                            }
                            dramaInnerPlayStayDialog!!.openNowPrice = price ?: ""
                        }

                        val curPrice = if (!TextUtils.isEmpty(goodsConfig.firstPrice)) {
                            goodsConfig.firstPrice
                        } else {
                            goodsConfig.unitPrice
                        }
                        dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                            SensorsEventTracker.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        // Pays again with PAY_TYPE_TWO whatever row was selected, using
                        // selectedGoodsConfig as read when the button is tapped.
                        dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                            SensorsEventTracker.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            onConfirmClick(MemberGoods.PAY_TYPE_TWO, selectedGoodsConfig)
                        }
                        // The ad path shows the animated loading hint first; showDramaA hides it
                        // once the ad loads or fails.
                        dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                            SensorsEventTracker.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            showLoadingWithAni()
                            showDramaA()
                        }
                        dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                            SensorsEventTracker.trackPopupShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        // Button text is the decoded prefix followed by the failed goods' price,
                        // chosen the same way as the confirm text.
                        dramaInnerPlayStayDialog?.buttonDesc = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (curPrice ?: "")
                        dramaInnerPlayStayDialog?.show()
                    }
                }
            }
        }

        // Released for both outcomes so the confirm button can start another order.
        isPaying.set(false)
        SensorsEventTracker.trackGoodSupplierReturn(activityPageEntry, selectedGoodsConfig, resultMsg)
    }

    /**
     * The presenter gets this fragment both through its constructor and through its view property.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        val presenter = DramaInnerBuyPresenter(this)
        presenter.view = this
        return presenter
    }

    override fun layoutResID(): Int = R.layout.gz_drama_inner_buy_fragment_b

    /**
     * Returns true on every path, so back is reported as handled; the customer-service view gets
     * the first chance to consume it through its hide animation.
     */
    override fun onBackPressed(): Boolean {
        val dramaCustomer1Dialog = dramaCustomer1Dialog
        if (dramaCustomer1Dialog != null && dramaCustomer1Dialog.hideWithAnimation()) {
            return true
        }
        // The stay dialog appears at most once per fragment: outside the test group, after it has
        // been shown, or after a successful payment, back closes with a false result.
        if (!UserGroupTestManager.getInstance().matchTestGroup() ||
                isHadShowStayDialog ||
                isPaySuccess) {
            onCloseCallback(false)
        } else {
            isHadShowStayDialog = true
            showStayDialog()
        }

        return true
    }

    /**
     * Single exit point: tracks the page action and hands the result to mInnerBuyCallback; true
     * comes from the success dialog's close and from a loaded ad.
     */
    private fun onCloseCallback(isSuccess: Boolean) {
        SensorsEventTracker.trackPageAction(activityPageEntry)
        mInnerBuyCallback?.onBuyResult(this, isSuccess)
    }

    /**
     * True while ViewPager2 reports SCROLL_STATE_DRAGGING; any other state clears it.
     */
    private var isDramaDragging = false

    /**
     * Time the latest drag began; the auto-advance waits until 3000 ms have passed since then, and
     * 0 means no drag yet.
     */
    private var touchTimeMillis = 0L

    /**
     * Subscription of the auto-advance interval; replaced in startDramaLoop and disposed in
     * onDestroy.
     */
    private var dramaLooper: Disposable? = null

    /**
     * Releases the blur cache, the pulse animation, the carousel loop, the pay dot loop and the
     * success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * Only for pay mode 1: on returning while isPaying is still set, a check is scheduled 2000 ms
     * later, and it asks the presenter to refresh membership only if no order result has cleared
     * isPaying by then.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            // Removing the old check first means repeated resumes keep a single pending check.
            onResumesCheckPayRunnable?.let {
                HandlerUtil.removeCallbacks(it)
            }
            if (isPaying.get()) {
                // Back from the external pay app: check the order result if still waiting
                val runnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                }
                onResumesCheckPayRunnable = runnable
                HandlerUtil.postDelayed(runnable, 2000L)
            }
        }
    }

    /**
     * Wires the click listeners first, then requests carousel and goods data, starts the confirm
     * pulse, shows the customer view's first state and fills the comments; VisitStats traces
     * bracket the whole setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        VisitStats.beginTrace()
        // An empty click listener makes the root view clickable, so taps on blank areas are
        // consumed here instead of reaching views beneath the fragment.
        view.setOnClickListener { }
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000))
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry

        ComponentManager.getInstance().commonProxyProvider.postTask {
            SensorsEventTracker.trackPageExpose(activityPageEntry)
        }

        tvAlipay?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAlipay1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Agreement starts unchecked each time the view is created; only a change to agreed is
        // tracked.
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select else R.drawable.drama_inner_buy_protocol_unselect)

            if (isAgreeProtocol) {
                SensorsEventTracker.trackPageAction(activityPageEntry)
            }
        }

        // Same close-or-stay rule as onBackPressed, without the customer-view check.
        backView?.setOnClickListener {
            if (!UserGroupTestManager.getInstance().matchTestGroup() ||
                    isHadShowStayDialog ||
                    isPaySuccess) {
                onCloseCallback(false)
            } else {
                isHadShowStayDialog = true
                showStayDialog()
            }

        }

        customerServiceView?.setOnClickListener {
            RouterHelper.navigateWithArgs(DramaRouterPath.customerServicePath(), null)
        }

        // The single-row layouts only set the pay type; the two-row layouts also swap the
        // selection markers, and checkPayTypeViewShow calls performClick on these rows to apply
        // its choice.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_TWO
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_ONE
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_ONE
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }

        // The goods event is tracked even when nothing is selected yet. For memberType 1 with the
        // flag on and the channel matched, paying needs protocol agreement, otherwise the tip
        // dialog asks for it; with the flag on and no channel match the customer view takes over;
        // with the flag off it pays at once.
        confirmTv?.setOnClickListener {
            SensorsEventTracker.trackGoodEvent(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.let { goodsConfig ->
                if (goodsConfig.memberType == 1) {
                    if (UserGroupTestManager.getInstance().isEnabledFlag()) {
                        if (UserGroupTestManager.getInstance().isChannelMatched()) {
                            if (isAgreeProtocol) {
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            } else {
                                if (dramaPlayTipDialog == null) {
                                    activity?.let {
                                        dramaPlayTipDialog = DramaPlayTipDialog(it)
                                    }
                                }
                                dramaPlayTipDialog?.cancelRunnable = (Runnable {
                                    SensorsEventTracker.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                })
                                // Agreeing from the dialog also ticks the checkbox and then pays,
                                // so one tap both agrees and orders.
                                dramaPlayTipDialog?.agreeRunnable = Runnable {
                                    SensorsEventTracker.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    isAgreeProtocol = true
                                    vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                                }
                                SensorsEventTracker.trackPopupShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                dramaPlayTipDialog?.show()
                            }
                        } else {
                            dramaCustomer1Dialog?.showViewTwo(selectedGoodsConfig, activityPageEntry)
                        }
                    } else {
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }

                    // Returns so the memberType 1 branches cannot fall through to the direct pay
                    // below.
                    return@setOnClickListener
                }
                // Any other member type pays directly with the selected pay type.
                onConfirmClick(selectedPayType, goodsConfig)
            }

        }

        view.findViewById<View>(R.id.customer_service_view)!!.setOnClickListener {
            DramaRouterPath.navigate(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Blur settings shared by the drama covers and the page background.
        blurHelper = BlurImageCache(8f, 0.8f)

        // Results arrive later through carouselDramasCallback and goodsListCallback.
        presenter.requestCarouselDramas()
        presenter.loadGoodsList()

        startConfirmBtnAnimator()

        activity?.let {
            // The runnable reads selectedPayType and selectedGoodsConfig when it runs, not when it
            // is registered.
            dramaCustomer1Dialog?.showViewOne(it, Runnable {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            })
        }

        setUpUserCommentRecyclerView()

        VisitStats.endTrace()
    }

    /**
     * Only builds the controller with the activity and the decoded position id; nothing loads
     * until showDramaA.
     */
    private fun initDramaA() {
        val builder = AdRequestBuilder()
        builder.activity = activity
        builder.setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaA = AdController2(builder)
    }

    /**
     * Replaces the listener on each call, then loads; on load the loading dialog is hidden, the ad
     * shown and a true result reported right away without waiting for the ad to close; on failure
     * a message is shown through the auto-hiding loader.
     */
    private fun showDramaA() {
        dramaA?.let { ad ->
            ad.setAdListener(object : AdListenerAdapter() {

                override fun onAdShowed() {
                    super.onAdShowed()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    hideLoading()
                    ad.showAd(activity)
                    onCloseCallback(true)
                }

                override fun onAdFailed(s: String?) {
                    super.onAdFailed(s)
                    hideLoading()
                    // hideLoading first drops the dot loop, so the failure hint shows from 300 ms
                    // to 1000 ms without being overwritten by it.
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                }

                override fun onAdClosed() {
                    super.onAdClosed()

                }

            })
            ad.loadWithDefaultTimeout()
        }

    }

    /**
     * Created once when an activity is present; its close runnable reports a true result, so
     * leaving after payment goes through this dialog.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog!!.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }

        paySuccessDialog?.show()
    }

    /**
     * Emits every 3000 ms after an initial 3000 ms wait and advances one page with animation on
     * the main thread; disposing the previous subscription first keeps a single loop when the
     * carousel is rebuilt.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A tick advances only when no drag is under way and either no drag happened yet
                // or 3000 ms have passed since it began; a drag at 10.0 s skips the tick at 12.0 s
                // and allows the one at 15.0 s.
                if (!isDramaDragging && (touchTimeMillis <= 0L || (System.currentTimeMillis() - touchTimeMillis) >= 3000L)) {
                    val nextPosition = dramaCurPosition + 1
                    // No advance past the last item; with six or more items, settling on itemCount
                    // - 2 makes the idle handler jump back to 2 first.
                    if (nextPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(nextPosition, true)
                    }
                    return@subscribe
                }

                // Skipped tick: the user is dragging or touched the pager recently
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
            }
    }

    /**
     * Set just before the stay dialog is first shown and never cleared, which limits that dialog
     * to one appearance.
     */
    private var isHadShowStayDialog = false

    /**
     * Set on a successful order; makes back close directly.
     */
    private var isPaySuccess = false

    /**
     * Stay dialog for leaving before purchase; retention dialog after a failed payment.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null

    /**
     * Built once: its price and pay target come from the goods list as it was at that moment, and
     * pressing pay orders that goods with PAY_TYPE_TWO rather than the selected goods and pay
     * type; leaving reports a false result.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)
                var openNowPrice = mGoodsList.firstOrNull { goods -> goods.memberType == 1 }
                // If no goods has memberType 1 the first goods is used; with an empty list no
                // price is set and pay does nothing.
                if (openNowPrice == null && mGoodsList.isNotEmpty()) {
                    openNowPrice = mGoodsList[0]
                }
                openNowPrice?.let { goods ->
                    val price = if (!TextUtils.isEmpty(goods.firstPrice)) {
                        goods.firstPrice
                    } else {
                        goods.unitPrice
                    }
                    stayDialog!!.setOpenNowPrice(price ?: "")
                }

                stayDialog!!.onPayCallback = Runnable {
                    SensorsEventTracker.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    openNowPrice?.let { goods ->
                        onConfirmClick(MemberGoods.PAY_TYPE_TWO, goods)
                    }
                }
                stayDialog!!.onLeaveCallback = Runnable {
                    SensorsEventTracker.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onCloseCallback(false)
                }
                stayDialog!!.onCloseCallback = Runnable {
                    SensorsEventTracker.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                stayDialog!!.onShowCallback = Runnable {
                    SensorsEventTracker.trackPopupShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }

        stayDialog?.show()

    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Current pay type from the row clicks; starts at 0 and is kept across goods selections unless
     * checkPayTypeViewShow changes it.
     */
    private var selectedPayType = 0

    /**
     * Protocol checkbox state, toggled by vProtocolSelect and set by the tip dialog's agree
     * button.
     */
    private var isAgreeProtocol = false

    /**
     * Builds the pulse once and restarts it on each call: scale 1 to 1.05 about the view's center
     * over 300 ms, reversing forever, so one grow-and-shrink cycle takes 600 ms.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.let {
            if (it.animation == null) {
                it.animation = ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                it.animation.duration = 300L
                it.animation.repeatMode = Animation.REVERSE
                it.animation.repeatCount = Animation.INFINITE
            }

            if (it.animation.hasStarted()) {
                it.animation.cancel()
            }
            it.animation.start()
        }
    }

    /**
     * With both pay types the two-row layout is used and the pay type comes from the goods'
     * default when defaultPayType is non-zero, else the type kept from earlier; with one type only
     * that single row is shown and clicked; with neither the views and type stay unchanged.
     */
    private fun checkPayTypeViewShow(goodsConfig: MemberGoods) {
        if (goodsConfig.hasPayTypeTwo() && goodsConfig.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE

            if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                selectedPayType = selectedGoodsConfig!!.resolveDefaultPayType()
                // Without the permission WeChat pay is unavailable, so fall back to Alipay when offered
                if (selectedPayType == MemberGoods.PAY_TYPE_ONE && !SystemUtils.isSpecialPermissionGrantedFor(context) && selectedGoodsConfig!!.payTypes.contains(MemberGoods.PAY_TYPE_TWO)) {
                    selectedPayType = MemberGoods.PAY_TYPE_TWO
                }
            }
            // Any value other than the two constants becomes PAY_TYPE_ONE, so a selection without
            // a usable default lands on that row.
            if (selectedPayType != MemberGoods.PAY_TYPE_TWO && selectedPayType != MemberGoods.PAY_TYPE_ONE) {
                selectedPayType = MemberGoods.PAY_TYPE_ONE
            }
            // performClick runs the row listener, which sets selectedPayType again and updates
            // both markers.
            if (selectedPayType == MemberGoods.PAY_TYPE_ONE) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (goodsConfig.hasPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (goodsConfig.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Cancels any pending onResume check, then refuses PAY_TYPE_ONE without the special permission
     * by a toast; a null activity or goods does nothing.
     */
    private fun onConfirmClick(payType: Int, currentGoodsConfig: MemberGoods?) {
        onResumesCheckPayRunnable?.let {
            HandlerUtil.removeCallbacks(it)
        }
        if (payType == MemberGoods.PAY_TYPE_ONE && !SystemUtils.isSpecialPermissionGrantedFor(context)) {
            ToastUtil.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        activity?.let { activity ->
            currentGoodsConfig?.let {
                if (payType == MemberGoods.PAY_TYPE_TWO) {
                    // A payType outside both constants leaves payMode at its previous value, and
                    // while that is still -1 no order starts.
                    payMode = 2
                } else if (payType == MemberGoods.PAY_TYPE_ONE) {
                    payMode = 1
                }

                // compareAndSet lets only the first tap start an order until
                // orderWithCommodityCallback releases isPaying; the loading loop runs until that
                // callback hides it.
                if (payMode != -1 && isPaying.compareAndSet(false, true)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenter.payForCommodity(activity, it.commodityId, payMode)
                    showPayLoading()
                }
            }
        }
    }

    /**
     * Sets up the carousel: the inner RecyclerView gets horizontal padding with clipToPadding off
     * so neighbour pages show beside the centered one, one page is kept offscreen on each side,
     * and the page callback, adapter and start page are applied in that order.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            // ViewPager2's first child is its internal RecyclerView; the cast throws if it is not.
            val recyclerView = getChildAt(0) as RecyclerView
            val padding = DimenResolver.getDimenPx(R.dimen.gz_dp_92)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            viewPagerRecyclerView = recyclerView
            setPageTransformer(InnerBuyViewPagerTransformerB())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    // Jump silently between the mirrored items at both ends to keep the carousel endless
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        if (dramaCurPosition == 0) {
                            this@apply.setCurrentItem(itemCount - 4, false)
                        } else if (dramaCurPosition == 1) {
                            this@apply.setCurrentItem(itemCount - 3, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            this@apply.setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            this@apply.setCurrentItem(3, false)
                        }
                    }
                }

                // Moves the cover background highlight from the previous page to the new one, then
                // fills name, description and the blurred background from the item at the new
                // position.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val previousPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.let { rv ->
                        val previousHolder = rv.findViewHolderForAdapterPosition(previousPosition)
                        if (previousHolder is InnerBuyDramaHolder) {
                            previousHolder.hideCoverBg()
                        }
                        // On the first selection from setUpViewPager the holder may not exist yet,
                        // so the lookup waits for a post.
                        if (isInitSelected) {
                            rv.post {
                                val holder = rv.findViewHolderForAdapterPosition(dramaCurPosition)
                                if (holder is InnerBuyDramaHolder) {
                                    holder.showCoverBg()
                                }
                            }
                        } else {
                            val holder = rv.findViewHolderForAdapterPosition(dramaCurPosition)
                            if (holder is InnerBuyDramaHolder) {
                                holder.showCoverBg()
                            }
                        }
                    }
                    // Positions past the list leave the texts and background unchanged.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val item = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = item?.getDramaName() ?: ""
                        dramaDescTv?.text = item?.getTitle() ?: ""
                        dramaCoverBgIv?.let { imageView ->
                            if (!TextUtils.isEmpty(item?.getImageUrl())) {
                                // The non-null assertion relies on the emptiness check just above.
                                blurHelper?.showCached(imageView, item?.getImageUrl()!!)
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }
            })
            // Items are bound straight from mDramaItemList, with out-of-range positions bound as
            // null.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                    return InnerBuyDramaHolder(itemView)
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }

                override fun getItemCount(): Int = mDramaItemList.size
            }
            adapter = viewPagerAdapter
            // Unanimated; also fires onPageSelected while isInitSelected is still true.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Inner so onBind can reach the fragment's blurHelper.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val playCountTv by lazy { itemView.findViewById<TextView>(R.id.play_count_tv)!! }

        private val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv)!! }

        private val coverBgV by lazy { itemView.findViewById<View>(R.id.cover_bg_v)!! }

        /**
         * A null item changes nothing, so the holder keeps whatever it showed before; an empty
         * image URL skips the cover load but still sets the play count.
         */
        fun onBind(dramaItem: DramaItem2?) {
            dramaItem?.let {
                val imgUrl = it.getImageUrl()
                if (!TextUtils.isEmpty(imgUrl)) {
                    coverRiv?.let { riv ->
                        blurHelper?.loadAndCacheBlur(itemView.context, riv, imgUrl)
                    }

                }

                // heatNum is formatted by DecimalUtils.formatCount.
                playCountTv?.text = DecimalUtils.formatCount(it.heatNum)
            }

        }

        /**
         * INVISIBLE keeps the background's space, so toggling it does not move the cover.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds three fixed comments whose time text starts with yesterday's date, formatted with the
     * decoded pattern in the default locale, then shows them in a non-scrolling list with a 1 dp
     * divider.
     */
    private fun setUpUserCommentRecyclerView() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val date = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault()).format(calendar.time)
        mCommentList.clear()
        mCommentList.add(InnerBuyCommentBean(R.drawable.drama_inner_buy_user_head_1, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), date + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        mCommentList.add(InnerBuyCommentBean(R.drawable.drama_inner_buy_user_head_2, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), date + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        mCommentList.add(InnerBuyCommentBean(R.drawable.drama_inner_buy_user_head_3, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), date + StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        userCommentRecyclerView?.apply {
            // Vertical scrolling is disabled, so drags do not scroll this list.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(
                RecycleViewDivider(
                    context,
                    1,
                    DimenResolver.dpToPx(1f),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            )
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyCommentHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_user_comment_holder, parent, false)
                    return InnerBuyCommentHolder(itemView)
                }

                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }

                override fun getItemCount(): Int = mCommentList.size

            }
            adapter = commentAdapter
        }
    }

    /**
     * Three-column grid with vertical scrolling turned off and 12 dp gaps from
     * GridSpaceItemDecoration2.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenResolver.getDimenPx(R.dimen.gz_dp_12),
                    DimenResolver.getDimenPx(R.dimen.gz_dp_12)
                )
            )

            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_goods_holder_b, parent, false)
                    return InnerBuyGoodsHolder(itemView)
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // The listener captures the bound position: it highlights this holder, passes
                    // that goods to goodsSelectedCallback, unhighlights the previous holder if it
                    // is still laid out, and records the holder's current adapter position.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        // Unselect the previously selected goods item
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val previousHolder = this@apply.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (previousHolder is InnerBuyGoodsHolder) {
                                previousHolder.setSelected(false)
                            }
                        }
                        // adapterPosition is read at click time, which can differ from the
                        // captured position if items moved since binding.
                        mGoodsSelectedPosition = holder.adapterPosition
                    }
                    holder.onBind(mGoodsList[position])
                    if (UserGroupTestManager.getInstance().matchTestGroup() && position == 0) {
                        holder.expireTimeCallback = { }
                    }
                    // Each bound holder leaves here with an empty expireTimeCallback, whichever
                    // branch ran above, so countdown ticks change only the holder's own text.
                    holder.expireTimeCallback = { }
                }

                // Countdowns run only while a holder is attached; detaching disposes the timer.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }

                override fun getItemCount(): Int = mGoodsList.size

            }
            adapter = goodsAdapter
        }
    }

    /**
     * Plain nested class: binds one InnerBuyCommentBean to its avatar, name, comment and time
     * views.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val userHeadIv by lazy { itemView.findViewById<ImageView>(R.id.user_head_iv)!! }

        private val userNameTv by lazy { itemView.findViewById<TextView>(R.id.user_name_tv)!! }

        private val userCommentTv by lazy { itemView.findViewById<TextView>(R.id.user_comment_tv)!! }

        private val timeTv by lazy { itemView.findViewById<TextView>(R.id.time_tv)!! }

        fun onBind(commentItem: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(commentItem.headResId)
            userNameTv?.text = commentItem.name
            userCommentTv?.text = commentItem.comment
            timeTv?.text = commentItem.time
        }
    }

    /**
     * Binds one goods item and shows a countdown or the original price in goodsOriginPriceTv,
     * depending on the expiry time and the test group.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val goodsTagTv by lazy { itemView.findViewById<TextView>(R.id.goods_tag_tv)!! }

        private val itemBgCl by lazy { itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl)!! }

        private val goodsNameTv by lazy { itemView.findViewById<TextView>(R.id.goods_name_tv)!! }

        private val goodsPriceTv by lazy { itemView.findViewById<TextView>(R.id.goods_price_tv)!! }

        private val goodsOriginPriceTv by lazy { itemView.findViewById<TextView>(R.id.goods_origin_price_tv)!! }

        private val goodsPriceSignTv by lazy { itemView.findViewById<TextView>(R.id.price_sign_tv)!! }

        /**
         * Both colors are parsed once per holder from decoded strings and applied by setSelected.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        /**
         * Set in onBind and read by the expiry checks run on attach.
         */
        private var mBean: MemberGoods? = null

        private var timberDisposable: Disposable? = null

        /**
         * Given the hh:mm:ss text each second, or a decoded text on expiry, when the user is in
         * the test group or the city matches.
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        /**
         * A missing expireTime counts as 0 and so as expired; expired goods show the original
         * price struck through, or a decoded text without strike when there is none; otherwise the
         * countdown starts.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = 0
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * For memberType 1 the shared VisitStats expiry is used instead of the goods' own; other
         * types get the expired display.
         */
        private fun checkExpireTimber2() {
            if (mBean?.memberType == 1) {
                var expireTime = VisitStats.getExpireTime()
                // Regenerate the expire time once fewer than 10 minutes remain
                if (expireTime - System.currentTimeMillis() <= 600000L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    VisitStats.resetExpireTime()
                    // Re-read after the reset so the countdown uses the new value; with 9 minutes
                    // left, for example, the time is reset before counting starts.
                    expireTime = VisitStats.getExpireTime()

                }

                startTimber(expireTime)

            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = 0
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            }
        }

        /**
         * Ticks every second, first tick one second after start, and rebuilds hh:mm:ss from the
         * time left; days are not shown, so hours wrap at 24. For 3,725,000 ms: hour 1, minute 2,
         * seconds 5, giving "01:02:05"; for 90,061,000 ms day 1 is dropped and the text is
         * "01:01:01".
         */
        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            var day = 0L
            var hour = 0L
            var minute = 0L
            var seconds = 0L

            timberDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val duration = expireTime - System.currentTimeMillis()
                    if (duration > 0L) {
                        day = (duration / 86400000)
                        hour = (duration / 3600000) - (day * 24)
                        minute = (duration / 60000) - (day * 24 * 60) - (hour * 60)
                        seconds = (duration / 1000) - (day * 24 * 60 * 60) - (hour * 60 * 60) - (minute * 60)
                        // Each part below 10 gets a leading zero.
                        val durationText = "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}:${if (seconds < 10) "0$seconds" else seconds}"

                        goodsOriginPriceTv?.let {
                            it.paint.flags = 0
                            it.text = durationText
                        }
                        if (UserGroupTestManager.getInstance().matchTestGroup()) {
                            expireTimeCallback?.invoke(durationText)
                        } else if (UserGroupTestManager.getInstance().isCityMatched()) {
                            expireTimeCallback?.invoke(durationText)
                        }
                    } else {
                        goodsOriginPriceTv?.let {
                            it.paint.flags = 0
                            it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (UserGroupTestManager.getInstance().matchTestGroup()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else if (UserGroupTestManager.getInstance().isCityMatched()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Sets tag, name and price only; the countdown is started by onViewAttachedToWindow, not
         * here.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(bean: MemberGoods) {
            mBean = bean
            // The hot drawable goes at the start of the tag only when icon equals the decoded
            // value; otherwise the tag's drawables are cleared so a recycled holder drops an
            // earlier icon.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(itemView.context.getDrawable(R.drawable.drama_inner_buy_hot), null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // Empty tips hide the tag entirely.
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }

            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // showCommodityName wins when non-empty, else commodityName.
            goodsNameTv?.text = if (!TextUtils.isEmpty(bean.showCommodityName)) {
                bean.showCommodityName
            } else {
                bean.commodityName
            }
            // Same firstPrice-then-unitPrice rule as the confirm text, with null shown as "".
            goodsPriceTv?.text = if (!TextUtils.isEmpty(bean.firstPrice)) {
                bean.firstPrice
            } else {
                bean.unitPrice
            } ?: ""

            TextEffects.applyGradientText(
                goodsPriceTv,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        /**
         * The test group uses the shared memberType 1 expiry; others use the goods' own
         * expireTime.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.getInstance().matchTestGroup()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }

        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Switches the item background and the original-price color; called by the grid's click
         * listener.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }
}
