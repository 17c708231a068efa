/*
 * Builds the home tab entry and appends it to the shared tab list. A style value of 2 picks
 * DramaHomeFragmentB, and any other value picks DramaHomeFragment. Both branches set the same
 * fields from the same sources, so only the fragment class differs.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import unnamed.FragmentState
import unnamed.StringDecoder

internal class RequestTabLambda(
    private val tabs: MutableList<FragmentState>,
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        if (i == 2) {
            //新样式的首页
            val iil = FragmentState(DramaHomeFragmentB())
            iil.channel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            iil.visible = true
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the tab would not be added. The color ints go into count and tabIndex, and the
            // selected and unselected icon ids go into retryCount and scrollOffset.
            iil.count = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            iil.tabIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            iil.retryCount = R.drawable.drama_main_tab_icon_home_selected
            iil.scrollOffset = R.drawable.drama_main_tab_icon_home_unselected
            // This appends to the caller's list, so each call adds one more home tab instead of
            // replacing an earlier one.
            tabs.add(iil)
        } else {
            //默认样式的首页
            val iil = FragmentState(DramaHomeFragment())
            iil.channel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            iil.visible = true
            iil.count = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            iil.tabIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            iil.retryCount = R.drawable.drama_main_tab_icon_home_selected
            iil.scrollOffset = R.drawable.drama_main_tab_icon_home_unselected
            // Same setup as the other branch, and it also appends, so repeated calls add more tabs
            // here too.
            tabs.add(iil)
        }
    }
}
