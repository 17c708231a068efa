/*
 * Builds web-page address strings and opens them through ARouter, which carries each address as a
 * string extra with boolean flags. Every address joins a base (chosen from device state, or the
 * stored device id) with a decoded segment, and some also add the product id, channel or a caller
 * id. The withdraw flow chains asynchronous callbacks: the operate mode first, then the user mode,
 * then optionally withdraw and balance data. It ends in an ARouter navigation, a web view launch,
 * or nothing. Many public getters and wrappers return the same private fields.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.ConfigKeys
import unnamed.DebugConfig
import unnamed.DecimalUtils
import unnamed.DeviceInfoCollector
import unnamed.RouterHelper
import unnamed.SensorsTracker3
import unnamed.StringDecoder

object DramaRouterPath {

    /**
     * routeDefault and routeDev are the two base candidates that basePath chooses between,
     * depending on whether a device id is absent.
     */
    private val routeDefault = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val routeDev = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // Picks the route base depending on the device state
    private fun basePath(): String = if (DeviceInfoCollector.isDeviceIdAbsent()) routeDev else routeDefault

    /**
     * Every private route is computed once, when the object is first used. The device-id check and
     * the stored device id are read at that moment, and later changes to them have no effect.
     */
    private val routeBase = basePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * This reads the channel on each call but reuses the frozen routeBase. The product id and
     * channel are placed between two decoded segments.
     */
    fun buildBaseRoute(): String = routeBase + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ConfigKeys.PRD_ID +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getAppInfo().getChannel()
    /**
     * routeFirst and routeSecond have the same shape, base plus segment plus product id. They
     * differ only in their decoded segment.
     */
    private val routeFirst = basePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ConfigKeys.PRD_ID
    private val routeSecond = basePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ConfigKeys.PRD_ID
    /**
     * routeThird through routeEleventh start from the stored device id for the current debug flag,
     * not from basePath. Each adds its own decoded segment.
     */
    private val routeThird = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val routeFourth = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val routeFifth = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val routeSixth = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(), byteArrayOf())
    private val routeSeventh = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) +
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf())
    private val routeEighth = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val routeNinth = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val routeTenth = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val routeEleventh = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * The channel is appended at call time. The first boolean extra is false and the second is
     * true; openSecondPage uses the same pattern.
     */
    fun openFirstPage() {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                routeFirst + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getAppInfo().getChannel())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    fun openSecondPage() {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                routeSecond + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getAppInfo().getChannel())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    /**
     * The id is a non-null String, so TextUtils.isEmpty only catches "". An empty id opens
     * routeTenth unchanged, while for example "42" opens routeTenth plus a separator segment plus
     * "42".
     */
    fun openDramaPage(id: String) {
        var route = routeTenth
        if (!TextUtils.isEmpty(id)) {
            route = routeTenth + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), route)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /**
     * The guide is never shown on this path, and succeed becomes needAd, which controls the extra
     * segment in the null-user-mode branch.
     */
    fun jumpToWithDrawAd(activity: android.app.Activity?, succeed: Boolean) {
        jumpToWithDrawShowGuide(activity, false, succeed)
    }

    /**
     * Both the guide and the ad segment are off here.
     */
    fun jumpToWithDraw(activity: android.app.Activity?) {
        jumpToWithDrawAd(activity, false)
    }

    fun jumpToWithDrawShowGuide(activity: android.app.Activity?, showGuide: Boolean, needAd: Boolean) {
        // The navigation happens inside the operate-mode callback, so it can run after this method
        // returns.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                // Mode 5 skips the user-mode lookup entirely. It reports a launch and opens
                // routeThird with an added segment.
                5 -> {
                    SensorsTracker3.trackLaunch()
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), routeThird + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
                }
                else -> {
                    // A null user mode opens routeEighth. A user mode with a marker opens
                    // routeNinth, and one with a version tag shows the web view. A user mode that
                    // has neither does nothing.
                    DataCenter.getInstance().getUserMode { userMode ->
                        if (userMode != null) {
                            if (DataCenter.getInstance().containsMarker(userMode)) {
                                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), routeNinth)
                                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
                            } else if (DataCenter.getInstance().containsVersionTag(userMode)) {
                                // Only the web view branch needs an Activity. A null activity
                                // stops here silently, while the ARouter branches work without
                                // one.
                                activity ?: return@getUserMode
                                if (showGuide) {
                                    // A null withdraw info shows the web view with the flag set to
                                    // false, and no balance lookup is made.
                                    DataCenter.getInstance().onDataReady { withdrawInfo ->
                                        if (withdrawInfo == null) {
                                            DramaCommonWebView.getLauncher().show(activity, JSONObject().apply {
                                                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                            })
                                        } else {
                                            // If DecimalUtils.greaterThan(amount, showBalance)
                                            // holds, the flag is false. For example, amount 10
                                            // against balance 5 gives false, while amount 5
                                            // against balance 10 gives true.
                                            DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                                                if (DecimalUtils.greaterThan(withdrawInfo.amount, balanceInfo.showBalance)) {
                                                    DramaCommonWebView.getLauncher().show(activity, JSONObject().apply {
                                                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                                    })
                                                    // This early return keeps the web view from being
                                                    // shown a second time with true.
                                                    return@getBalanceInfo
                                                }
                                                DramaCommonWebView.getLauncher().show(activity, JSONObject().apply {
                                                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                                })
                                            }
                                        }
                                    }
                                } else {
                                    // Without the guide, the web view gets null parameters instead
                                    // of a JSON object.
                                    DramaCommonWebView.getLauncher().show(activity, null)
                                }
                            }
                        } else {
                            // With needAd set, routeEighth gets an extra decoded segment;
                            // otherwise it is opened bare.
                            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (needAd) routeEighth + StringDecoder.decode(byteArrayOf(), byteArrayOf()) else routeEighth)
                                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
                        }
                    }
                }
            }
        }
    }

    /**
     * clear is passed as showGuide, and the ad segment is always off.
     */
    fun jumpToWithDrawGuide(activity: android.app.Activity?, clear: Boolean) {
        jumpToWithDrawShowGuide(activity, clear, false)
    }

    /**
     * The result arrives through the callback after the operate mode resolves. Any of the three
     * codes selects routeEighth plus a segment, and every other mode selects routeFourth.
     */
    fun fuLiPage(callback: (String) -> Unit) {
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (UserUtil.isCode1102(operateMode) || UserUtil.isCode1103(operateMode) || UserUtil.isCode1104(operateMode)) {
                callback(routeEighth + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                callback(routeFourth)
            }
        }
    }

    /**
     * This is the same routeThird that mode 5 opens, but without its added segment.
     */
    val operateModeRoute: String
        get() = routeThird

    val libraryId: String
        get() = routeFifth

    /**
     * routeFourth is also returned by trackPagePath, getPrimaryMaskPath and the fallback branch of
     * fuLiPage.
     */
    val md5Message: String
        get() = routeFourth

    val md5: String
        get() = routeSixth

    val sslExpiryDay: String
        get() = routeFirst

    val signature: String
        get() = routeSeventh

    val tokenOverdue: String
        get() = routeNinth

    /**
     * This returns the raw routeDev base candidate, whatever the device state.
     */
    val appVersionCode: String
        get() = routeDev

    val channelName: String
        get() = routeDefault

    val routePathPrefix: String
        get() = routeEleventh

    val dramaPageRoute: String
        get() = routeTenth

    /**
     * The value matches buildBaseRoute's prefix, without the product id or channel.
     */
    val baseRoute: String
        get() = routeBase

    val secondPageRoute: String
        get() = routeSecond

    val withdrawRoute: String
        get() = routeEighth

    /** 福利页打开时上报：回调福利页网址 */
    fun trackSensors(callback: (String) -> Unit) = fuLiPage(callback)

    /** 要上报的页面（福利页）网址 */
    fun trackPagePath(): String = routeFourth

    /** “我的”页网址 */
    val mineWebUrl: String
        get() = routeFifth

    /** 悬浮窗网页网址 */
    fun getOverallWebUrl(): String = routeSixth

    /** 调试里未设置时用的悬浮窗网址 */
    fun getDefaultFloatWindowUrl(): String = getOverallWebUrl()

    /** 主页 tab 遮罩所属的页面：福利页、“我的”页 */
    fun getPrimaryMaskPath(): String = routeFourth

    /**
     * This returns routeFifth, the same value as libraryId and mineWebUrl.
     */
    fun getSecondaryMaskPath(): String = routeFifth

    /**
     * Unlike openDramaPage, this appends the separator even when id is empty. buildPath delegates
     * here.
     */
    fun buildRoutePath(id: String): String {
        return routeEleventh + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id
    }

    /** 用户协议页 */
    fun openUserAgreement() = openFirstPage()

    /** 隐私政策页 */
    fun openPrivacyPolicy() = openSecondPage()

    /** 提现页 */
    fun openWithdraw(activity: Activity?) = jumpToWithDraw(activity)

    /**
     * Both navigate(Activity?) and navigateToDrama only run the plain withdraw jump.
     */
    fun navigate(activity: Activity?) = jumpToWithDraw(activity)

    fun navigateToDrama(activity: Activity?) = jumpToWithDraw(activity)

    /** 打开网页路由 [path]（客服等） */
    fun navigate(path: String) = RouterHelper.navigateWithArgs(path, null)

    /** 客服页网址 */
    fun customerServicePath(): String = routeSeventh

    /**
     * This returns routeSeventh, the same value as customerServicePath and signature.
     */
    fun webPath(): String = routeSeventh

    /** 商品 [id] 的客服页网址 */
    fun buildPath(id: String): String = buildRoutePath(id)

    /** 短剧页网址（调用方拼上剧 id） */
    fun requestPath(callback: (String) -> Unit) = callback(routeTenth)
}
