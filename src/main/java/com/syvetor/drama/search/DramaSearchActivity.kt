/*
 * Runs a search screen with three panels, only one of which is visible at a time: search history
 * with a "guess you like" list, live suggestions while typing, and a results page that also shows
 * a second recommended list. Edits to the input box update mSearchKey and ask the presenter for
 * suggestions. The presenter answers through the SearchResultCallback methods, which fill
 * DramaSearchAdapter instances and then call switchShow to change the visible panel. curShowType
 * records which panel is showing, and onResume uses it to decide which adapters to notify.
 * isIgnoreInputChange is set around code-driven setText calls so that filling the box from history
 * or from the hint starts a full search rather than a suggestion request.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DimenResolver
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.SearchAnalytics
import unnamed.SearchResultCallback
import unnamed.StringDecoder
import unnamed.TitleBarOptions

/**
 * @title: 搜索界面
 */
class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(),
    SearchResultCallback {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    //搜索存在，这次显示的类型
    private var curShowType = 0

    //回退
    private val backV: View by lazy {
        // Each view is looked up lazily on first access, so none of these may be touched before
        // the layout from layoutResID is set; the !! throws if the layout has no view with that
        // id.
        findViewById(R.id.back_v)!!
    }

    //输入框
    private val inputEt: EditText by lazy {
        findViewById(R.id.input_et)!!
    }

    //清空搜索词
    private val clearSearchKeyV: View by lazy {
        findViewById(R.id.clear_search_key_v)!!
    }

    //搜索
    private val searchConfirmTv: TextView by lazy {
        findViewById(R.id.search_confirm_tv)!!
    }

    //搜索记录
    private val searchRecordTextTv: TextView by lazy {
        findViewById(R.id.search_record_text_tv)!!
    }

    //有搜索记录的时候布局
    private val recommendScrollView: ScrollStateScrollView by lazy {
        findViewById(R.id.recommend_scroll_view)!!
    }
    private val deleteRecordV: View by lazy {
        findViewById(R.id.delete_record_v)!!
    }

    //没有搜索记录布局
    private val searchRecordEmptyTextTv: TextView by lazy {
        findViewById(R.id.search_record_empty_text_tv)!!
    }

    //用户喜欢
    private val guestYouLikeTextTv: TextView by lazy {
        findViewById(R.id.guest_you_like_text_tv)!!
    }

    //搜索结果的标题
    private val searchResultTextTv: TextView by lazy {
        findViewById(R.id.search_result_text_tv)!!
    }

    //搜索记录
    private val searchRecordCfl: SearchFlowLayout by lazy {
        findViewById(R.id.search_record_cfl)!!
    }

    //引导用户喜欢
    private val guestYouLikeRecyclerView: RecyclerView by lazy {
        findViewById(R.id.guest_you_like_recycler_view)!!
    }

    //搜索时动态词语
    private val inputtingRecyclerView: RecyclerView by lazy {
        findViewById(R.id.inputting_recycler_view)!!
    }

    //搜索结果，内嵌一个RecyclerView
    private val searchResultScrollView: ScrollStateScrollView by lazy {
        findViewById(R.id.search_result_scrollView)!!
    }

    //搜索结果数量
    private val searchResultNumberTv: TextView by lazy {
        findViewById(R.id.search_result_number_tv)!!
    }

    //第一个recyclerView，展示搜索结果
    private val searchResultRecyclerView: RecyclerView by lazy {
        findViewById(R.id.search_result_recycler_view)!!
    }

    //第二个recyclerView，推荐短剧列表
    private val allSeeRecyclerView: RecyclerView by lazy {
        findViewById(R.id.all_see_recycler_view)!!
    }

    //搜索无结果
    private val noResultTv: TextView by lazy {
        findViewById(R.id.no_result_tv)!!
    }

    //推荐列表的标题
    private val allSeeTextTv: TextView by lazy {
        findViewById(R.id.all_see_text_tv)!!
    }

    //当前的搜索词
    private var mSearchKey: String = ""

    //忽略输入改变
    private var isIgnoreInputChange = AtomicBoolean(false)

    /**
     * The dialog is created on first use and cannot be cancelled by the user, so after a search
     * starts it stays up until hideLoading runs in searchDramaResultCallback.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        val loadingV2Dialog = LoadingV2Dialog(this, ContextCompat.getColor(
            this, R.color.color_000000))
        loadingV2Dialog.setCancelable(false)
        loadingV2Dialog
    }

    /**
     * Any exception from show() is caught and dropped, so a failed show leaves the screen without
     * the dialog rather than ending the activity.
     */
    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (exception: Exception) {
        }
    }

    /**
     * Like showLoading, a failing dismiss() is swallowed.
     */
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (exception: Exception) {
        }
    }

    /**
     * The hint holds the fallback term that the confirm button searches when the box is blank.
     */
    private fun initInputEditText() {
        inputEt.hint = DramaUtil.source
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // This runs synchronously inside every setText, including the ones in the click
            // handlers, which rely on it to update mSearchKey before they call searchDramaResult.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is shown whenever there is any text, including whitespace only.
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }
                // Blank text such as "   " returns to the history panel and leaves mSearchKey at
                // its previous value, because the method returns before setSearchKey.
                if (s.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }

                // The key is updated before the ignore check, so code-driven setText still
                // refreshes mSearchKey and the adapters' highlight key.
                setSearchKey(s.toString())

                // Set by the history-tag and hint paths, so their text does not trigger a
                // suggestion request that would switch to the suggestion panel over the coming
                // result page.
                if (isIgnoreInputChange.get()) {
                    return
                }

                val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s

                if (TextUtils.isEmpty(s)) {
                    val adapter = inputtingRecyclerView.adapter as? DramaSearchAdapter
                    adapter?.clearData()
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                } else {
                    // Each non-blank edit reports an analytics event and asks for suggestions, and
                    // the answer arrives in searchDramaTipCallback.
                    SearchAnalytics.trackSearchCancel()
                    presenter.searchDramaTip(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * The suggestion list scrolls by itself, unlike the other three lists, so it detects scroll
     * stops with its own listener instead of through a ScrollStateScrollView.
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = inputtingRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Suggestions are shown with highlighting, and setSearchKey keeps this adapter's
        // mSearchKey up to date for that purpose.
        adapter.needSpannableString = true
        inputtingRecyclerView.adapter = adapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenResolver.getDimenPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
        // The previous state is kept on the adapter, not in the listener.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (recyclerView.adapter is DramaSearchAdapter) {
                    val lastScrollState = (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState
                    // onScrollStop fires only on a move into idle: DRAGGING then SETTLING then
                    // IDLE calls it once, and a repeated IDLE calls it no more.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }

                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    /**
     * Both recommendation lists sit inside recommendScrollView or searchResultScrollView and have
     * vertical scrolling turned off, so the enclosing scroll view does all scrolling and their
     * scroll stops are forwarded from initScrollView.
     */
    private fun initRecommendRecyclerView() {
        //猜你喜欢
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                //禁止滑动
                return false
            }
        }
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = guestYouLikeRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = adapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenResolver.getDimenPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        //大家都在看
        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                //禁止滑动
                return false
            }
        }
        val adapter2 = DramaSearchAdapter()
        adapter2.recyclerView = allSeeRecyclerView
        adapter2.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = adapter2
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenResolver.getDimenPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * The outer scroll views report when scrolling ends, and each handler passes that to the
     * adapters of the lists it contains: the history panel to the guess-you-like list, and the
     * result panel to both the result list and the all-see list.
     */
    private fun initScrollView() {
        recommendScrollView.setOnScrollStateListener(object : ScrollStateScrollView.OnScrollStateListener() {
            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

            override fun onScrolling() {
            }
        })
        searchResultScrollView.setOnScrollStateListener(object : ScrollStateScrollView.OnScrollStateListener() {
            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter)?.onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter)?.onScrollStop()
                }
            }

            override fun onScrolling() {
            }
        })
    }

    /**
     * 初始化搜索结果页面
     */
    private fun initSearchResultRecyclerView() {
        // This list cannot scroll itself, so searchDramaResultCallback sets its height explicitly
        // to fit every row inside the outer scroll view.
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                //禁止滑动
                return false
            }
        }
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = searchResultRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Results are highlighted like suggestions, and setSearchKey keeps the adapter's key
        // current.
        adapter.needSpannableString = true
        searchResultRecyclerView.adapter = adapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DimenResolver.getDimenPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * Order matters here: adapters are installed before switchShow and before the presenter loads,
     * so the callbacks that cast these adapters with as? find them in place.
     */
    override fun initView() {

        BarUtils.setNavBarColor(this,
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl)!!.setBackgroundColor(
            Color.parseColor(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )

        //返回
        backV.setOnClickListener {
            finish()
        }

        //输入框
        initInputEditText()
        // setText("") already triggers the listener's switch to the history panel, so the explicit
        // switchShow after it returns early through its equality guard.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }

        searchConfirmTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordEmptyTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchResultTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        noResultTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //点击搜索
        searchConfirmTv.setOnClickListener {
            // A blank box searches the hint instead; if the hint is also empty, the tap does
            // nothing.
            if (TextUtils.isEmpty(inputEt.text) || inputEt.text.isBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    // The flag covers only the synchronous setText call, during which the listener
                    // sets mSearchKey to the hint text, so searchDramaResult then receives the
                    // hint.
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
            } else {
                // Only this branch, a search of typed text, adds the term to the history; searches
                // of the hint or a history tag do not.
                KeyboardUtils.hideSoftInput(this)
                showLoading()
                presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                //点击之后把搜索词加入搜索记录
                HandlerUtil.execute {
                    // The records are saved only when addTag returns true, and the full tag list
                    // is sent each time rather than just the new term.
                    if (searchRecordCfl.addTag(mSearchKey)) {
                        presenter.saveSearchRecords(searchRecordCfl.getTags())
                    }
                }

            }
        }

        //清空搜索记录
        deleteRecordV.setOnClickListener {
            //ui上直接设置成空
            showSearchRecordNoDataView(true)
            //清空搜索记录对应的数据
            presenter.clearSearchRecords()

            // Emptying the tags here makes later switchShow calls to the history panel find zero
            // tags and keep the empty view.
            searchRecordCfl.setTags(emptyList())
        }

        //点击搜索记录的某个
        searchRecordCfl.setTagClickListener {
            //某一个搜索记录
            KeyboardUtils.hideSoftInput(this)
            // Same pattern as the hint search: the listener updates mSearchKey during setText,
            // without requesting suggestions.
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        initRecommendRecyclerView()

        initInputTipRecyclerView()

        initSearchResultRecyclerView()

        initScrollView()

        // curShowType starts at 0, so this first call passes the equality guard in switchShow and
        // sets up the history panel.
        switchShow(SHOW_TYPE_RECOMMEND)

        //加载出搜索记录
        presenter.loadSearchRecords()

        //获取推荐的短剧列表
        presenter.getRecommendDramaList()
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    /**
     * The activity passes itself as the SearchResultCallback that receives the presenter's
     * results.
     */
    override fun newBasePresenter(): DramaSearchPresenter {
        return DramaSearchPresenter(this)
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    /**
     * Only the adapters of the visible panel are resumed; while curShowType is still 0 none are.
     */
    override fun onResume() {
        super.onResume()

        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                //推荐的短剧列表
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView?.adapter as DramaSearchAdapter)?.onResume()
                }
            }
            SHOW_TYPE_INPUTTING -> {
                if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter)?.onResume()
                }
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter)?.onResume()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter)?.onResume()
                }
            }
        }
    }

    /**
     * On a change, the key is pushed to the two highlighting adapters; setting the same key again
     * does nothing.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    /**
     * Toggles between the tag layout with its delete button and the empty-history text.
     */
    private fun showSearchRecordNoDataView(empty: Boolean) {
        if (empty) {
            //没有搜索记录数据
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    /**
     * Returns at once when the panel is already showing. A value other than the three constants
     * changes nothing, and curShowType keeps its old value.
     */
    private fun switchShow(showType: Int) {
        if (curShowType == showType) {
            return
        }
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                //搜索记录和猜你喜欢
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE

                //搜索记录展示内容
                if (searchRecordCfl.tags.size > 0) {
                    //有内容
                    showSearchRecordNoDataView(false)
                } else {
                    //没有内容
                    showSearchRecordNoDataView(true)
                }

                curShowType = SHOW_TYPE_RECOMMEND
            }

            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE

                curShowType = SHOW_TYPE_INPUTTING
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE

                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    /**
     * 获取到了搜索输入的tip词
     */
    override fun searchDramaTipCallback(list: List<DramaItem2>) {
        // Fills the suggestion adapter, then switches panels in a later main-thread message posted
        // to the list.
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size

        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)

        inputtingRecyclerView.post {
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    @SuppressLint("")
    override fun searchDramaResultCallback(list: List<DramaItem2>) {
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size

        // Closes the dialog opened by every searchDramaResult call in initView.
        hideLoading()

        //展示搜索结果
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The result count text is set even when empty; an empty list shows the no-result text and
        // hides the result list, keeping its old height.
        if (list.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)

            // The height is rows × 101dp plus (rows − 1) × 0.5dp for dividers; for 3 results that
            // is 3×101 + 2×0.5 = 304dp, converted to pixels by DimenResolver. coerceAtLeast(0)
            // keeps the divider count from going negative.
            val rvLayoutParams = searchResultRecyclerView.layoutParams
            rvLayoutParams.height = list.size.times(DimenResolver.getDimenPx(R.dimen.gz_dp_101)) +
                    ((list.size - 1).coerceAtLeast(0)).times(DimenResolver.getDimenPx(R.dimen.gz_dp_0_5))
            searchResultRecyclerView.requestLayout()
        }
        // Runs whether or not results were found, so the result panel and its all-see list always
        // appear after a search.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    /**
     * 搜索记录list获取
     */
    override fun searchRecordListCallback(list: List<String>) {
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list
        // An empty list only switches to the empty view; tags already in the flow layout are not
        // replaced.
        if (list.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)

            searchRecordCfl.setTags(list)
        }
    }

    /**
     * 返回获取推荐的短剧列表
     */
    override fun guestYouLikeDramaListCallback(list: List<DramaItem2>) {
        // Fills the list on the history panel; the panel itself is not switched.
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size

        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    /**
     * 返回大家都在看的短剧列表
     */
    override fun allSeeDramaListCallback(list: List<DramaItem2>) {
        // Fills the recommended list shown below the search results.
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size

        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    /**
     * The panel constants 1, 2 and 3 are compared with curShowType, whose initial 0 matches none
     * of them.
     */
    companion object {

        // 1显示搜索记录和推荐列表页，2显示搜索时联想的页面，3显示搜索结果列表页
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3

        /**
         * Starting an activity from a non-Activity context such as an application context needs
         * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
