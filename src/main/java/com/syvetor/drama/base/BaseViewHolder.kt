/*
 * Reports a module-enter tracking event for a list item once it is fully on screen. onBind,
 * onResume and onScrollStop all call trackModuleShow, which posts its check so it runs after
 * pending layout. The check needs the item's layout position to pass the LinearLayoutManager range
 * test and its local visible rect to reach its full measured height. The recyclerView field must
 * be set by the caller, or nothing is ever reported.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
	var dramaItem: DramaItem2? = null
	var moduleName: String? = null
	var moduleOrder: Int = 0
	var recyclerView: RecyclerView? = null

	/**
	 * Cleared after one report and set again only when a different item instance is bound, so
	 * resumes and scroll stops on the same item do not report twice.
	 */
	private var callOnBindTrackModuleShow = true

	open fun onBind(dramaItem: DramaItem2, position: Int) {
		if (this.dramaItem !== dramaItem) callOnBindTrackModuleShow = true
		this.dramaItem = dramaItem
		trackModuleShow()
	}

	open fun onResume() {
		trackModuleShow()
	}

	fun onScrollStop() {
		trackModuleShow()
	}

	fun trackModuleShow() {
		itemView.post {
			if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
				if (checkViewFullVisible()) {
					SensorsDramaTracker.trackModuleEnter(dramaItem!!, moduleName, moduleOrder)
				}
				callOnBindTrackModuleShow = false
			}
		}
	}

	fun checkViewFullVisible(): Boolean {
		if (!checkViewInListVisible()) return false
		val rect = Rect()
		val localVisible =
				itemView.getLocalVisibleRect(rect)
		// Debug texts are built but not used
		val localVisibleText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVisible
		if (localVisible) {
			rect.height()
			val bottomText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rect.bottom
			val measuredHeight = itemView.measuredHeight
			val measuredHeightText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
			// For example, a 300px-tall item whose visible rect ends at bottom 300 passes, while
			// one clipped to bottom 200 does not.
			if (measuredHeight > 0 && rect.bottom >= measuredHeight) {
				StringDecoder.decode(byteArrayOf(), byteArrayOf())
				return true
			}
		}
		StringDecoder.decode(byteArrayOf(), byteArrayOf())
		return false
	}

	fun checkViewInListVisible(): Boolean {
		// With no RecyclerView, or a layout manager that is not a LinearLayoutManager, the item
		// counts as not visible.
		if (null == recyclerView) return false
		if (recyclerView?.layoutManager is LinearLayoutManager) {
			val gridLayoutManager =
					recyclerView?.layoutManager as LinearLayoutManager
			val firstPosition = gridLayoutManager.findFirstVisibleItemPosition()
			val lastPosition = gridLayoutManager.findLastVisibleItemPosition()
			val itemPosition = layoutPosition
			// Debug texts are built but not used
			val firstPositionText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstPosition
			val lastPositionText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastPosition
			val itemPositionText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemPosition
			// A layout position of -1 means the holder is not currently placed in the layout.
			if (itemPosition == -1) {
				return false
			}

			if (lastPosition > itemPosition) {
				return true
			}

			if (itemPosition >= firstPosition && itemPosition <= lastPosition) {
				return true
			}
		}
		return false
	}

}
