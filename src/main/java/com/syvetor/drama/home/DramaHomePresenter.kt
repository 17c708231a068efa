/*
 * Coordinates account binding and data loading for the home screen, passing each result to an
 * optional DramaHomeView. Binding runs from requestUserBind to authAlipay, then requestBind and
 * bindAlipay, and a successful bind calls refreshUserInfo(false). That refresh fetches user info,
 * caches it in MmkvJsonStore and passes it to handleBindInfo. The userBound flag is shared across
 * these steps, and the other request methods each pass one DataCenter result to the view.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.AlipayBindResult
import unnamed.AnimationCallback
import unnamed.BasePresenter
import unnamed.DramaHomeView
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.SystemUtils
import unnamed.ToastUtil
import unnamed.UserInfo2
import unnamed.UserInfoCallback

/**
 * Describe: 主页
 */
class DramaHomePresenter : BasePresenter {

    /**
     * Becomes true once user info with an id is handled. While it is true, requestUserBind returns
     * at once and handleBindInfo does not repeat the name callback.
     */
    private var userBound = false

    var view : DramaHomeView? = null
        get() {
            return field
        }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    /**
     * 请求授权，成功后绑定账号
     */
    fun requestUserBind() {
        if (userBound) return
        // Without the special permission, a toast is shown and authorization never starts.
        if (!SystemUtils.isSpecialPermissionGrantedFor(SystemUtils.getAppContext())) {
            ToastUtil.show(SystemUtils.getAppContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().userService
            .authAlipay(SystemUtils.getAppContext(), object : AnimationCallback {
                override fun onSuccess(i: AlipayBindResult?) {
                    // A null authorization result shows a toast instead of starting the bind
                    // request.
                    if (i == null) {
                        ToastUtil.show(
                            SystemUtils.getAppContext(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        val application = SystemUtils.getAppContext()
                        callRequestBindInfo(this@DramaHomePresenter, application, i)
                    }
                }

                override fun onCancel() {
                    ToastUtil.show(
                        SystemUtils.getAppContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                override fun onError(errorMessage: String?) {
                    ToastUtil.show(
                        SystemUtils.getAppContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            })
    }

    /**
     * On success, the bind response body is not used; user info is fetched again through a
     * non-forced refresh. On failure, a toast is shown on the given context.
     */
    private fun requestBind(context: Context, i: AlipayBindResult) {
        ComponentManager.getInstance().userService.bindAlipay(i,
            Response.Listener { obj: JSONObject -> onUserInfoChanged(this as DramaHomePresenter, obj) },
            Response.ErrorListener { e: VolleyError -> callShowErrorToast(context, e) })
    }

    /**
     * 刷新用户信息；force 为 true 时先读取本地缓存
     */
    fun refreshUserInfo(force: Boolean) {
        // With force set, a non-empty cached entry that parses to a user is handled directly and
        // the network fetch is skipped. An empty entry or a null parse falls through to the fetch.
        if (force) {
            val storeKey = JSONObject()
            storeKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val entry = MmkvJsonStore.getEntry(storeKey)
            if (!TextUtils.isEmpty(entry)) {
                val userInfo: UserInfo2? = JSON.parseObject(entry, UserInfo2::class.java)
                if (userInfo != null) {
                    handleBindInfo(userInfo)
                    return
                }
            }
        }
        // The same force flag is also passed to fetchUserInfo.
        ComponentManager.getInstance().userService.fetchUserInfo(object :
            UserInfoCallback {
            override fun onSuccess(userInfo: UserInfo2?) {
                if (userInfo != null) {
                    // Builds a key object of the same shape as the read above and adds the user
                    // info, serialized with fastjson and wrapped in a JSONObject, so a later
                    // forced refresh can read it from the cache.
                    val storeKey_ = JSONObject()
                    storeKey_.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    storeKey_.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(userInfo)))
                    MmkvJsonStore.putEntry(storeKey_)
                    callHandleBindInfo(this@DramaHomePresenter, userInfo)
                }
            }

            // Fetch errors are ignored, so the view gets no callback and userBound does not
            // change.
            override fun onError(error: String?) {
            }
        }, force)
    }

    /**
     * Trace: a user with no id while bound resets userBound to false and reports an empty name; a
     * user with an id while unbound sets userBound and reports the nickname, or the phone if the
     * nickname is null or empty; a user with an id while already bound does nothing.
     */
    private fun handleBindInfo(userInfo: UserInfo2) {
        if (userInfo.userId.isNullOrEmpty()) {
            if (userBound) {
                userBound = false
            }
            view?.userBindInfoCallback("")
        } else if (!userBound) {
            userBound = true
            view?.userBindInfoCallback(if (userInfo.nickname.isNullOrEmpty()) userInfo.phone else userInfo.nickname)
        }
    }

    fun requestDramaListHistory() {
        DataCenter.getInstance().requestDramaList { dramaList ->
            view?.dramaListHistoryCallback(dramaList)
        }
    }

    fun requestUserMode() {
        DataCenter.getInstance().getUserMode { userMode ->
            view?.userModeCallback(userMode)
        }
    }

    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().getUserMode { userMode ->
            if (DataCenter.getInstance().containsVersionTag(userMode)) {
                DataCenter.getInstance().getUserExpAndLevel { _, userLevel ->
                    view?.userLevelCallback(userLevel)
                    requestUserMode()
                }
            }
        }
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            view?.balanceInfoCallback(balanceInfo)
        }
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().loadDefaultTimeout { dramaList ->
            view?.allDramaListByHeatTypeCallback(dramaList)
        }
    }

    companion object {
        private fun callShowErrorToast(context: Context, e: VolleyError) {
            ToastUtil.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        @JvmStatic
        private fun callRequestBindInfo(presenter: DramaHomePresenter, context: Context, i: AlipayBindResult) {
            presenter.requestBind(context, i)
        }

        /**
         * The JSON response is ignored; a successful bind only triggers a non-forced refresh,
         * which can then set userBound through handleBindInfo.
         */
        @JvmStatic
        private fun onUserInfoChanged(presenter: DramaHomePresenter, obj: JSONObject) {
            presenter.refreshUserInfo(false)
        }

        @JvmStatic
        private fun callHandleBindInfo(presenter: DramaHomePresenter, userInfo: UserInfo2) {
            presenter.handleBindInfo(userInfo)
        }
    }
}
