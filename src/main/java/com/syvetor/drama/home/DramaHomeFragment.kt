/*
 * Runs the drama home screen: a pull-to-refresh page with a search entry, the user's level, avatar
 * and balance, a horizontal "recently watched" list, and tabs over a ViewPager2 of per-category
 * detail fragments. `onViewCreated` registers for EventBus, wires the views in `initView`, shows
 * the loading view and asks `DramaHomePresenter` for the user mode and the category list.
 * `onResume` asks for the balance, history, user info and level. The presenter answers through the
 * `*Callback` methods, which fill the views. `dramaListByHeatList` is shared with the pager
 * adapter and the detail fragments. `pageItemViewHolder` tracks the recent-watch holders that get
 * scroll-stop and resume notifications.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ChannelChecker
import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.DramaHomeView
import unnamed.FloatWindowVisibilityEvent
import unnamed.GlideManagerProvider
import unnamed.AnimationImageLoader
import unnamed.DramaLoadingView
import unnamed.SearchAnalytics
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StageEventReporter
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * Acts as both the presenter's view (`DramaHomeView`) and the loading view, so the presenter
 * drives every data update through the overrides below.
 */
class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView,
    DramaLoadingView {
    private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var isRefresh: Boolean = false
    /**
     * This and the following view properties are getters that call `findViewById` on every access,
     * so each returns null before the view exists or after it is destroyed; callers therefore use
     * safe calls.
     */
    private val refreshLayout: SmartRefreshLayout? get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val searchLl: LinearLayout? get() = view?.findViewById<LinearLayout>(R.id.search_ll)
    private val searchTv: TextView? get() = view?.findViewById<TextView>(R.id.search_tv)
    private val amountTv: TextView? get() = view?.findViewById<TextView>(R.id.amount_tv)
    private val recentWatchTitleTv: TextView? get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    private val dramaViewPager: ViewPager2? get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val tabLayout: TabLayout? get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    private val withdrawTv: TextView? get() = view?.findViewById<TextView>(R.id.withdraw_tv)
    private val pageLoadingView: View? get() = view?.findViewById<View>(R.id.page_loading)
    private val userLevelCl: ViewGroup? get() = view?.findViewById<ViewGroup>(R.id.user_level_cl)
    private val userHeadIv: ImageView? get() = view?.findViewById<ImageView>(R.id.user_head_iv)
    private val userLevelNumTv: TextView? get() = view?.findViewById<TextView>(R.id.user_level_num_tv)
    private val userLevelTextTv: TextView? get() = view?.findViewById<TextView>(R.id.user_level_text_tv)
    private val myPocketTextTv: TextView? get() = view?.findViewById<TextView>(R.id.my_pocket_text_tv)
    private val amountUnitTv: TextView? get() = view?.findViewById<TextView>(R.id.amount_unit_tv)
    /**
     * Stays null until `initRecentWatchRecyclerView` runs from `initView`, so history callbacks
     * before that only change `recentWatchList` and never notify an adapter.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null
    private val recentWatchList: MutableList<DramaItem2> = ArrayList()

    // 一级列表
    private val dramaListByHeatList: MutableList<DramaItem> = ArrayList()

    // 一级列表的Fragment
    private var fragments: HashMap<Int, DramaHomeDetailFragment> = HashMap()

    /**
     * tab tablayout 标签的字段，根据屏幕分辨率
     */
    private val dp80: Int = DimenResolver.getDimenPx(R.dimen.gz_dp_80)
    /**
     * Tab widths chosen in `initTabLayout`: `dp80` for the first tab, `dp49` for the last and
     * `dp69` for every tab between; for three tabs that gives 80, 69, 49.
     */
    private val dp69: Int =  DimenResolver.getDimenPx(R.dimen.gz_dp_69)
    private val dp49: Int = DimenResolver.getDimenPx(R.dimen.gz_dp_49)

    /**
     * 如果上层界面有刷新组件，将isRefresh置为true，请求数据更新成功，调用此方法
     */
    private fun checkRefresh() {
        // Each of the three data callbacks calls this, so the first response after a pull finishes
        // the header and clears the flag, and later responses do nothing.
        if (this.isRefresh) {
            refreshLayout?.finishRefresh()
            this.isRefresh = false
        }
    }

    /**
     * Looks up the position in `fragments` and, when absent, builds a new detail fragment named
     * after that category.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment: DramaHomeDetailFragment? = fragments.get(position)
        if (fragment == null) {
            val name = dramaListByHeatList.get(position).name
            fragment = DramaHomeDetailFragment.newInstance(name)
            // Hands over the same list instance rather than a copy, so the in-place
            // `clear`/`addAll` in `allDramaListByHeatTypeCallback` is visible to the detail
            // fragment.
            fragment.dramaList = this.dramaListByHeatList
        }

        return fragment
    }

    /**
     * 初始化最近观看rv
     */
    private fun initRecentWatchRecyclerView() {
        // Read once into a local because the property getter does a fresh lookup each time and
        // could return null later.
        val recyclerView = recentWatchRecyclerView
        if (recyclerView == null) return
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
            override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                holder.onBind(recentWatchList.get(position), position)
                // Removing before adding keeps at most one entry per holder in
                // `pageItemViewHolder` when a holder is bound again for a new position.
                pageItemViewHolder.remove(holder)
                pageItemViewHolder.add(holder)
            }

            override fun getItemCount(): Int {
                return recentWatchList.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolder {
                val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch,
                    parent, false)
                val holder = RecentWatchHolder(itemView)
                // Also tracked on creation; `onViewRecycled` below drops it again, so the list
                // follows the holders the RecyclerView currently shows.
                pageItemViewHolder.add(holder)
                holder.recyclerView = recyclerView
                return holder
            }

            override fun onViewRecycled(holder: RecentWatchHolder) {
                super.onViewRecycled(holder)
                pageItemViewHolder.remove(holder)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires only on a transition into IDLE; since the last state starts at -1, the
                // very first IDLE report also counts, while repeated IDLE reports do not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                    for (h in pageItemViewHolder) {
                        h.onScrollStop()
                    }
                }
                recyclerViewOnScrollStateChangedLastState = newState
            }
        })
        // The adapter is set only after the scroll listener, so listener and adapter share this
        // same RecyclerView from the first layout on.
        recyclerView.adapter = recentWatchAdapter
        recyclerView.setHasFixedSize(true)
        // Gap sizes in pixels resolved from 8, 12 and 8 dp dimensions for the items of this
        // horizontal list.
        recyclerView.addItemDecoration(SpaceItemDecoration(DimenResolver.getDimenPx(R.dimen.gz_dp_8),
            DimenResolver.getDimenPx(R.dimen.gz_dp_12), DimenResolver.getDimenPx(R.dimen.gz_dp_8)))
    }

    /**
     * 初始化tabLayout
     */
    private fun initTabLayout() {
        // Adds one tab per category; a long click returns true so it is consumed, and a click is
        // reported to Sensors tracking.
        tabLayout?.let { layout ->
            for (i in dramaListByHeatList.indices) {
                val tab = layout.newTab()
                tab.view.setOnLongClickListener { view: View? -> true }
                tab.view.setOnClickListener { view: View? -> SensorsDataAutoTrackHelper.trackViewOnClick(view) }
                layout.addTab(tab)
            }
        }
        dramaViewPager?.let { viewPager ->
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = object : FragmentStateAdapter(this) {
                public override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }
        if (tabLayout != null && dramaViewPager != null) {
            // The mediator gives each tab its category name and a custom view whose alignment,
            // width and divider line depend on its position. With a single tab, position 0 matches
            // the first branch, so that tab is left-aligned with the line shown.
            TabLayoutMediator(tabLayout!!, dramaViewPager!!,
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                    tab.text = dramaListByHeatList.get(position).name
                    tab.setCustomView(R.layout.gz_drama_home_tab)
                    val customView: View? = tab.customView
                    if (customView != null) {
                        val content = customView.findViewById<RelativeLayout>(R.id.tab_content)!!
                        val line = customView.findViewById<View>(R.id.line)!!
                        if(position == 0){
                            (content.getLayoutParams() as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            customView.getLayoutParams().width = dp80
                            line.visibility = View.VISIBLE
                        }else if(position == dramaListByHeatList.size - 1){
                            (content.getLayoutParams() as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                            customView.getLayoutParams().width = dp49
                            line.visibility = View.INVISIBLE
                        }else{
                            (content.getLayoutParams() as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                            customView.getLayoutParams().width = dp69
                            line.visibility = View.VISIBLE
                        }
                        // Needed because the width and gravity were changed on layout params that
                        // are already attached.
                        customView.requestLayout()
                    }
                    // Only position 0 starts styled as selected, matching the pager's initial
                    // page.
                    updateTabTextView(tab, position == 0)
                }).attach()
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                //选中
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, true)
                    }
                    // Tracked even when `tab` is null; only the styling is skipped.
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                //未选中
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, false)
                    }
                }

                //选中的再次点击
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    private fun initView() {
        userLevelTextTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        myPocketTextTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        amountUnitTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        amountTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        withdrawTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        recentWatchTitleTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // The refresh listener issues the same two requests as the first load, and `isRefresh`
        // lets the next callback end the header animation through `checkRefresh`.
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchLl?.setOnClickListener { view: View? ->
            val activity: FragmentActivity? = activity
            SearchAnalytics.trackSearchStart()
            if (activity != null) {
                DramaSearchActivity.Companion.startActivity(activity)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Asks for user bind info unless the activity is attached, the channel matches the default
        // and the account's user id equals the decoded value, in which case the request is
        // skipped.
        userLevelCl?.setOnClickListener { view: View? ->
            val activity: FragmentActivity? = activity
            var shouldRequest = true
            if (activity != null) {
                val userId = ComponentManager.getInstance().getAccount().getUser().getUserId()
                // 默认渠道且用户标识匹配时不发起请求
                if (ChannelChecker.matchesDefaultChannel(activity)
                    && StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        .equals(userId)
                ) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    shouldRequest = false
                }
            }
            if (shouldRequest) {
                presenter.requestUserBind()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        withdrawTv?.setOnClickListener { view: View? ->
            //提现
            DataCenter.getInstance().getUserMode { userMode: String? ->
                if (DataCenter.getInstance().containsVersionTag(userMode)) {
                    val activity: FragmentActivity? = activity
                    if (activity != null) {
                        DramaCommonWebView.getInstance().open(activity)
                    }
                } else {
                    DramaRouterPath.navigate(activity)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        initRecentWatchRecyclerView()
    }

    private fun requestData() {
        // Both replies feed the UI: the mode toggles the level block, and the category list builds
        // the tabs and hides the loading view.
        presenter.requestUserMode()
        presenter.requestAllDramaListByHeatType()
    }

    private fun setNumOneDramaName(dramaTypeList: List<DramaItem>) {
        //热度第一的剧名
        if (!dramaTypeList.isEmpty()) {
            // Uses the first category's first drama. For example, an empty category list, an empty
            // first category or a blank title leaves the search hint and `DramaUtil.source`
            // unchanged.
            val numDramaTypeList = dramaTypeList[0].dramaList
            if (!numDramaTypeList.isNullOrEmpty()) {
                val name: String? = dramaTypeList[0].dramaList[0].dramaInfo.title
                if (!name.isNullOrEmpty()) {
                    DramaUtil.source = name
                    searchTv?.setText(name)
                }
            }
        }
    }

    /**
     * 更新 Tab 视图
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        // Selected tabs get bold text, the selected colour and a visible underline; unselected
        // tabs get normal text, the other colour and an INVISIBLE underline, which keeps its space
        // so the tab does not change height.
        val customView = tab.customView
        if (customView != null) {
            if (isSelect) {
                //显示加重
                val tabTv =
                    customView.findViewById<TextView>(android.R.id.text1)!!
                val underLineV = customView.findViewById<View>(R.id.under_line)!!
                tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tabTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLineV.visibility = View.VISIBLE
            } else {
                //显示不加重
                val tabTv =
                    customView.findViewById<TextView>(android.R.id.text1)!!
                val underLineV = customView.findViewById<View>(R.id.under_line)!!
                underLineV.visibility = View.INVISIBLE
                tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tabTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * 热剧类型排行
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A category response also finishes a pending pull-to-refresh.
        checkRefresh()

        // Cleared and refilled in place rather than replaced, because the detail fragments and the
        // pager adapter hold this exact list.
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        // 处理allDramaListByHeatTypeList 数据
        initTabLayout()
        // The loading view shown in `onViewCreated` is hidden only here, so it stays up until the
        // category list arrives.
        hideLoading()

        //设置热度第一的剧名
        setNumOneDramaName(dramaTypeList)
    }

    /**
     * 金额数据返回
     */
    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The balance is shown exactly as the server formats it in `showBalance`.
        checkRefresh()
        //用户资金
        amountTv?.setText(balanceInfo.showBalance)
    }

    /**
     * 最近观看的历史的数据
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem2>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()

        //首条记录未变化时不刷新
        if (dramaList.isNotEmpty()
            && recentWatchList.size > 0
            && recentWatchList[0].dramaInfo.id == dramaList[0].dramaInfo.id
            && recentWatchList[0].dramaInfo.current == dramaList[0].dramaInfo.current
        ) {
            return
        }
        // Old items are removed with a range notification before the new ones are inserted at 0,
        // so the adapter's count matches `recentWatchList` after each step.
        if (!recentWatchList.isEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // The title and list are hidden together when there is no history, so no empty header is
        // left on the page.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun getDramaDataTop(): Int {
        // Adds the refresh layout's top to the title's top inside its own parent; a missing view
        // adds 0, so without a view the result is 0.
        return ((if (refreshLayout == null) 0 else refreshLayout!!.getTop()) +
                (if (recentWatchTitleTv == null) 0 else recentWatchTitleTv!!.getTop()))
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    override fun newBasePresenter(): DramaHomePresenter {
        // Also sets the `presenter` field and the presenter's view back-reference, so callbacks
        // can reach this fragment.
        presenter = DramaHomePresenter()
        presenter.view = this
        return presenter
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // These requests run on every resume, so the balance, history, avatar and level are
        // refreshed on each return to this screen.
        presenter.requestBalanceInfo()
        presenter.requestDramaListHistory()
        presenter.refreshUserInfo(true)
        presenter.checkAndRefreshUserLevel()
        // Lets each recent-watch holder react to the screen coming back.
        for (h in pageItemViewHolder) {
            h.onResume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in `onViewCreated`, so `refreshBalanceEvent` is only
        // delivered while a view exists.
        EventBus.getDefault().unregister(this)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before any request goes out, so events arriving during the first load still
        // reach `refreshBalanceEvent`.
        EventBus.getDefault().register(this)
        // `initView` must run before `requestData` so the refresh header and the recent-watch
        // adapter exist when callbacks arrive.
        initView()
        // 显示loading页面
        showLoading()
        requestData()

        StageEventReporter.closeSession()
        ComponentManager.getInstance().getTaskRunner()
            .post { SensorsTracker2.reportReady() }
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    /**
     * 用户绑定信息的返回
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        // A null or empty URL falls back to the bundled default head icon; otherwise Glide loads
        // the URL with a circle crop.
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        } else {
            if (userHeadIv != null) {
                val requestManager = GlideManagerProvider.getRequestManager(
                    userHeadIv!!.getContext()
                )
                requestManager.load(userIconUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(userHeadIv!!)
            }
        }
    }

    /**
     * 用户等级回调
     */
    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.setText(userLevel.toString())
    }

    /**
     * 用户模式回调 显示用户等级
     */
    override fun userModeCallback(userMode: String?) {
        // The level block is visible only for user modes that carry the version tag; otherwise it
        // is GONE and takes no space.
        if (DataCenter.getInstance().containsVersionTag(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    /**
     * 点击最近观看的条目进行的统计行为数据上报
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Lazy lookups run once per holder, on first access after inflation.
         */
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(item: DramaItem2, i: Int) {
            super.onBind(item, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The module order is 1-based, so the item at adapter position 0 reports order 1; the
            // click handler below passes the same value.
            moduleOrder = i + 1
            AnimationImageLoader.loadImageDefault(itemView.context, coverRiv, item.dramaInfo.coverImage)

            titleTv?.text = (item.dramaInfo.title)
            // The watched count is prefixed with decoded text, and `total` is turned into a string
            // by concatenation.
            watchedNoTv?.text = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.lastViewNo + "")
            totalNoTv?.text = ("" + item.dramaInfo.total + "")
            // Stores the adapter position on the item view for later lookup.
            itemView.setTag(i)
            itemView.setOnClickListener { view: View? ->
                val moduleName: String =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The module show event is tracked at click time, before the play page is started
                // with the drama id and the 1-based position.
                SensorsDramaTracker.trackModuleShow(item, moduleName, i + 1)
                if (view != null) {
                    //跳播放页面
                    DramaPlayActivity.start(
                        item.dramaInfo.id.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        i + 1, "", itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * Last scroll state seen by the recent-watch scroll listener; -1 means none yet.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    /**
     * The recent-watch holders that have been created or bound and not yet recycled; used to pass
     * scroll-stop and resume to them.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList<BaseViewHolder>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: FloatWindowVisibilityEvent) {
        // Any `FloatWindowVisibilityEvent`, delivered on the main thread, reloads the balance,
        // which lands in `balanceInfoCallback`.
        presenter?.requestBalanceInfo()
    }
}
