/*
 * Keeps a single shared instance that supplies the current user's info, either from a local
 * MmkvJsonStore entry or from the account service. In guest mode loadUserInfo returns a cached
 * entry if one exists; otherwise it asks the account service, and the answer goes through
 * UserInfoCacheCallback, which stores it and then passes it on. fetchUserInfo checks a special
 * permission and then runs the account service login. A non-null bind result goes to
 * handleAlipayBindResult, and when that succeeds a fresh non-guest load follows. Failures show a
 * toast, and cancel or error also pass null to the callback.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONObject
import unnamed.AlipayBindResult
import unnamed.AnimationCallback
import unnamed.LazyFactory
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.UserInfo2

class UserCenter {

    companion object {
        const val MODE_LOCAL = 1
        const val MODE_REMOTE = 2
        private const val EXPIRE_MS = 10L * 60L * 1000L
        private const val TIMEOUT_MS = 30L * 1000L
        private const val MAX_TIME = Long.MAX_VALUE
        private const val MIN_TIME = Long.MIN_VALUE
        private val NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val dataCenterLazy = LazyFactory.create { UserCenter() }

        /**
         * Every caller gets the same instance, the value held by dataCenterLazy, which is built
         * from UserCenter().
         */
        fun getInstance(): UserCenter = dataCenterLazy.value
    }

    /**
     * asGuest decides whether the local entry is consulted first, and it is also passed to
     * requestUserInfo, so the service knows which kind of info to return.
     */
    fun loadUserInfo(asGuest: Boolean, callback: ((UserInfo2?) -> Unit)?) {
        if (asGuest) {
            // Use the locally stored user info when there is one
            val local = MmkvJsonStore.getEntry(JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            })
            if (!TextUtils.isEmpty(local)) {
                val cached = JSON.parseObject(local, UserInfo2::class.java)
                callback?.invoke(cached)
                // The cached path returns without calling the service, so a stored entry is used
                // as is until it is replaced.
                return
            }
        }
        // Wrapping callback means a successful result is written to MmkvJsonStore before the
        // caller sees it.
        ComponentManager.instance().accountService()
            .requestUserInfo(com.syvetor.drama.datacenter.UserInfoCacheCallback(callback), asGuest)
    }

    fun fetchUserInfo(callback: ((UserInfo2?) -> Unit)?) {
        // Without the permission, a toast is shown and the method returns without invoking
        // callback.
        if (!unnamed.SystemUtils.isSpecialPermissionGrantedFor(unnamed.SystemUtils.getAppContext())) {
            ToastUtil.show(
                unnamed.SystemUtils.getAppContext(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        val provider = ComponentManager.instance().accountService()
        provider.login(
            unnamed.SystemUtils.getAppContext(),
            object : AnimationCallback {
                override fun onSuccess(i: AlipayBindResult?) {
                    if (i == null) {
                        ToastUtil.show(
                            unnamed.SystemUtils.getAppContext(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        // After the bind result is handled, the load runs as non-guest, which
                        // skips the local entry and asks the service directly.
                        ComponentManager.instance().accountService().handleAlipayBindResult(i, {
                            loadUserInfo(false, callback)
                        }, { e ->
                            ToastUtil.show(
                                unnamed.SystemUtils.getAppContext(),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        })
                    }
                }

                override fun onCancel() {
                    ToastUtil.show(
                        unnamed.SystemUtils.getAppContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // Cancel and error both report null, so callers can stop waiting.
                    callback?.invoke(null)
                }

                override fun onError(errorMessage: String?) {
                    ToastUtil.show(
                        unnamed.SystemUtils.getAppContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    callback?.invoke(null)
                }
            })
    }
}
