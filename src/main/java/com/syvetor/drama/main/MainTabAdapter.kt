/*
 * Binds each FragmentState to a tab item, showing its channel as the label. The visible flag picks
 * the text colour and the icon.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R

/**
 * 主页tab导航
 */
class MainTabAdapter : BaseQuickAdapter<unnamed.FragmentState, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {

    override fun convert(holder: BaseViewHolder, item: unnamed.FragmentState) {
        holder.setText(R.id.drama_tab_text, item.channel)
        // When visible is true, count is passed as the colour, otherwise tabIndex.
        holder.setTextColor(R.id.drama_tab_text, if (item.visible) item.count else item.tabIndex)
        // When visible is true, retryCount is passed as the image resource, otherwise
        // scrollOffset.
        holder.setImageResource(R.id.drama_tab_icon, if (item.visible) item.retryCount else item.scrollOffset)
    }

}
