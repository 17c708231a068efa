/*
 * Shows a slide-up dialog that lists a drama's episodes, split into pages of 21 that a TabLayout
 * and a ViewPager2 switch between. init fills the header and the ticket area, builds one
 * TabEpisodePageFragment per chunk ahead of time, and hands them to TabPagerAdapter.
 * TabLayoutMediator links the tabs to the pager, and updateTabTextView restyles tabs as the
 * selection moves. The caller hears about results through the constructor lambdas: a picked
 * episode, null on cancel, a ticket-area click, or a tab change.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationHelper
import unnamed.AwardResultEvent
import unnamed.DramaItem2
import unnamed.ListUtils
import unnamed.StringDecoder

/**
 * 章节选择弹窗
 */
class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaItem2,
    var onEpisodeClickListener: (DramaItem2.Episode?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener: () -> Unit,
) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {
    /**
     * Created and attached inside init; it is kept as a field for the dialog's lifetime.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Pairs a tab label with the fragment instance that its page will show.
     */
    class TabItem(
        var title: String,
        var fragment: TabEpisodePageFragment,
    ) {}

    /**
     * Requires that the tab's custom view is already set with text1 and under_line views, or the
     * !! calls throw. INVISIBLE rather than GONE keeps the underline's space, so the tab does not
     * change size when selected.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val tabTitle = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
        val underLine = tab.customView!!.findViewById<View>(R.id.under_line)!!
        if (isSelect) {
            tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTitle.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.VISIBLE
        } else {
            tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTitle.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns the prebuilt fragment from tabs instead of creating a new one, so each page keeps
     * the episodes and listener wired in init.
     */
    class TabPagerAdapter(
        activity: FragmentActivity,
        var tabs: List<TabItem>,
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }

    override fun getInAnimation(): AnimationSet? {
        return AnimationHelper.createSlideUpAnimation(context)
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_detail_select_episode_dialog
    }

    override fun getOutAnimation(): AnimationSet? {
        return AnimationHelper.createSlideDownAnimation(context)
    }

    /**
     * Called by AnimationDialog to set up the content after the layout is inflated.
     */
    override fun init() {
        // The window can be null, so the nav-bar colour and hiding are applied only when one
        // exists.
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_ffffff))
            BarUtils.setNavBarVisibility(it, false)
        }

        val dramaTitle = findViewById<TextView?>(R.id.drama_title)
        val dramaTotal = findViewById<TextView?>(R.id.drama_episode_total)
        val dramaTicketCountView = findViewById<TextView?>(R.id.current_tickect_count)
        val tabLayout = findViewById<TabLayout?>(R.id.tab_episode_layout)
        val viewPager = findViewById<ViewPager2?>(R.id.tab_episode_view_pager)
        val gTickectView = findViewById<Group?>(R.id.g_tickect)

        val dramaMineDescView = findViewById<TextView?>(R.id.drama_mine_desc)
        dramaMineDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val dramaTicketDescView = findViewById<TextView?>(R.id.tv_more_tickect_desc)
        dramaTicketDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaTitle?.text = dramaItem.dramaInfo.title
        // A status of 0 uses one text format; any other status uses a prefix followed by the total
        // and 集.
        dramaTotal?.text = if (dramaItem.dramaInfo.status == 0) {
            "${dramaItem.dramaInfo.total}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        } else {
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.dramaInfo.total}集"
        }
        // Dismisses the dialog first, then notifies the caller and posts AwardResultEvent(1).
        // Navigation waits for requestPath's callback, which supplies the prefix that is combined
        // with the drama id.
        findViewById<View>(R.id.ticket_content)?.setOnClickListener {
            dismiss()
            onTicketContentClickListener()
            EventBus.getDefault().post(AwardResultEvent(1))
            DramaRouterPath.requestPath {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "${it}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.dramaInfo.id}"
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
        }

        // Modes 4 and 5 always hide the ticket group. Any other mode waits for the withdraw-count
        // result, and the group is hidden if that result matches code 1102, 1103 or 1104.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == 4 || mode == 5) {
                gTickectView?.visibility = View.INVISIBLE
            } else {
                DataCenter.getInstance().fetchWithdrawCount {
                    if (UserUtil.isCode1102(it) || UserUtil.isCode1103(it) || UserUtil.isCode1104(it)) {
                        gTickectView?.visibility = View.INVISIBLE
                    } else {
                        gTickectView?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The count is written only when the request's callback delivers it, so the view keeps its
        // layout text until then.
        DataCenter.getInstance().requestUserMovieTicket { count, _ ->
            dramaTicketCountView?.text = "$count"
        }

        // 数据计算
        val splitDataList = ListUtils.chunked(dramaItem.episodes, 21)
        // Example: 50 episodes indexed 1..50 give chunks titled "1-21", "22-42" and "43-50". With
        // current = 30, only the first chunk ends below 30, so selectTab becomes 1.
        val currentIndex = dramaItem.dramaInfo.current
        var selectTab = 0
        val tabs = ArrayList<TabItem>()
        splitDataList.forEach {
            val end = it[it.size - 1].index
            // A chunk holding a single episode gets a single-number title instead of a range.
            val title = if (it.size > 1) {
                "${it[0].index}-${end}"
            } else {
                "${it[0].index}"
            }
            if (end < currentIndex) {
                ++selectTab
            }
            tabs.add(TabItem(
                title = title,
                fragment = TabEpisodePageFragment().apply {
                    // Each fragment receives its own list copy of its chunk.
                    episodes = ArrayList<DramaItem2.Episode>().apply {
                        addAll(it)
                    }
                    this.currentIndex = currentIndex
                    // An episode tap closes the dialog through callDismiss, then forwards the
                    // episode to the caller.
                    onItemClickListener = {
                        callDismiss()
                        onEpisodeClickListener(it)
                    }
                }
            ))
        }

        viewPager?.adapter = TabPagerAdapter(activity, tabs)

        // The !! calls throw if the layout lacks the tab layout or the pager. The strategy sets
        // the custom view before updateTabTextView reads it, and it styles the tab at selectTab as
        // selected from the start.
        tabLayoutMediator = TabLayoutMediator(
            tabLayout!!,
            viewPager!!,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
                updateTabTextView(tab, position == selectTab)
                tab.text = tabs[position].title
                // 禁用长按事件
                tab.view.setOnLongClickListener { true }
                // 禁用点击事件
                tab.view.setOnClickListener { }
            })
        tabLayoutMediator?.attach()

        // Posted so the pager has been laid out before the initial page is set. The selection
        // listener is registered only after that page change is requested.
        viewPager.post {
            viewPager.currentItem = selectTab

            // 选中Tab
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, true) }
                    onTabChangeClickListener()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }
                }

                // Tapping the current tab again changes nothing.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }

        // Back or an outside tap cancels the dialog and reports null, telling the caller that no
        // episode was chosen.
        setOnCancelListener {
            onEpisodeClickListener(null)
        }
    }

    companion object {
        /**
         * Builds the dialog with the given callbacks, shows it at once, and returns it so the
         * caller can dismiss it later.
         */
        fun show(
            activity: FragmentActivity,
            dramaItem: DramaItem2,
            onEpisodeClickListener: (DramaItem2.Episode?) -> Unit,
            onTicketContentClickListener: () -> Unit,
            onTabChangeClickListener: () -> Unit,
        ): SelectEpisodeDialog {
            val dialog = SelectEpisodeDialog(
                activity,
                dramaItem,
                onEpisodeClickListener,
                onTicketContentClickListener = onTicketContentClickListener,
                onTabChangeClickListener = onTabChangeClickListener
            )
            dialog.show()
            return dialog
        }
    }
}
