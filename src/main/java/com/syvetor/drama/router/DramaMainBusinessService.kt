package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.talratra.guang.debugtools.model.DebugModel

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.AdLoader2
import unnamed.ChannelChecker
import unnamed.ChannelManager
import unnamed.ComplianceReporter
import unnamed.ConfigKeys
import unnamed.DateUtils2
import unnamed.HandlerUtil
import unnamed.ItemInfo
import unnamed.MainPageConfig
import unnamed.PageCloseCallback
import unnamed.PermissionCheckCallback
import unnamed.ResultCallback2
import unnamed.SdkLauncher
import unnamed.SensorsTracker2
import unnamed.StickyEventSubscriber
import unnamed.StringDecoder
import unnamed.SystemUtils
import unnamed.TabRouteInfo
import unnamed.UIViewModelEntity
import unnamed.VisitStats
import unnamed.WindowUtils

@Route(path = "/main_business/service/main")
class DramaMainBusinessService : SensorMainBusinessService() {

    private val NOTIFY_DELAY = 5000L

    //是否暂停
    private var isPause = false

    //是否正在跳转页面
    private var isJumpArticial = false

    private val openNotificationNotifyMaxHandler by lazy {
        Handler()
    }

    private var pendingCallback: PageCloseCallback? = null

    private var launchParam: String? = null

    private var launchEventSend: Boolean = false

    override fun init(context: Context?) {
    }

    override fun onMainActivityPaused(activity: Activity?) {
    }

    override fun onMainActivityInit(activity: Activity?, intent: Intent?) {
        launchEventSend = false
        launchParam = activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun getPageCloseCallback(): PageCloseCallback? {
        return pendingCallback
    }

    override fun jumpArtificialPage(): Boolean {
        if (pendingCallback == null) {
            pendingCallback = PageCloseCallback {
                isJumpArticial = false
                pendingCallback = null
                jumpToDramaInnerBuyActivity()
            }
        }
        HandlerUtil.runOnUiThreadDelayed({
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withTransition(0, 0).navigation()
        }, 100L)
        isJumpArticial = true
        return true
    }

    override fun checkPermission(callback: PermissionCheckCallback?) {
        if (DramaCheckPermissionActivity.needRequestPermission(SystemUtils.getAppContext())) {
            callback?.onRequestStart()
            DramaCheckPermissionActivity.requestPermission(PermissionRequestCallback(callback))
        } else {
            callback?.onPermissionGranted()
        }
    }

    override fun isLockScreenEnabled(): Boolean {
        return false
    }

    override fun onSplashActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    }

    override fun onMainActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    }

    override fun onAppStateChanged(started: Boolean) {
    }

    override fun onAppBackground() {
        isPause = true
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        jumpToDramaInnerBuyActivity()
    }

    override fun onAppForeground() {
        super.onAppForeground()

        isPause = false
        if (UIViewModelEntity.getInstance().isFeatureOn) {
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            openNotificationNotifyMaxHandler.postDelayed({
                if (!isPause)
                    DramaNotificationManagement.getInstance().subscribeVibrateCallback()
            }, NOTIFY_DELAY)
        }
        //非暂停状态，记录访问时间
        val visitDate = System.currentTimeMillis()
        val visitLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatTimestamp(visitDate)
        VisitStats.setTimestamp(visitDate)
    }

    override fun onMainActivityResumed(activity: Activity?) {
        //只保留首次生效
        if (!launchEventSend) {
            Handler(Looper.getMainLooper()).post {
                if (launchParam != null) {
                    EventBus.getDefault().postSticky(StickyEventSubscriber(launchParam))
                }
            }
            launchEventSend = true
        }
    }

    override fun onMainActivityDestroyed(activity: Activity?) {
        if (UIViewModelEntity.getInstance().isActive) {
            DramaNotificationManagement.getInstance().subscribeCancelCallback()
        }
        val lastRecord = VisitStats.loadStats()
        if (lastRecord != null && lastRecord.totalCount > 0) {
            UserUtil.setNewUser(false)
        }
        VisitStats.clear()
    }

    override fun setupFullscreen(activity: Activity) {
        WindowUtils.applyFullscreen(activity)

        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(
            activity,
            ContextCompat.getColor(activity, R.color.color_ffffff)
        )
    }

    override fun restoreStatusBar(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun isTargetChannel(): Boolean {
        var channel: String = ChannelManager.getChannel(SystemUtils.getAppContext());
        if (StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) == channel
        ) {
            return true
        }
        if (StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) == channel
        ) {
            return true
        }
        if (StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) == channel
        ) {
            return true
        }
        if (StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) == channel
        ) {
            return true
        }
        if (StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) == channel
        ) {
            return true
        }
        return false
    }

    override fun isRestricted(channelNumber: String?): Boolean {
        return UIViewModelEntity.getInstance().isActive == false
    }

    override fun checkChannelStatus(): Boolean? {
        var channelStatus: Boolean? = null
        when (ConfigKeys.CONFIG_INT_01) {
            274 -> {
                if (ConfigKeys.PRD_ID == StringDecoder.decode(byteArrayOf(), byteArrayOf()) &&
                    ChannelChecker.isTertiaryCode(SystemUtils.getAppContext())
                ) {
                    channelStatus = true
                }
            }
            275 -> {
                when (ConfigKeys.PRD_ID) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) -> {
                        if (ChannelChecker.isTertiaryCode(SystemUtils.getAppContext())) {
                            channelStatus = true
                        }
                    }
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) -> {
                        if (ChannelChecker.isTertiaryCode(SystemUtils.getAppContext())) {
                            channelStatus = true
                        }
                    }
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) -> {
                        if (ChannelChecker.isTertiaryCode(SystemUtils.getAppContext()) ||
                            ChannelChecker.isThirdCode(
                                SystemUtils.getAppContext()
                            )
                        ) {
                            channelStatus = true
                        }
                    }
                }
            }
        }
        return channelStatus
    }

    override fun handleComplianceConfig(json: JSONObject?) {
        json ?: return
        val ftJson = json.optJSONObject(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )) ?: return
        UserGroupTestManager.getInstance().setEnabledFlag(ftJson.optBoolean(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), true))
        if (UIViewModelEntity.getInstance().isActive) {
            if (UserGroupTestManager.getInstance().enabled) {
                ComplianceReporter.reportUserComplianceDegree(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ));
            } else {
                ComplianceReporter.reportUserComplianceDegree(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ));
            }
        } else {
            ComplianceReporter.reportUserComplianceDegree(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ));
        }
    }

    override fun handleUserGroupConfig(json: JSONObject?) {
        json ?: return
        val dataJson = json.optJSONObject(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )) ?: return
        UserGroupTestManager.getInstance().osVersion = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
        UserGroupTestManager.getInstance().brand = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
        UserGroupTestManager.getInstance().region = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
        UserGroupTestManager.getInstance().packageName = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
        UserGroupTestManager.getInstance().deviceModel = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
        UserGroupTestManager.getInstance().province = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
        UserGroupTestManager.getInstance().city = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
        UserGroupTestManager.getInstance().channel = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
        UserGroupTestManager.getInstance().networkType = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
        UserGroupTestManager.getInstance().language = dataJson.optString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), "")
    }

    override fun reportAdClose(adFissionVo: AdLoader2?) {
        super.reportAdClose(adFissionVo)
        SensorsTracker2.reportAdClose(adFissionVo?.getAdInfo()?.getPositionId(),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
    }

    override fun initTrackSdk() {
        SdkLauncher.Builder(SystemUtils.getAppContext())
            .setConfigKey(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            .build()
        SdkLauncher.start()
    }

    override fun reportAdClick(adFissionVo: AdLoader2?) {
        super.reportAdClick(adFissionVo)
        SensorsTracker2.reportAdClose(adFissionVo?.getAdInfo()?.getPositionId(),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
    }

    override fun getEntryName(): String {
        return when (ConfigKeys.PRD_ID) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else -> {
                ""
            }
        }
    }

    override fun isChannelEntryEnabled(): Boolean {
        return ChannelChecker.isFifthCode(SystemUtils.getAppContext()) &&
                ConfigKeys.PRD_ID.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun isAuditMode(): Boolean {
        return false
    }

    override fun resetTracker() {
        SensorsTracker2.reset()
    }

    override fun isTeenMode(): Boolean {
        return false
    }

    override fun getLaunchResult(): ResultCallback2<Boolean>? {
        return null
    }

    override fun needShowGuide(): Boolean {
        return false
    }

    override fun interceptExit(): Boolean {
        return false
    }

    override fun getDebugModel(): DebugModel? {
        return DramaDebug.buildDebugModel()
    }

    override fun getMainPageConfig(): MainPageConfig? {
        return null
    }

    override fun onMainPageReady() {
    }

    override fun runWithCheck(activity: Activity, runnable: Runnable) {
        runnable.run()
    }

    override fun handleGlobalConfig(json: JSONObject?) {
    }

    override fun createMainFragment(resolver: TabRouteInfo?): LayoutBaseFragment? {
        return null
    }

    override fun onMainActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun isSplashEnabled(): Boolean {
        return true
    }

    override fun updateItemInfo(info: ItemInfo?) {
    }

    override fun showRetainDialog(activity: Activity?, postRunnable: Runnable?, revert: Runnable?) {
    }

    override fun checkTabStatus(): Boolean? = null

    override fun loadMainFragment(
        context: Activity?,
        afterEvent: TabRouteInfo?,
        routeResolver: IMainBusinessService.FragmentCallback?
    ) {
        //判断应用是否激活
        if (UIViewModelEntity.getInstance().isActive) {
            //区分跳转
            val bundle = afterEvent ?: return
            val resultUrl = bundle.activeUrl
            if (resultUrl != null && resultUrl.startsWith(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) {
                val routeFragment =
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), resultUrl).navigation()
                if (routeFragment is LayoutBaseFragment) {
                    if (null != routeResolver) {
                        routeResolver.onFragmentCreated(routeFragment)
                    }
                    return
                }
            }
            //默认情况，直接显示 默认fragment
            val routeFragment =
                routePage(StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    // the page of route /Drama/DramaMainFragment, found by its class as ARouter's route table does
                    Class.forName(MAIN_FRAGMENT_CLASS).getDeclaredConstructor().newInstance()
                }
            if (routeFragment is LayoutBaseFragment) {
                if (null != routeResolver) {
                    routeResolver.onFragmentCreated(routeFragment)
                }
            }
        } else {
            //应用未激活
            val event = afterEvent ?: return
            val resultUrl = event.inactiveUrl ?: return
            if (resultUrl.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                resultUrl.startsWith(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) {
                val routeFragment =
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event.inactiveUrl)
                        .navigation()
                if (routeFragment is LayoutBaseFragment) {
                    if (null != routeResolver) {
                        routeResolver.onFragmentCreated(routeFragment)
                    }
                }
            } else {
                val routeFragment =
                    ARouter.getInstance().build(Uri.parse(event.inactiveUrl))
                        .navigation()
                if (routeFragment is LayoutBaseFragment) {
                    if (null != routeResolver) {
                        routeResolver.onFragmentCreated(routeFragment)
                    }
                }
            }

        }
    }

    private fun jumpToDramaInnerBuyActivity() {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        //已经跳转，避免重复跳转
        if (isJumpArticial) {
            return
        }
        if (UIViewModelEntity.getInstance().isFeatureOn) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            DataCenter.getInstance().isMemberUser { member: Boolean ->
                if (member) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    if (UserGroupTestManager.getInstance().matchTestGroup()) {
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        DataCenter.getInstance().pollLatest { data: Boolean? ->
                            if (data != true) {
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                val runTimeMs = VisitStats.getTimestamp()
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                val runTimeLog = StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + DateUtils2.formatTimestamp(runTimeMs)
                                val intervalMs =
                                    UserGroupTestManager.getInstance().getGroupLimit()
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                val intervalLog = StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + intervalMs
                                val nowTimeMs = System.currentTimeMillis()
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                val nowTimeLog = StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + DateUtils2.formatTimestamp(nowTimeMs)

                                // the interval is configured in minutes
                                if (nowTimeMs - runTimeMs >= intervalMs * 60 * 1000) {
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    )
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    )
                                    ComponentManager.getInstance().getAccountService()
                                        .checkAccount {
                                            HandlerUtil.runOnUiThread {
                                                if (!ActivityUtils.isActivityExistsInStack(
                                                        DramaInnerBuyActivity::class.java)
                                                ) {
                                                    val activityList = ActivityUtils.getActivityList()
                                                    val currentActivity: Activity? =
                                                        if (activityList.isNotEmpty()) {
                                                            if (activityList.size > 1) activityList[activityList.size - 2] else activityList[0]
                                                        } else {
                                                            null
                                                        }

                                                    StringDecoder.decode(
                                                        byteArrayOf(),
                                                        byteArrayOf()
                                                    )
                                                    StringDecoder.decode(
                                                        byteArrayOf(),
                                                        byteArrayOf()
                                                    )
                                                    ARouter.getInstance()
                                                        .build(
                                                            StringDecoder.decode(
                                                                byteArrayOf(),
                                                                byteArrayOf()
                                                            ))
                                                        .withString(
                                                            StringDecoder.decode(
                                                                byteArrayOf(),
                                                                byteArrayOf()
                                                            ), StringDecoder.decode(
                                                                byteArrayOf(),
                                                                byteArrayOf()
                                                            )
                                                        )
                                                        .navigation(currentActivity)
                                                }
                                            }
                                        }
                                }
                            } else {
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            }
                        }
                    } else {
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    }
                } else {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }
            }
        } else {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        }
    }

    /** 按路径打开页面；路径是隐藏串、拿到的为空时（ARouter 不接受空路径），直接建出该路径对应的页面 */
    private fun routePage(path: String, page: () -> Any): Any? =
        if (path.isNotEmpty()) ARouter.getInstance().build(path).navigation() else try {
            page()
        } catch (e: ReflectiveOperationException) {
            null
        }

    private class PermissionRequestCallback(private val callback: PermissionCheckCallback?) :
        DramaCheckPermissionActivity.DramaPermissionCallback {
        override fun onAllowed() {
            callback?.onPermissionGranted()
        }

        override fun onRejected() {
            callback?.onPermissionGranted()
        }
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /** 主页（路由 /Drama/DramaMainFragment）的类 */
        private const val MAIN_FRAGMENT_CLASS = "com.syvetor.drama.main.DramaMainFragment"
    }
}
