/*
 * Runs the in-app purchase screen for the drama module: a ViewPager2 carousel of dramas, a list of
 * member goods with countdowns, a choice of pay method and a confirm button that places an order.
 * onViewCreated wires every click listener first, then asks the presenter for dramas and goods;
 * carouselDramasCallback and goodsListCallback fill the lists, build the adapters and start
 * auto-scrolling or select the first goods item. Selecting goods sets selectedGoodsConfig and
 * drives the pay-method rows through performClick, which sets selectedPayType. Confirming goes
 * through onConfirmClick to presenter.payForCommodity, guarded by isPaying, and the result arrives
 * in orderWithCommodityCallback, which clears the loading dialog and shows success or an error.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.BlurImageCache
import unnamed.DimenResolver
import unnamed.InnerBuyView
import unnamed.DramaItem2
import unnamed.UserInfo3.MemberInfo.MemberGoods
import unnamed.VisitStats
import unnamed.SensorsEventTracker
import unnamed.HandlerUtil
import unnamed.DecimalUtils
import unnamed.RouterHelper
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.SystemUtils

/**
 * 应用内购买
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), InnerBuyView {

    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    /**
     * Each of these lazy lookups resolves once, on first read, from the fragment's current view. A
     * read before the view exists caches null for good, so they must first be touched from
     * onViewCreated onward.
     */
    private val backView: View? by lazy {
        view?.findViewById(R.id.back_view)
    }

    private val dramaCoverBgIv: ImageView? by lazy {
        view?.findViewById(R.id.drama_cover_bg_iv)
    }

    private val viewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.view_pager)
    }

    private val dramaNameTv: TextView? by lazy {
        view?.findViewById(R.id.drama_name_tv)
    }

    private val dramaDescTv: TextView? by lazy {
        view?.findViewById(R.id.drama_desc_tv)
    }

    private val goodsRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.goods_recycler_view)
    }

    private val payWayOneAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_alipay_cl)
    }

    private val payWayOneWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_wechat_cl)
    }

    private val payWayTwoLl: LinearLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_ll)
    }

    private val payWayTwoAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_cl)
    }

    private val payWayTwoWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_cl)
    }

    private val payWayTwoAlipaySelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_select_v)
    }

    private val payWayTwoWechatSelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_select_v)
    }

    private val customerServiceView: View? by lazy {
        view?.findViewById(R.id.customer_service_view)
    }

    private val confirmTv: TextView? by lazy {
        view?.findViewById(R.id.confirm_tv)
    }

    private val protocolTextTv: TextView? by lazy {
        view?.findViewById(R.id.protocol_text_tv)
    }

    private val productDescTv: TextView? by lazy {
        view?.findViewById(R.id.product_desc_tv)
    }

    private val tvZfb1: TextView? by lazy {
        view?.findViewById(R.id.tv_zfb1)
    }

    private val tvZfb2: TextView? by lazy {
        view?.findViewById(R.id.tv_zfb2)
    }

    private val tvWx1: TextView? by lazy {
        view?.findViewById(R.id.tv_wx1)
    }

    private val tvWx2: TextView? by lazy {
        view?.findViewById(R.id.tv_wx2)
    }

    /**
     * The customer dialog is a view inside this fragment's layout, looked up like the other views,
     * not a separate window.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy {
        view?.findViewById(R.id.drama_customer_dialog)
    }


    /**
     * 短剧列表
     */
    private val mDramaItemList: MutableList<DramaItem2> = mutableListOf()

    /**
     * Created in setUpViewPager; its item count is what the auto-scroll and the edge-jump logic
     * compare positions against, and it reads 0 until the first drama list arrives.
     */
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null

    /**
     * 当前位置
     */
    private var dramaCurPosition: Int = 0

    /**
     * 初始化选中
     */
    private var isInitSelected = true

    /**
     * 轮播的定时器
     */
    private var dramaLooper: Disposable? = null

    /**
     * viewpager的recyclerview
     */
    private var viewPagerRecyclerView: RecyclerView? = null

    /**
     * 是否拖动
     */
    private var isDramaDragging = false

    /**
     * 点击的时间
     */
    private var touchTimeMillis = 0L

    /**
     * 默认选中的位置
     */
    private var dramaDefaultSelectedPosition = 1

    /**
     * 商品配置
     */
    private val mGoodsList: MutableList<MemberGoods> = mutableListOf()

    /**
     * 商品适配器
     */
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    /**
     * 当前商品
     */
    private var mGoodsSelectedPosition = -1

    /**
     * 支付方式
     */
    private var selectedPayType = 0

    /**
     * 选中的商品
     */
    private var selectedGoodsConfig: MemberGoods? = null

    /**
     * 支付成功弹框
     */
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * onResume中检测支付状态的runnable
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    /**
     * 支付中状态
     */
    private val isPaying = AtomicBoolean(false)

    /**
     * 是否已经显示过挽留弹框
     */
    private var isHadShowStayDialog = false

    /**
     * 是否支付成功
     */
    private var isPaySuccess = false

    /**
     * 挽留弹框
     */
    var stayDialog: DramaInnerBuyStayDialog? = null

    /**
     * 模糊工作工具类
     */
    private var blurHelper: BlurImageCache? = null

    /**
     * 加载弹框的标题
     */
    private var loadingV2DialogTitleNew = ""

    /**
     * Built on first use with context!!, so it must only be touched while the fragment is
     * attached. showLoadingWithAni and hideLoading are the only places that drive it.
     */
    private val loadingV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(
            context!!,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false
        )
    }

    /**
     * A no-argument Handler binds to the looper of the thread that first reads it, which is the
     * main thread here, since only main-thread methods use it. It carries the repeating title
     * animation and is emptied by hideLoading and onDestroy.
     */
    private val loadingV2DialogHandler: Handler by lazy {
        Handler()
    }

    /**
     * 下单的支付模式。1代表微信支付，2代表支付宝支付
     */
    private var payMode = -1

    /**
     * Shows either one pay row or the two-row pair for the given goods, then clicks the row to use
     * so that its listener sets selectedPayType and, for the pair, the selection marks. When the
     * goods offer neither type, nothing changes and the previous rows and selectedPayType stay as
     * they were.
     */
    private fun checkPayTypeViewShow(goodsConfig: MemberGoods) {
        when {
            goodsConfig.hasPayTypeTwo() && goodsConfig.hasPayTypeOne() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.VISIBLE
                // selectedGoodsConfig has just been set to goodsConfig by goodsSelectedCallback. A
                // defaultPayType of 0 leaves the last chosen type in place; otherwise the goods'
                // own default wins, and PAY_TYPE_ONE gives way to PAY_TYPE_TWO when the permission
                // check fails and the goods list that type.
                if (null != selectedGoodsConfig && selectedGoodsConfig?.defaultPayType != 0) {
                    selectedPayType = selectedGoodsConfig!!.resolveDefaultPayType()
                    if (selectedPayType == MemberGoods.PAY_TYPE_ONE && !SystemUtils.isSpecialPermissionGrantedFor(context)) {
                        val payTypes = selectedGoodsConfig!!.payTypes
                        if (payTypes.contains(MemberGoods.PAY_TYPE_TWO)) {
                            selectedPayType = MemberGoods.PAY_TYPE_TWO
                        }
                    }
                }
                // Covers a first selection, where selectedPayType is still its initial 0, and any
                // other unknown value: both fall back to PAY_TYPE_ONE.
                if (selectedPayType != MemberGoods.PAY_TYPE_TWO && selectedPayType != MemberGoods.PAY_TYPE_ONE) {
                    selectedPayType = MemberGoods.PAY_TYPE_ONE
                }
                // performClick runs the row listeners set in onViewCreated, so those listeners
                // must be registered before any goods are selected.
                if (selectedPayType == MemberGoods.PAY_TYPE_ONE) {
                    payWayTwoWechatCl?.performClick()
                } else {
                    payWayTwoAlipayCl?.performClick()
                }
            }
            // Only PAY_TYPE_TWO: the single row payWayOneAlipayCl is shown and clicked, which sets
            // selectedPayType to PAY_TYPE_TWO.
            goodsConfig.hasPayTypeTwo() -> {
                payWayOneAlipayCl?.visibility = View.VISIBLE
                payWayOneAlipayCl?.performClick()
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.GONE
            }
            goodsConfig.hasPayTypeOne() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.VISIBLE
                payWayOneWechatCl?.performClick()
                payWayTwoLl?.visibility = View.GONE
            }
        }
    }

    /**
     * 关闭短剧购买加载弹框
     */
    private fun hideLoading() {
        // Removing every pending message stops the self-reposting title loop in
        // loadingV2DialogTitle; without it the loop would show the dialog again 300 ms after this
        // dismiss.
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    /**
     * 隐藏挽留弹框
     */
    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Every 300 ms, appends one "." to the title until the title contains the decoded marker
     * string, then resets it to the decoded base text. Each tick shows the dialog and schedules
     * the next tick, so the loop runs until the handler's messages are removed.
     */
    private fun loadingV2DialogTitle() {
        (this).loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }

            loadingV2Dialog.showDesc(loadingV2DialogTitleNew);
            loadingV2Dialog.show();
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * 关闭界面回调（false-未支付成功。true-支付成功）
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        // Reports the page action, then hands the outcome to the result callback held by the base
        // class, if one is set. Closing the screen is left to that callback.
        SensorsEventTracker.trackPageAction(this.activityPageEntry)
        mInnerBuyCallback?.onBuyResult(this, isPaySuccess)
    }

    /**
     * 点击确认按钮
     */
    private fun onConfirmClick(payType: Int, selectedGoodsConfig: MemberGoods?) {
        // A new order attempt cancels any pending onResume status check left over from the
        // previous one.
        onResumesCheckPayRunnable?.let { HandlerUtil.removeCallbacks(it) }
        // PAY_TYPE_ONE needs the permission that SystemUtils checks; without it the user gets a
        // toast and no order is placed.
        if (payType == MemberGoods.PAY_TYPE_ONE && !SystemUtils.isSpecialPermissionGrantedFor(context)) {
            ToastUtil.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        activity?.let { it ->
            selectedGoodsConfig?.let { config ->
                if (payType == MemberGoods.PAY_TYPE_TWO) {
                    payMode = 2
                } else if (payType == MemberGoods.PAY_TYPE_ONE) {
                    payMode = 1
                }
                // payMode keeps its previous value when payType matches neither constant, so it
                // stays -1 only if no order type was ever chosen. compareAndSet lets exactly one
                // order be in flight; isPaying returns to false only in
                // orderWithCommodityCallback.
                if (payMode != -1 && isPaying.compareAndSet(false, true)) {
                    presenter.payForCommodity(it, config.commodityId, payMode)
                    showLoading()
                }
            }
        }
    }

    private fun showLoading() {
        showLoadingWithAni()
    }

    private fun showLoadingWithAni() {
        try {
            // Any exception while starting the dialog is caught and dropped, so the order that was
            // already sent goes on without a loading indicator.
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew);
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * The dialog is created once and reused; its close action reports a successful purchase. When
     * the fragment has no activity on first call, no dialog is created and nothing is shown.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let { it ->
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog?.closeRunnable = Runnable { onCloseCallback(true) }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * 显示挽留弹框
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it).apply {
                    // The offer in the stay dialog uses the first goods item with memberType 1, or
                    // the first item of the list when none has it. When the list is empty, there
                    // is no offer and the pay button only records the click.
                    var stayGoodsConfig = mGoodsList.find { config -> config.memberType == 1 }
                    if (stayGoodsConfig == null && mGoodsList.isNotEmpty()) {
                        stayGoodsConfig = mGoodsList[0]
                    }
                    stayGoodsConfig?.let {
                        setOpenNowPrice(
                            if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice
                                ?: ""
                        )
                    }
                    // Paying from the stay dialog always uses PAY_TYPE_TWO with the offered goods,
                    // whatever pay type is selected on the main screen.
                    onPayCallback = Runnable {
                        SensorsEventTracker.trackPopButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        stayGoodsConfig?.let { it1 ->
                            onConfirmClick(MemberGoods.PAY_TYPE_TWO, it1)
                        }
                    }
                    // Leaving closes the screen as unpaid, while the close callback below only
                    // records the click and leaves the screen open.
                    onLeaveCallback = Runnable {
                        SensorsEventTracker.trackPopButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        onCloseCallback(false)
                    }
                    onCloseCallback = Runnable {
                        SensorsEventTracker.trackPopButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                    onShowCallback = Runnable {
                        SensorsEventTracker.trackPopupShow(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                }
            }
        }
        stayDialog?.show()
    }

    /**
     * 开启按钮动画
     */
    private fun startConfirmBtnAnimator() {
        // The pulse scales the button from 1.00 to 1.05 about its centre over 300 ms, then
        // reverses, forever. An existing animation is reused; one that has started is cancelled
        // and restarted so that each call begins from scale 1.00.
        confirmTv?.let { confirm ->
            if (null == confirm.animation) {
                confirm.animation = ScaleAnimation(
                    1.00f, 1.05f, 1.00f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = 300
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }
            }
            if (confirm.animation.hasStarted()) {
                confirm.animation.cancel()
            }
            confirm.animation.start()
        }
    }

    /**
     * 开启短剧轮播
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        // Disposing the previous subscription first keeps a single ticker alive. Ticks are emitted
        // on the io scheduler and handled on the main thread, since they move the ViewPager2.
        dramaLooper = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A tick is skipped while the user drags, and for 3000 ms after the last drag
                // began. For example, a drag starting at t = 10000 blocks the ticks until t =
                // 13000, and the next tick after that advances the carousel.
                if (!isDramaDragging && (touchTimeMillis <= 0 || (System.currentTimeMillis() - touchTimeMillis >= 3000L))) {
                    val itemPosition = dramaCurPosition + 1
                    // Auto-scroll only moves forward and stops at the last page; the jump in
                    // onPageScrollStateChanged moves the pager back from the end when there are at
                    // least 6 items.
                    if (itemPosition < viewPagerAdapter?.itemCount ?: 0) {
                        viewPager?.setCurrentItem(itemPosition, true)
                    }
                }
            }
    }

    /**
     * 获取短剧
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaItem2>, centerPosition: Int) {
        // An empty list is ignored, keeping any carousel already shown. centerPosition becomes the
        // page the pager opens on.
        if (dramaItemList.isNotEmpty()) {
            this.dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()

            // The ticker is started from the executor thread; its observeOn keeps page changes on
            // the main thread.
            ComponentManager.getInstance().getExecutorProvider().execute {
                //开始轮播短剧
                startDramaLoop()
            }

        }
    }

    /**
     * 获取商品配置
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        // An empty goods list is ignored and the current goods stay. Selection of the first item
        // is posted so that it runs after the RecyclerView has laid out its holders.
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()

            // Clicking holder 0 runs the same listener a user tap would, selecting the item and
            // calling goodsSelectedCallback. If that holder is not laid out yet, nothing is
            // selected.
            goodsRecyclerView?.post {
                val goodsViewForAdapterPosition = goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (goodsViewForAdapterPosition is InnerBuyGoodsHolder) {
                    goodsViewForAdapterPosition.itemView.performClick()
                }
            }
        }
    }

    /**
     * 设置套餐适配器
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {

            //设置布局管理器
            val layoutManager = object : LinearLayoutManager(context) {

                // An IndexOutOfBoundsException during layout is caught and ignored, so that layout
                // pass simply ends early instead of crashing.
                override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (e: IndexOutOfBoundsException) {
                    }
                }
            }
            // The 12dp spacing decoration and the adapter below are added to the same RecyclerView
            // each time this method runs.
            this.layoutManager = layoutManager

            //设置间隔
            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenResolver.getDimenPx(R.dimen.gz_dp_12),
                    DimenResolver.getDimenPx(R.dimen.gz_dp_12)
                )
            )

            //设置适配器
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // The listener captures the bound position for the goods lookup, but records
                    // holder.adapterPosition as the new selection.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])

                        // The previously selected row is only cleared when its holder is currently
                        // attached; a row scrolled off screen is not found here.
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val viewHolder = goodsRecyclerView?.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (viewHolder is InnerBuyGoodsHolder) {
                                viewHolder.setSelected(false)
                            }
                        }
                        // mGoodsSelectedPosition stays -1 until the first click.
                        mGoodsSelectedPosition = holder.adapterPosition
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    holder.onBind(mGoodsList[position])
                    // In the test group, the first row gets a no-op countdown callback; other rows
                    // keep whatever callback they had, which is null for a new holder.
                    if (UserGroupTestManager.getInstance().matchTestGroup() && position == 0) {
                        holder.expireTimeCallback = { }
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    val viewHolder = InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_goods_holder, parent, false)
                    )
                    return viewHolder
                }

                // Attach and detach forward to the holder so its countdown runs only while the row
                // is on screen.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }.apply {
                adapter = this
            }

        }
    }

    /**
     * 设置viewpager
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            // One page on each side stays bound, and the 85dp side padding with clipToPadding off
            // lets those neighbours show at the edges. getChildAt(0) is the RecyclerView that
            // ViewPager2 creates internally.
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                val padding = DimenResolver.getDimenPx(R.dimen.gz_dp_85)
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
                viewPagerRecyclerView = this
            }

            setPageTransformer(InnerBuyViewPagerTransformer())
            // isDramaDragging and touchTimeMillis set here are what the auto-scroll ticker reads
            // to pause.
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
                    // Once scrolling settles, a page near either end is swapped for one further
                    // inside, without animation. With 10 items: page 0 goes to 6, 1 goes to 7, 8
                    // goes to 2 and 9 goes to 3. With fewer than 6 items, no jump happens.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        when (dramaCurPosition) {
                            0 -> {
                                this@apply.setCurrentItem(itemCount - 4, false)
                            }
                            1 -> {
                                this@apply.setCurrentItem(itemCount - 3, false)
                            }
                            itemCount - 2 -> {
                                this@apply.setCurrentItem(2, false)
                            }
                            itemCount - 1 -> {
                                this@apply.setCurrentItem(3, false)
                            }
                        }
                    }

                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.apply {
                        // The first selection comes from setCurrentItem right after setAdapter,
                        // before the holders are laid out, so showing the new page's cover is
                        // posted until after layout. Later selections update both holders at once.
                        if (isInitSelected) {
                            val viewForAdapterPosition = findViewHolderForAdapterPosition(lastPosition)
                            if (viewForAdapterPosition is InnerBuyDramaHolder) {
                                viewForAdapterPosition.hideCoverBg()
                            }
                            post {
                                val findViewHolderForAdapterPosition = findViewHolderForAdapterPosition(dramaCurPosition)
                                if (findViewHolderForAdapterPosition is InnerBuyDramaHolder) {
                                    findViewHolderForAdapterPosition.showCoverBg()
                                }
                            }
                        } else {
                            val viewForAdapterPosition = this.findViewHolderForAdapterPosition(lastPosition)
                            if (viewForAdapterPosition is InnerBuyDramaHolder) {
                                viewForAdapterPosition.hideCoverBg()
                            }
                            val findViewHolderForAdapterPosition = this@apply.findViewHolderForAdapterPosition(dramaCurPosition)
                            if (findViewHolderForAdapterPosition is InnerBuyDramaHolder) {
                                findViewHolderForAdapterPosition.showCoverBg()
                            }
                        }
                    }
                    // The bounds check guards the text and background update against a position
                    // beyond the current list. The blurred cover is shown only for a non-empty
                    // image URL.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val templateInfo = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = templateInfo.getDramaName()
                        dramaDescTv?.text = templateInfo.getTitle()
                        dramaCoverBgIv?.apply {
                            templateInfo.getImageUrl()?.let {
                                if (!TextUtils.isEmpty(it)) {
                                    blurHelper?.showCached(this, it)
                                }
                            }
                        }
                    }

                    //重置为false
                    if (isInitSelected) {
                        // From here on, selections take the immediate path above.
                        isInitSelected = false
                    }
                }
            })

            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {

                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                    )
                }

            }
            // The adapter must be set before setCurrentItem, or the pager has no pages to move to.
            // The call also triggers the first onPageSelected.
            viewPagerAdapter?.let {
                setAdapter(it)
                setCurrentItem(dramaDefaultSelectedPosition, false)
            }

        }
    }

    /**
     * 选中套餐回调
     */
    fun goodsSelectedCallback(goodsConfig: MemberGoods) {
        // Sets the selection first, since checkPayTypeViewShow reads selectedGoodsConfig to choose
        // the default pay type.
        this.selectedGoodsConfig = goodsConfig

        //显示支付方式
        checkPayTypeViewShow(goodsConfig)

        // The button text is the price, taking firstPrice when it is non-empty and unitPrice (or
        // "") otherwise, followed by a decoded suffix.
        confirmTv?.text = "" + (if (!TextUtils.isEmpty(goodsConfig.firstPrice)) goodsConfig.firstPrice else goodsConfig.unitPrice
            ?: "") + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // For memberType 1, the protocol text is hidden when the test-group flag is enabled and
        // shown otherwise; other goods always show the single-link text. LinkMovementMethod makes
        // the spans clickable, and the transparent highlight removes the tap flash.
        if (goodsConfig.memberType == 1) {
            if (UserGroupTestManager.getInstance().isEnabledFlag()) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }
            protocolTextTv?.apply {
                text = DramaStringUtil.createFirstLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        } else {
            protocolTextTv?.visibility = View.VISIBLE
            protocolTextTv?.apply {
                text = DramaStringUtil.createSingleLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }

        //描述
        if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
            productDescTv?.text = goodsConfig.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }

        // Tracking is handed to the shared executor so it does not run inside the click handling.
        ComponentManager.getInstance().getExecutorProvider().execute {
            goodsSelectedAfter(goodsConfig)
        }
    }

    private fun goodsSelectedAfter(goodsConfig: MemberGoods) {
        SensorsEventTracker.trackGoodClick(
            activityPageEntry,
            goodsConfig
        )
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    override fun onBackPressed(): Boolean {
        // Back first closes the customer dialog when it is showing. Every path returns true, so
        // the host never handles back itself.
        if (dramaCustomer1Dialog?.hideWithAnimation() == true) {
            return true
        }
        // The stay dialog is offered once per screen, only in the test group, and never after a
        // successful payment.
        if (UserGroupTestManager.getInstance().matchTestGroup() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)

        return true
    }

    /**
     * Stops everything that could still post to a dead view: the ticker, the title loop, the
     * button pulse and the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        //停止按钮动画
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    override fun onResume() {
        super.onResume()
        // Only orders with payMode 1 get a status check on resume. While an order is still paying,
        // a check runs after 2000 ms; the runnable rechecks isPaying because the order result may
        // arrive during that delay.
        if (payMode == 1) {
            onResumesCheckPayRunnable?.let { HandlerUtil.removeCallbacks(it) }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) presenter.startRefreshMemberUserTimber("")
                }
                onResumesCheckPayRunnable?.let { HandlerUtil.postDelayed(it, 2000L) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        VisitStats.beginTrace()

        // A click listener on the root view consumes taps that would otherwise reach views
        // underneath this fragment.
        view.setOnClickListener { it -> SensorsDataAutoTrackHelper.trackViewOnClick(it) }

        activity?.let { BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000)) }

        ComponentManager.getInstance().getExecutorProvider().execute {
            SensorsEventTracker.trackPageExpose(activityPageEntry)
        }
        // Pay-row labels are set before the listeners and data requests below.
        setTextWithSetting()

        //返回
        backView?.setOnClickListener {
            if (UserGroupTestManager.getInstance().matchTestGroup() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            onCloseCallback(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //客服
        customerServiceView?.setOnClickListener {
            RouterHelper.navigateWithArgs(DramaRouterPath.customerServicePath(), null)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //支付方式-单个-支付宝
        payWayOneAlipayCl?.setOnClickListener {
            // The single rows only set selectedPayType; the two-row pair also moves the selection
            // mark between its two indicators.
            selectedPayType = MemberGoods.PAY_TYPE_TWO
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //支付方式-两个-支付宝
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //支付方式-单个-微信
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_ONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //支付方式-两个-微信
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_ONE
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //确认支付
        confirmTv?.setOnClickListener {
            // The confirm event is tracked even with no goods selected. For memberType 1 goods
            // with the test-group flag enabled, the customer dialog takes over instead of
            // ordering; otherwise the order uses the currently selected pay type.
            SensorsEventTracker.trackGoodEvent(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.let { config ->
                if (config.memberType == 1 && UserGroupTestManager.getInstance().isEnabledFlag()) {
                    dramaCustomer1Dialog?.showViewTwo(selectedGoodsConfig, activityPageEntry)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //客服
        view.findViewById<View>(R.id.customer_service_view)!!.setOnClickListener {
            // This listener replaces the one set on the same view earlier in this method, so a tap
            // runs this navigation.
            DramaRouterPath.navigate(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The blur helper must exist before drama data arrives, since holders and onPageSelected
        // read it and skip blurring when it is null.
        blurHelper = BlurImageCache(8f, 0.8f)

        //拉取短剧列表
        presenter.requestCarouselDramas()

        //获取商品配置
        presenter.loadGoodsList()

        //开启按钮动画
        startConfirmBtnAnimator()

        // The dialog's action reads selectedPayType and selectedGoodsConfig when it runs, not when
        // it is registered, so it orders whatever is selected at that moment.
        activity?.apply {
            dramaCustomer1Dialog?.showViewOne(this, Runnable { onConfirmClick(selectedPayType, selectedGoodsConfig) })
        }
        VisitStats.endTrace()
    }

    /**
     * Handles an order result: it cancels the pending resume check, stops the loading dialog,
     * reports the outcome and releases isPaying so that another order can start.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        //移除onResumesCheckPayRunnable
        onResumesCheckPayRunnable?.let { HandlerUtil.removeCallbacks(it) }
        //关闭加载弹框
        hideLoading()
        val messageTipStr: String
        // Success sets isPaySuccess, which also stops back and the back button from offering the
        // stay dialog again.
        if (success) {
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            messageTipStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // On failure with no message, a decoded default text is both shown and tracked;
            // otherwise the server message is used.
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                messageTipStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtil.show(context, value)
                messageTipStr = value ?: ""
            }
        }
        isPaying.set(false)
        SensorsEventTracker.trackGoodSupplierReturn(
            activityPageEntry,
            selectedGoodsConfig,
            messageTipStr
        )
    }

    /**
     * The presenter is built with this fragment and also gets it as its view, so its callbacks
     * come back to this class.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this).apply {
            view = this@DramaInnerBuyFragment
        }
    }

    /**
     * A nested, not inner, holder, so it has no access to fragment state; selection state is
     * pushed in through setSelected and the click listener in the adapter.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Receives each countdown text, and a decoded end text on expiry, but is only invoked in
         * the test group.
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        private var mBean: MemberGoods? = null

        private var timberDisposable: Disposable? = null

        private val goodsPriceSignTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_sign_tv)
        }

        private val goodsTagTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_tag_tv)
        }

        private val itemBgCl: ConstraintLayout? by lazy {
            itemView.findViewById(R.id.item_bg_cl)
        }

        private val goodsNameTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_name_tv)
        }

        private val goodsPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_tv)
        }

        private val goodsOriginPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_origin_price_tv)
        }

        /**
         * Both colours are parsed once per holder from decoded strings; setSelected switches the
         * original-price text between them.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        /**
         * 按商品自身的过期时间倒计时
         */
        private fun checkExpireTimber() {
            // A missing expireTime counts as 0, which is always in the past, so such goods go
            // straight to the expired display. An empty originalPrice shows decoded text without
            // strike-through; otherwise the decoded prefix and the price are shown struck through.
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            } else {
                // A future expiry starts a once-a-second countdown to that instant.
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * 按统一的倒计时结束时间倒计时，剩余不足10分钟时重置
         */
        private fun checkExpireTimber2() {
            // In the test group, only memberType 1 goods count down, all to the shared end time
            // from VisitStats; other goods show the original-price text.
            if (mBean?.memberType == 1) {
                var endTime = VisitStats.getExpireTime()
                // With 600000 ms (10 minutes) or less left, the shared end time is reset before
                // counting, so the countdown restarts instead of running out.
                if (endTime - System.currentTimeMillis() <= 600000L) {
                    VisitStats.resetExpireTime()
                    endTime = VisitStats.getExpireTime()
                }
                startTimber(endTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            }
        }

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            var day = 0L
            var hour = 0L
            var minute = 0L
            var second = 0L
            // The interval emits on the io scheduler and updates the text on the main thread. The
            // subscription is kept so that stopTimber, called on detach, can end it.
            timberDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Remaining time is recomputed from the clock on each tick, so a late tick
                    // does not drift.
                    val remainTime = expireTime - System.currentTimeMillis()
                    if (remainTime > 0L) {
                        // The text holds hours within the day, minutes and seconds; whole days are
                        // dropped. For example, 90061000 ms gives day 1, hour 25 − 24 = 1, minute
                        // 1501 − 1440 − 60 = 1 and second 90061 − 86400 − 3600 − 60 = 1, shown as
                        // "01:01:01".
                        day = remainTime / 86400000
                        hour = remainTime / 3600000 - day * 24
                        minute = remainTime / 60000 - day * 24 * 60 - hour * 60
                        second = remainTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60
                        val timeText = StringBuilder()
                            .append(if (hour < 10L) "0$hour" else hour.toString())
                            .append(':')
                            .append(if (minute < 10L) "0$minute" else minute.toString())
                            .append(':')
                            .append(if (second < 10L) "0$second" else second.toString())
                            .toString()
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = timeText
                        }
                        if (UserGroupTestManager.getInstance().matchTestGroup()) {
                            expireTimeCallback?.invoke(timeText)
                        }
                    } else {
                        // At or past the end, decoded end text replaces the countdown and the
                        // subscription disposes itself.
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (UserGroupTestManager.getInstance().matchTestGroup()) {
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
         * Fills only the static text; the countdown starts separately, when the row is attached.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(mBean: MemberGoods) {
            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            this.mBean = mBean
            // When the icon equals the decoded marker, the hot drawable sits left of the tag;
            // otherwise any drawable from a recycled binding is cleared. The tag is hidden when
            // tips is empty.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == mBean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot), null, null, null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(mBean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = mBean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            // The display name falls back to commodityName, and the price falls back to unitPrice
            // (or "") when firstPrice is empty, as on the confirm button.
            goodsNameTv?.text = if (!TextUtils.isEmpty(mBean.showCommodityName)) mBean.showCommodityName else mBean.commodityName
            goodsPriceTv?.text = if (!TextUtils.isEmpty(mBean.firstPrice)) mBean.firstPrice else mBean.unitPrice
                ?: ""
        }

        /**
         * The test group picks the shared countdown, and everyone else picks each goods item's own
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
         * Only the background and the original-price colour change; the selection itself is
         * tracked by the fragment.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Inner so that onBind can reach the fragment's blurHelper; a null helper skips loading the
     * cover.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val playCountTv: TextView? by lazy {
            itemView.findViewById(R.id.play_count_tv)
        }

        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }

        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_bg_v)
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        /**
         * A null item, which the adapter passes for out-of-range positions, leaves the holder's
         * previous content in place.
         */
        fun onBind(item: DramaItem2?) {
            item?.let { templateInfo ->
                val imageUrl = templateInfo.getImageUrl()
                if (!TextUtils.isEmpty(imageUrl)) {
                    coverRiv?.let {
                        blurHelper?.loadAndCacheBlur(itemView.context, it, imageUrl)
                    }
                }

                //播放数量
                playCountTv?.text = DecimalUtils.formatCount(templateInfo.heatNum)
            }
        }
    }

    /**
     * Fills the four pay-method label views with decoded text.
     */
    private fun setTextWithSetting() {
        tvZfb1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvZfb2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * A listener contract for reporting the fragment and whether payment succeeded when the screen
     * closes.
     */
    interface OnInnerBuyCloseListener {
        fun onClose(fragment: Fragment, isPaySuccess: Boolean)
    }
}
