/*
 * Contract for a full-screen web overlay attached to activities. Only show and hide must be
 * implemented; every other member has a default body, so an overlay overrides just the page events
 * it forwards to its web content. By default shouldShow returns isPageVisited, which is false, so
 * shouldShow stays false unless one of them is overridden. canShow by default refuses only
 * activities that are finishing.
 */
package unnamed

import android.app.Activity
import org.json.JSONObject

/**
 * 挂在页面上的全屏网页浮层：随页面显示、隐藏、切换，并把页面事件转给网页。
 * 各浮层只实现自己关心的事件，其余事件不处理。
 */
interface PopupManager {

    fun show(activity: Activity)

    fun hide()

    /** 该页面是否要显示浮层（浮层到过的页面） */
    fun shouldShow(activity: Activity): Boolean = isPageVisited(activity)

    fun isPageVisited(activity: Activity): Boolean = false

    fun isShowing(): Boolean = false

    fun canShow(activity: Activity): Boolean = !activity.isFinishing

    /** 返回键：网页能后退时后退并返回 true */
    fun goBackIfPossible(): Boolean = false

    fun onPrepare(activity: Activity) {}

    fun onDismiss() {}

    fun onDestroy(activity: Activity) {}

    fun onActivityCreated(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onPageChange(activity: Activity, pageName: String) {}

    fun onEvent(activity: Activity, event: String) {}

    fun onResult(type: Int, code: Int, msg: String) {}

    fun onTag(tag: String) {}

    fun onData(activity: Activity, data: JSONObject?) {}

    fun onUrl(url: String) {}

    fun reload() {}

    fun notifyJsEvent(code: Int, value: Int, message: String) {}

    fun notifyPage(activity: Activity, jsonObject: JSONObject?) {}

    fun switchPage(mode: String) {}

    fun onAwardChanged(json: String) {}
}
