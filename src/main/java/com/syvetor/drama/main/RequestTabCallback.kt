/*
 * Builds the main screen's bottom tab list and hands it to the presenter's view. The first tab is
 * a home fragment chosen first by sourceType and then by the Int argument. The Fuli tab and the
 * Mine tab always follow it. Each tab is wrapped in a FragmentState that carries a decoded channel
 * string, two parsed colours and a selected/unselected drawable pair. Nothing is built while
 * presenter.view is null.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.FragmentState
import unnamed.StringDecoder

/**
 * sourceType is fixed at construction and is checked before the argument, so with sourceType 2 the
 * Int passed to invoke has no effect on the tabs.
 */
class RequestTabCallback(
    val presenter: DramaMainPresenter,
    val sourceType: Int
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        // The view is read once; when no view is attached the whole call is a no-op and no
        // fragments are created, otherwise fresh fragment instances are made on every call.
        presenter.view?.let { view ->
            val targetFragments = mutableListOf<FragmentState>()
            // Example: sourceType 2 with any argument gives Kuaishou home, Fuli, Mine; sourceType
            // 1 with argument 5 gives DramaHomeFragmentB, Fuli, Mine.
            if (sourceType == 2) {
                FragmentState(DramaKSHomeFragment()).apply {
                    channel = StringDecoder.decode(
                        byteArrayOf(), 
                        byteArrayOf()
                    )
                    visible = true
                    // count and tabIndex receive colour ints from Color.parseColor, which throws
                    // IllegalArgumentException for a string it cannot parse.
                    count = Color.parseColor(StringDecoder.decode(
                        byteArrayOf(), 
                        byteArrayOf()
                    ))
                    tabIndex = Color.parseColor(StringDecoder.decode(
                        byteArrayOf(), 
                        byteArrayOf()
                    ))
                    // retryCount holds the selected icon and scrollOffset the unselected icon,
                    // both as drawable resource ids.
                    retryCount = R.drawable.drama_main_tab_icon_home_selected
                    scrollOffset = R.drawable.drama_main_tab_icon_home_unselected
                    targetFragments.add(this)
                }
            } else {
                // Only reached when sourceType is not 2; argument 4, argument 5 and any other
                // value each pick a different home tab.
                when (it) {
                    4 -> {
                        // This branch adds no home tab itself; it hands the same targetFragments
                        // list to RequestTabLambda by reference, so anything that lambda adds
                        // lands in the list that showTabPage receives.
                        DataCenter.getInstance().getLotteryAndLevelWithdrawVersion(
                            RequestTabLambda(targetFragments)
                        )
                    }

                    5 -> {
                        FragmentState(DramaHomeFragmentB()).apply {
                            channel = StringDecoder.decode(
                                byteArrayOf(), 
                                byteArrayOf()
                            )
                            visible = true
                            count = Color.parseColor(StringDecoder.decode(
                                byteArrayOf(), 
                                byteArrayOf()
                            ))
                            tabIndex = Color.parseColor(StringDecoder.decode(
                                byteArrayOf(), 
                                byteArrayOf()
                            ))
                            retryCount = R.drawable.drama_main_tab_icon_home_selected
                            scrollOffset = R.drawable.drama_main_tab_icon_home_unselected
                            targetFragments.add(this)
                        }
                    }

                    else -> {
                        FragmentState(DramaHomeFragment()).apply {
                            channel = StringDecoder.decode(
                                byteArrayOf(), 
                                byteArrayOf()
                            )
                            visible = true
                            count = Color.parseColor(StringDecoder.decode(
                                byteArrayOf(), 
                                byteArrayOf()
                            ))
                            tabIndex = Color.parseColor(StringDecoder.decode(
                                byteArrayOf(), 
                                byteArrayOf()
                            ))
                            retryCount = R.drawable.drama_main_tab_icon_home_selected
                            scrollOffset = R.drawable.drama_main_tab_icon_home_unselected
                            targetFragments.add(this)
                        }
                    }
                }
            }
            // Fuli and Mine are appended on every path; unlike the home tabs, they leave visible
            // at FragmentState's default.
            FragmentState(DramaFuliFragment()).apply {
                channel = StringDecoder.decode(
                    byteArrayOf(), 
                    byteArrayOf()
                )
                count = Color.parseColor(StringDecoder.decode(
                    byteArrayOf(), 
                    byteArrayOf()
                ))
                tabIndex = Color.parseColor(StringDecoder.decode(
                    byteArrayOf(), 
                    byteArrayOf()
                ))
                retryCount = com.syvetor.drama.R.drawable.drama_main_tab_icon_tixian_selected
                scrollOffset = com.syvetor.drama.R.drawable.drama_main_tab_icon_tixian_unselected
                targetFragments.add(this)
            }
            FragmentState(DramaMineFragment()).apply {
                channel = StringDecoder.decode(
                    byteArrayOf(), 
                    byteArrayOf()
                )
                count = Color.parseColor(StringDecoder.decode(
                    byteArrayOf(), 
                    byteArrayOf()
                ))
                tabIndex = Color.parseColor(StringDecoder.decode(
                    byteArrayOf(), 
                    byteArrayOf()
                ))
                retryCount = R.drawable.drama_main_tab_icon_mine_selected
                scrollOffset = R.drawable.drama_main_tab_icon_mine_unselected
                targetFragments.add(this)
            }
            // The view captured at the top is the one used here, even if presenter.view has
            // changed since.
            view.showTabPage(targetFragments)
        }

    }
}
