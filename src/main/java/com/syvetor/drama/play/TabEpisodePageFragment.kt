/*
 * Shows a three-column grid of episode tiles and reports which episode the user taps. The host
 * must set episodes, currentIndex and onItemClickListener before DataCenter's loaded callback
 * runs, because they are read inside that callback and later changes are not picked up. When the
 * callback fires, the adapter is built with the current index and a flag, and is filled with the
 * episode list. Each tile is then styled by checking, in order, whether it is the current episode,
 * whether the flag is set, and whether the episode is locked.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import unnamed.DimenResolver
import unnamed.DramaItem2
import unnamed.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {

    /**
     * Read once, when the loaded callback fires. The same list feeds the adapter and the click
     * lookup, so positions in the two always line up.
     */
    var episodes: List<DramaItem2.Episode>? = null
    /**
     * Compared with each episode's index using ==, so at most the matching tiles get the selected
     * background.
     */
    var currentIndex: Int? = null

    /**
     * Receives the episode at the tapped position, or null when episodes is null.
     */
    var onItemClickListener: ((DramaItem2.Episode?) -> Unit)? = null
    /**
     * Stays null until DataCenter reports it has loaded, and is replaced on each callback run.
     */
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null

    override fun layoutResID(): Int {
        return R.layout.gz_fragment_tab_episode_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! makes a layout without rv_content fail right here, rather than later inside the
        // callback.
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)!!
        DataCenter.getInstance().addLoadedCallback {
            val episodeIndex = DataCenter.getInstance().getEpisodeIndex()
            // For these user codes every episode is shown as unlocked
            if (UserUtil.isCode1102(episodeIndex) || UserUtil.isCode1103(episodeIndex) || UserUtil.isCode1104(episodeIndex)) {
                tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, true)
            } else {
                // The callback's Boolean becomes memberUserWhetherItWorks; when it is true,
                // convert never looks at an episode's locked state.
                tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, it)
            }
            tabEpisodePageAdapter?.setNewData(episodes)
            val padding = R.dimen.gz_dp_8
            // The spacing is written for three columns and must match the span count of 3 given to
            // GridLayoutManager below; each side gets 8dp.
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    DimenResolver.getDimenPx(padding),
                    DimenResolver.getDimenPx(padding),
                    DimenResolver.getDimenPx(padding),
                    DimenResolver.getDimenPx(padding)
                )
            )
            // The position is an adapter position, which indexes episodes directly because the
            // same list was passed to setNewData.
            tabEpisodePageAdapter?.setOnItemClickListener { _, _, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        }
    }

    /**
     * Styles one tile per episode; currentIndex and the flag are fixed when the adapter is
     * created.
     */
    class TabEpisodePageAdapter(
        val currentIndex: Int?,
        val memberUserWhetherItWorks: Boolean
    ) : BaseQuickAdapter<DramaItem2.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
        override fun convert(holder: BaseViewHolder, item: DramaItem2.Episode?) {
            if (item == null) return
            item.label?.let { holder.setText(R.id.tv_title, it) }
            // The current episode takes priority, so neither the flag nor the locked state changes
            // its look.
            if (item.index == currentIndex) {
                holder.setBackgroundRes(
                    R.id.fl_item, R.drawable.`gz_fragment_tab_episode_page_select_item`
                )
                holder.setTextColor(
                    R.id.tv_title,
                    Color.parseColor(StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ))
                )
            } else {
                if (memberUserWhetherItWorks) {
                    holder.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ))
                    )
                    holder.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.`gz_fragment_tab_episode_page_unlock_item`
                    )
                } else {
                    // Reached only when the flag is false; this is the one path where item.locked
                    // matters.
                    if (item.locked) {
                        holder.setTextColor(
                            R.id.tv_title,
                            Color.parseColor(StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ))
                        )
                        holder.setBackgroundRes(
                            R.id.fl_item,
                            R.drawable.`gz_fragment_tab_episode_page_unlock_item`
                        )
                    } else {
                        holder.setTextColor(
                            R.id.tv_title,
                            Color.parseColor(StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ))
                        )
                        holder.setBackgroundRes(
                            R.id.fl_item,
                            R.drawable.`gz_fragment_tab_episode_page_unlock_item`
                        )
                    }
                }
            }
        }
    }
}
