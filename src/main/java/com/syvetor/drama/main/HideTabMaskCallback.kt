/*
 * GONE, unlike INVISIBLE, frees the mask's layout space.
 */
package com.syvetor.drama.main

import android.view.View

/** tab 遮罩淡出后隐藏 */
internal class HideTabMaskCallback(private val mask: View) : () -> Unit {
    override fun invoke() {
        mask.visibility = View.GONE
    }
}
