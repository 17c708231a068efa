/*
 * Runs a home screen with a horizontal recent-watch strip and a tab bar over a ViewPager2 of
 * per-category detail pages, all under pull-to-refresh. onViewCreated sets up the views, shows the
 * loading view and asks the presenter for the heat-type category list. The presenter answers
 * through allDramaListByHeatTypeCallback, which fills dramaListByHeatList, waits on an
 * operate-mode lookup, then builds tabs and pages and hides the loader. Each onResume asks for
 * watch history, whose callback compares it with recentWatchList and shows or hides the strip.
 * pageItemViewHolder holds the bound strip holders so resume and scroll-stop events reach them,
 * and checkRefresh ends a pull-to-refresh in whichever callback arrives.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.OperateModeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.AnimationImageLoader
import unnamed.DimenResolver
import unnamed.DramaLoadingView
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.SearchAnalytics
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StageEventReporter
import unnamed.StatusBarUtil
import unnamed.StringDecoder
import unnamed.UserInfo3

class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView, DramaLoadingView {
    private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each getter looks its view up again on every access through view?, so it returns null before
     * the view exists or after it is destroyed; every call site uses safe calls for that reason.
     */
    private val refreshLayout get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val searchIconV get() = view?.findViewById<View>(R.id.search_icon_v)
    private val recentWatchTitleTv get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    private val dramaViewPager get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val tabLayout get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    private val pageLoadingView get() = view?.findViewById<View>(R.id.page_loading)
    private val dramaBalanceView get() = view?.findViewById<DramaBalanceView>(R.id.drama_balance_view)

    /**
     * Backing list of the recent-watch adapter; it is changed in place and each change is paired
     * with a notifyItemRange call so the adapter's count matches the list.
     */
    private val recentWatchList: MutableList<DramaItem2> = ArrayList()

    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? =
        null
    /**
     * Category list from the presenter; tab count, pager item count, tab titles and detail
     * fragment names all index into it by position.
     */
    private val dramaListByHeatList: MutableList<DramaItem> =
        ArrayList()
    /**
     * Read by getCacheFragment by page position.
     */
    private var fragments =
        HashMap<Int, DramaHomeDetailFragmentB>()

    /**
     * Set when a pull-to-refresh starts and cleared by checkRefresh once data comes back.
     */
    private var isRefresh: Boolean = false
    /**
     * Fixed tab widths in pixels for the layout used when the measured spacing is not used: dp73
     * for the first tab, dp56 for the rest.
     */
    private val dp73 = DimenResolver.getDimenPx(R.dimen.gz_dp_73)
    private val dp56 = DimenResolver.getDimenPx(R.dimen.gz_dp_56)
    private val dp49 = DimenResolver.getDimenPx(R.dimen.gz_dp_49)

    /**
     * Strip holders that are created or bound and not yet recycled; onResume and the scroll
     * listener forward events to every entry.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> =
        ArrayList()
    /**
     * Starts at -1, so the first IDLE report after setup also counts as a transition into idle.
     * For DRAGGING, SETTLING, IDLE only the last report triggers onScrollStop.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    /**
     * Links presenter and view in both directions before the base class receives the presenter.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        return DramaHomePresenter().also {
            presenter = it
            it.view = this
        }
    }

    /**
     * History is requested on every resume so the strip picks up playback done on other screens;
     * bound holders and the balance view are refreshed too.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        presenter.requestDramaListHistory()
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
        dramaBalanceView?.refresh()
    }

    /**
     * initView runs before requestData so the refresh listener and strip adapter exist before any
     * presenter callback arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        showLoading()
        requestData()
        // The ready report is deferred until the component manager signals it is ready.
        ComponentManager.getInstance().componentManager.runWhenReady {
            SensorsTracker2.reportReady()
        }
        StageEventReporter.closeSession()
    }

    /**
     * Adds the refresh layout's top in its parent to the title's top in its parent, using 0 for a
     * missing view; a refresh top of 100 and title top of 24 give 124.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * This screen does not react to the balance, bind, level or mode callbacks.
     */
    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
    }

    override fun userLevelCallback(userLevel: Int) {
    }

    override fun userModeCallback(userMode: String?) {
    }

    /**
     * Replaces the category list wholesale, then branches on the operate mode. For userOperateMode
     * 5 it waits for fetchUserModeCode and ignores the returned code; showDrama 4 and every other
     * case build tabs at once. Every branch ends with initTabLayout then hideLoading.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        OperateModeUtil.getInstance().getAllOperateMode { showDrama, userOperateMode ->
            when {
                userOperateMode == 5 -> {
                    DataCenter.getInstance().fetchUserModeCode { code: Int ->
                        initTabLayout()
                        hideLoading()
                    }
                }
                showDrama == 4 -> {
                    initTabLayout()
                    hideLoading()
                }
                else -> {
                    // 兜底逻辑
                    initTabLayout()
                    hideLoading()
                }
            }
        }

    }

    /**
     * Returns early when the first new item has the same drama id and current episode as the first
     * item shown. Shown [A ep3] and new [A ep3, B ep1] therefore leave the strip as it is.
     * Otherwise all old items are removed and all new ones inserted.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem2>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        if (dramaList.isNotEmpty() && recentWatchList.size > 0
            && recentWatchList[0].dramaInfo.id == dramaList[0].dramaInfo.id
            && recentWatchList[0].dramaInfo.current == dramaList[0].dramaInfo.current
        ) {
            return
        }
        // Removal is notified before insertion so the adapter never sees a count that disagrees
        // with the list.
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }

        // Title and strip hide together when the list ends empty, including after an empty history
        // response.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Both presenter callbacks call this; the flag makes finishRefresh run at most once per pull.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Returns the fragment stored for this position, or else a new detail fragment named after
     * that category and handed the whole category list. The position must be within
     * dramaListByHeatList.
     */
    private fun getCacheFragment(position: Int): Fragment {
        return fragments[position] ?: DramaHomeDetailFragmentB.newInstance(
            dramaListByHeatList[position].name,
            position
        ).also {
            it.dramaList = dramaListByHeatList
        }
    }

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            // Horizontal, not reversed.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            recentWatchAdapter = object :
                RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                // Each new holder is registered in pageItemViewHolder and given this recycler
                // view.
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): DramaHomeFragment.RecentWatchHolder {
                    return LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                        .let {
                            return@let DramaHomeFragment.RecentWatchHolder(it).also { holder ->
                                pageItemViewHolder.add(holder)
                                holder.recyclerView = this@apply
                            }
                        }
                }

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                // Remove then add keeps a single entry per holder when one holder is bound again,
                // moving it to the end.
                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                // Recycled holders leave the list and stop getting resume and scroll-stop events.
                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }

            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires onScrollStop only on the change into idle, not on repeated idle
                    // reports.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        for (holder in pageItemViewHolder) {
                            holder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })

            this.adapter = recentWatchAdapter

            // Item changes do not change this view's own size, so it can skip measuring itself
            // again.
            this.setHasFixedSize(true)
            this.addItemDecoration(
                SpaceItemDecoration(
                    DimenResolver.getDimenPx(R.dimen.gz_dp_8),
                    DimenResolver.getDimenPx(R.dimen.gz_dp_12),
                    DimenResolver.getDimenPx(R.dimen.gz_dp_8)
                )
            )
        }
    }

    /**
     * Adds one tab per category, puts a pager adapter over the same list, then, when both views
     * exist, picks a tab layout and attaches a mediator. Runs from the presenter callback after
     * the category list is filled.
     */
    internal fun initTabLayout() {
        tabLayout?.apply {
            for (i in 0 until dramaListByHeatList.size) {
                val tab = newTab()
                // A long press is consumed and does nothing; a click only reports analytics.
                tab.view.setOnLongClickListener {
                    return@setOnLongClickListener true
                }
                tab.view.setOnClickListener{
                    SensorsDataAutoTrackHelper.trackViewOnClick(it) //sensors
                }
                addTab(tab)
            }
        }
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page created.
            this.offscreenPageLimit = 1
            // Pages are bound to this fragment, so they follow its lifecycle.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }
        if (tabLayout != null && dramaViewPager != null) {
            val size = dramaListByHeatList.size
            val layoutWidth= tabLayout?.width ?: 0
            var margin = 0
            var width = 0f
            // With five or fewer categories, titles are measured at 15dp text size and the
            // leftover width is split evenly. A 1080px bar with titles totalling 300px across
            // three tabs gives a margin of 260. A bar not yet laid out has width 0, the margin
            // comes out negative, and the fixed-width layout is used.
            if (size <= 5) {
                val textPaint = TextPaint()
                textPaint.textSize = DimenResolver.getDimenPx(R.dimen.gz_dp_15).toFloat()
                for (dramaItem in dramaListByHeatList) {
                    width += textPaint.measureText(dramaItem.name)
                }
                if (size > 0) {
                    margin = ((layoutWidth - width) / size).toInt()
                }
            }
            // Copied into vals so the mediator lambda captures fixed values.
            val finalMargin = margin
            val finalWidth = width
            // The mediator calls this lambda once per tab when it attaches.
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.text = dramaListByHeatList[position].name

                // updateTabTextView looks up android.R.id.text1 and R.id.under_line inside this
                // custom view, so the layout must contain both.
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.let {
                    val tabContent = it.findViewById<RelativeLayout>(R.id.tab_content)!!
                    val lineV = it.findViewById<View>(R.id.line)!!
                    lineV.visibility = View.GONE
                    // Measured layout: the first tab wraps its content with no margin and each
                    // later tab gets finalMargin on the left. Fallback: fixed widths, with the
                    // first tab aligned left and the rest centered.
                    if (size <= 5 && finalMargin > 0 && finalWidth > 0) {
                        if (position == 0) {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).width = FrameLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).also {
                                it.width = FrameLayout.LayoutParams.WRAP_CONTENT
                                it.leftMargin = finalMargin
                            }
                        }
                    } else {
                        if (position == 0) {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                            it.layoutParams.width = dp73
                        } else {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                            it.layoutParams.width = dp56
                        }
                    }
                    it.requestLayout()
                }
                // Only position 0 starts with the selected style, matching the pager's first page.
                updateTabTextView(tab, position == 0)
            }.attach()

            // Keeps the bold and underline styling in step with selection changes; reselecting a
            // tab changes nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                @SensorsDataInstrumented
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        }
    }

    private fun initView() {
        recentWatchTitleTv?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        refreshLayout?.apply {
            setRefreshHeader(ClassicsHeader(this@DramaHomeFragmentB.context))
        }
        // A pull re-fetches only the category list; isRefresh is set so the next callback closes
        // the refresh header.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }

        searchIconV?.setOnClickListener {
            SearchAnalytics.trackSearchStart()
            activity?.let { DramaSearchActivity.startActivity(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it) //sensors
        }

        initRecentWatchRecyclerView()

        // Pushes the balance view down by the status bar height; its parent must be a
        // ConstraintLayout or the cast throws.
        dramaBalanceView?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtil.getStatusBarHeight(activity)
            requestLayout()
        }
    }

    private fun requestData() {
        presenter.requestAllDramaListByHeatType()
    }

    /**
     * Selected tabs get bold text, one decoded color and a visible underline. Unselected tabs get
     * normal text, another decoded color and an INVISIBLE underline, which keeps its space so the
     * tab height does not change. Color.parseColor throws if the decoded text is not a valid
     * color.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.run {
            if (isSelect) {
                val textView = findViewById<TextView>(android.R.id.text1)!!//标题
                val underLineIv = findViewById<View>(R.id.under_line)!!
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val color = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                textView.setTextColor(Color.parseColor(color))
                underLineIv.visibility = View.VISIBLE
            } else {
                val textView = findViewById<TextView>(android.R.id.text1)!!//标题
                val underLineIv = findViewById<View>(R.id.under_line)!!
                underLineIv.visibility = View.INVISIBLE

                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                val color = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                textView.setTextColor(Color.parseColor(color))
            }
        }
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Binds one history item into the strip's cover, title and episode counters.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(dramaItem: DramaItem2, position: Int) {
            super.onBind(dramaItem, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Order is 1-based, so position 0 is reported as 1.
            moduleOrder = position + 1
            AnimationImageLoader.loadImageDefault(itemView.context, coverRiv, dramaItem.dramaInfo.coverImage)
            titleTv?.text = dramaItem.dramaInfo.title
            // The last viewed episode number is appended to decoded text by string concatenation.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.lastViewNo + ""
            totalNoTv?.text = "" + dramaItem.dramaInfo.total + ""
            // The tag holds the 0-based position.
            itemView.tag = position
            // The listener captures the position from bind time. It reports a module show with the
            // 1-based order, then opens playback with the drama id as a string.
            itemView.setOnClickListener { view ->
                val source = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val order = position + 1
                SensorsDramaTracker.trackModuleShow(dramaItem, source, order)
                if (view != null) {
                    DramaPlayActivity.start(
                        dramaItem.dramaInfo.id.toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        order,
                        "",
                        itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view) //sensors
            }
        }
    }
}
