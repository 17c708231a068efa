/*
 * Scales ViewPager2 pages by their distance from the center. The centered page is full size,
 * neighbors shrink linearly to 0.7 at one page away, and pages further off stay at 0.7. Pivots sit
 * on the edge facing the center, so shrunken neighbors stay next to it.
 */
package com.syvetor.drama.innerbuy

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {
    private val mMinScale: Float = 0.7f
    private val mDefaultScale: Float = 1f

    override fun transformPage(page: View, position: Float) {
        val itemSize = page.width
        page.pivotY = (page.height shr 1).toFloat()
        page.pivotX = (itemSize shr 1).toFloat()

        if (position < -1.0f) {
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            page.pivotX = itemSize.toFloat()
        } else if (position <= 1.0f) {
            if (position < 0f) {
                // Example: position -0.5 gives 0.3 * 0.5 + 0.7 = 0.85.
                val scaleX: Float = (mDefaultScale - mMinScale) * (1 + position) + mMinScale
                page.scaleX = scaleX
                page.scaleY = scaleX
                page.pivotX = itemSize.toFloat()
            } else {
                val scaleX: Float = (mDefaultScale - mMinScale) * (1 - position) + mMinScale
                page.scaleX = scaleX
                page.scaleY = scaleX
                page.pivotX = 0f
            }
        } else {
            page.pivotX = 0f
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }
}
