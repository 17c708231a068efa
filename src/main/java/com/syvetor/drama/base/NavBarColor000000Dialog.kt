/*
 * Base dialog whose init sets the window's navigation bar to the app's color_000000 resource, so
 * every subclass shows that bar color.
 */
package com.syvetor.drama.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

//统一规范 - 所有弹窗统一导航黑色背景
abstract class NavBarColor000000Dialog(context: Context, themeResId: Int) :
		AnimationDialog(context, themeResId) {

	override fun init() {
		window?.also {
			BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
		}
	}

}
