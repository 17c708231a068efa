/*
 * Builds and sends the app's drama-related POST requests through one lazily created shared client.
 * Each public method follows the same path. It builds a signed URL from the stored device id, a
 * decoded path string and either the sign secret or another decoded string. It starts the payload
 * from the wrapped device info, adds method-specific fields, passes it through wrapHeader, and
 * hands it to dispatchRequest, which picks an ApiClient3 entry point by URL content. Several
 * methods also encrypt a separate JSON body with the user's token and put only that ciphertext and
 * its millisecond nonce into the payload.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AesCrypto2
import unnamed.ApiClient3
import unnamed.AuthResult
import unnamed.BaseRequestClient
import unnamed.Callbacks2
import unnamed.DebugConfig
import unnamed.DeliveryMode
import unnamed.DeviceInfoCollector
import unnamed.SettingsStore
import unnamed.StringDecoder
import unnamed.SystemUtils

/**
 * Built with the application context from SystemUtils, so the single shared instance is tied to
 * the process rather than to any screen.
 */
class DramaNetModel : BaseRequestClient(SystemUtils.getAppContext()) {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls from any thread all
         * receive the same instance.
         */
        private val dramaNetModelLazy: Lazy<DramaNetModel> = lazy { DramaNetModel() }

        @JvmStatic
        fun getInstance(): DramaNetModel {
            return dramaNetModelLazy.value
        }

        /**
         * Returns the same lazy value as getInstance(); the JvmName on the getter keeps it from
         * clashing on the JVM with the static getInstance() method.
         */
        val instance: DramaNetModel
            @JvmName("fetchInstance")
            get() = dramaNetModelLazy.value
    }

    /**
     * Overrides the base client's hook with a value produced by StringDecoder at call time rather
     * than a literal.
     */
    override fun getServiceName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /** 接口签名用的密钥 */
    private fun getSignSecret(): String {
        // Used as the third argument of buildSignedString by the methods whose URL is signed with
        // it; the other methods pass a separately decoded string in that slot.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Returns an empty string in three cases: the JSON is empty, the logged-in user has no token,
     * or encryption throws. Otherwise it returns AesCrypto2 ciphertext of the JSON, keyed by the
     * user's token and the nonce. Because failures are swallowed, callers still send the request,
     * just with an empty signature.
     */
    private fun signWithUserToken(rawJson: String, nonce: Long): String {
        if (TextUtils.isEmpty(rawJson)) return ""
        // User info is read on every call, so a login or logout between requests changes the key
        // used for the next signature.
        val userInfo: AuthResult = ComponentManager.getInstance().getAuthModule().userInfo
        val token = if (!TextUtils.isEmpty(userInfo.token)) {
            try {
                // The nonce is passed as its decimal text, for example 1234 becomes "1234". It is
                // the same value the caller stores beside the signature, so both sides can be
                // matched.
                AesCrypto2.getInstance().encrypt(rawJson, userInfo.token, nonce.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: Exception) {
                ""
            }
        } else ""
        return token
    }

    // Picks the client that handles the request based on the URL
    private fun dispatchRequest(
        url: String,
        jsonBody: JSONObject,
        successCallback: Callbacks2.SuccessCallback<JSONObject>,
        errorCallback: Callbacks2.ErrorCallback
    ) {
        // The first two URL checks lead to the same enqueuePost(true, …) call; any URL matching
        // neither goes to postJson. Only IllegalArgumentException is turned into an error
        // callback; any other exception propagates to the public method's caller.
        try {
        if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            ApiClient3.enqueuePost(true, url, jsonBody, successCallback, errorCallback)
        } else if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            ApiClient3.enqueuePost(true, url, jsonBody, successCallback, errorCallback)
        } else {
            ApiClient3.postJson(url, jsonBody, successCallback, errorCallback)
        }
        } catch (e: IllegalArgumentException) {
            // 地址不成立（服务地址为空等）：按请求失败回调
            errorCallback.onError(VolleyError(e))
        }
    }

    /**
     * Sends a record whose six fields are signed with the user token; the fields themselves travel
     * only in encrypted form.
     */
    fun postRecord(
        id: Long,
        typeId: Int,
        subTypeId: Int,
        title: String,
        content: String,
        amount: Int,
        successCallback: Callbacks2.SuccessCallback<JSONObject>,
        errorCallback: Callbacks2.ErrorCallback
    ) {
        // The URL is signed with getSignSecret(), and the debug flag is read again here, so device
        // id, URL and wrapping all follow the current debug setting.
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getSignSecret(),
            DebugConfig.isDebug()
        )

        // This object is never sent as is; it exists only to be serialized and encrypted by
        // signWithUserToken below.
        val body = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeId)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), subTypeId)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), content)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), amount)
        }
        val headers = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            // The time is read once so the encrypted value and the stored nonce use the identical
            // number; two separate reads could differ by a millisecond.
            val nonce = System.currentTimeMillis()
            val headerKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            put(headerKey, signWithUserToken(body.toString(), nonce))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), nonce)
        }
        // wrapHeader receives the fully filled payload, so every put must happen before this call.
        val final = DeviceInfoCollector.wrapHeader(headers, DebugConfig.isDebug())
        dispatchRequest(url, final, successCallback, errorCallback)
    }

    /**
     * Adds the array unchanged into the device-info payload; no user-token signature is made, so
     * this works without a logged-in token.
     */
    fun postArray(arr: JSONArray, cb1: Callbacks2.SuccessCallback<JSONObject>, cb2: Callbacks2.ErrorCallback) {
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )

        val info = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arr)
        }
        val final = DeviceInfoCollector.wrapHeader(info, DebugConfig.isDebug())
        dispatchRequest(url, final, cb1, cb2)
    }

    /**
     * Sends the type id together with a fixed value of 2. The outcome goes to private empty
     * handlers, so callers get no response or error back.
     */
    fun fetchByType(typeId: Int) {
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )

        val body = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeId)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        }
        val final = DeviceInfoCollector.wrapHeader(body, DebugConfig.isDebug())
        dispatchRequest(url, final, { d -> onSilentSuccess(d) }, { e -> onSilentError(e) })
    }

    /**
     * The fixed value 1 is always present, and the optional value is added only when non-null. For
     * example, 0.5 gives a two-key body, while null gives a one-key body that is still signed.
     */
    fun postWithValue(value: Double? = null, cb1: Callbacks2.SuccessCallback<JSONObject>, cb2: Callbacks2.ErrorCallback) {
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getSignSecret(),
            DebugConfig.isDebug()
        )

        val bodyJson = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            value?.let {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
            }
        }
        val headers = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            val ts = System.currentTimeMillis()
            val sigKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            put(sigKey, signWithUserToken(bodyJson.toString(), ts))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)
        }
        val final = DeviceInfoCollector.wrapHeader(headers, DebugConfig.isDebug())
        dispatchRequest(url, final, cb1, cb2)
    }

    /**
     * Sends only the index inside the device-info payload; like fetchByType, its result is routed
     * to empty private handlers.
     */
    fun fetchByIndex(idx: Int) {
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )

        val body = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), idx)
        }
        val final = DeviceInfoCollector.wrapHeader(body, DebugConfig.isDebug())
        dispatchRequest(url, final, { d -> onEmptySuccess(d) }, { e -> onEmptyError(e) })
    }

    /**
     * Sends the constant 7 as its only extra field, and the caller's callbacks receive the
     * outcome.
     */
    fun fetchTypeSeven(
        successCallback: Callbacks2.SuccessCallback<JSONObject>,
        errorCallback: Callbacks2.ErrorCallback
    ) {
        val signedUrl = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )

        val body = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        }
        val final = DeviceInfoCollector.wrapHeader(body, DebugConfig.isDebug())
        dispatchRequest(signedUrl, final, successCallback, errorCallback)
    }

    /**
     * Serializes the delivery mode's fields into a body that is encrypted with the user token, and
     * sends the ciphertext with its nonce.
     */
    fun postModel(
        m: DeliveryMode,
        cb1: Callbacks2.SuccessCallback<JSONObject>,
        cb2: Callbacks2.ErrorCallback
    ) {
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getSignSecret(),
            DebugConfig.isDebug()
        )

        val json = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), m.mode)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), m.channel)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), m.slot)
            // Tag and count are written only together: an empty tag or a null count drops both
            // keys, for example tag "a" with count null adds neither.
            if (!TextUtils.isEmpty(m.tag) && m.count != null) {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), m.tag)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), m.count.toInt())
            }
            // TextUtils.isEmpty treats null and "" alike, so the note key appears only for a
            // non-empty note.
            if (!TextUtils.isEmpty(m.note)) {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), m.note)
            }
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), m.extra)
        }
        val headers = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            val nonce = System.currentTimeMillis()
            val sigKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            put(sigKey, signWithUserToken(json.toString(), nonce))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), nonce)
        }
        val final = DeviceInfoCollector.wrapHeader(headers, DebugConfig.isDebug())
        dispatchRequest(url, final, cb1, cb2)
    }

    /**
     * Unlike the signed methods, the event fields, including a send-time timestamp, go directly
     * into the payload in plain form.
     */
    fun postEvent(
        e1: Int,
        e2: Int,
        value: Int,
        extra: String?,
        cb1: Callbacks2.SuccessCallback<JSONObject>,
        cb2: Callbacks2.ErrorCallback
    ) {
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )

        val body = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), e1)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), e2)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
            // A null or empty extra leaves the key out entirely rather than sending an empty
            // string.
            if (!TextUtils.isEmpty(extra)) put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
        }
        val final = DeviceInfoCollector.wrapHeader(body, DebugConfig.isDebug())
        dispatchRequest(url, final, cb1, cb2)
    }

    /**
     * Sends nothing beyond the wrapped device info; the URL's third argument is a decoded string
     * rather than the sign secret.
     */
    fun fetchAll(cb1: Callbacks2.SuccessCallback<JSONObject>, cb2: Callbacks2.ErrorCallback) {
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )

        val final = DeviceInfoCollector.wrapHeader(DeviceInfoCollector.buildWrappedDeviceInfo(context), DebugConfig.isDebug())
        dispatchRequest(url, final, cb1, cb2)
    }

    /**
     * JSONArray(list) keeps the strings in list order; an empty list is still sent as an empty
     * array.
     */
    fun postStringList(
        list: List<String>,
        successCallback: Callbacks2.SuccessCallback<JSONObject>,
        errorCallback: Callbacks2.ErrorCallback
    ) {
        val targetUrl = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getSignSecret(),
            DebugConfig.isDebug()
        )

        val base = DeviceInfoCollector.buildWrappedDeviceInfo(context)
        val arr = JSONArray(list)
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arr)
        val encoded = DeviceInfoCollector.wrapHeader(base, DebugConfig.isDebug())
        dispatchRequest(targetUrl, encoded, successCallback, errorCallback)
    }

    /**
     * Sends the flag as 1 or 0, plus a positive threshold read from settings when one exists.
     */
    fun postFlag(
        b: Boolean,
        cb1: Callbacks2.SuccessCallback<JSONObject>,
        cb2: Callbacks2.ErrorCallback
    ) {
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getSignSecret(),
            DebugConfig.isDebug()
        )

        var threshold = 0.0
        val body = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            // Parsing failures are ignored and leave threshold at 0.0. So "1.5" is sent as 1.5,
            // while "abc", "0" or "-2" omit the key.
            try {
                val v = SettingsStore.getInstance().getStringSetting()
                threshold = v.toDouble()
            } catch (e: Exception) {}
            if (threshold > 0) put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), threshold)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (b) 1 else 0)
        }
        val final = DeviceInfoCollector.wrapHeader(body, DebugConfig.isDebug())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dispatchRequest(url, final, cb1, cb2)
    }

    /**
     * Encrypts a one-key body holding the constant 2 with the user token; only the ciphertext and
     * timestamp reach the server.
     */
    fun fetchTypeTwo(successCallback: Callbacks2.SuccessCallback<JSONObject>, errorCallback: Callbacks2.ErrorCallback) {
        val finalUrl = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getSignSecret(),
            DebugConfig.isDebug()
        )

        val jsonBody = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        }
        val headers = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            val timestamp = System.currentTimeMillis()
            val sigKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            put(sigKey, signWithUserToken(jsonBody.toString(), timestamp))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        }
        val encoded = DeviceInfoCollector.wrapHeader(headers, DebugConfig.isDebug())
        dispatchRequest(finalUrl, encoded, successCallback, errorCallback)
    }

    /**
     * 请求用户模式编码
     */
    fun requestUserModeCode(successCallback: Callbacks2.SuccessCallback<JSONObject>, errorCallback: Callbacks2.ErrorCallback) {
        // The URL is signed with the sign secret, but the payload is only the wrapped device info,
        // with no user-token signature.
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getSignSecret(),
            DebugConfig.isDebug()
        )

        val final = DeviceInfoCollector.wrapHeader(DeviceInfoCollector.buildWrappedDeviceInfo(context), DebugConfig.isDebug())
        dispatchRequest(url, final, successCallback, errorCallback)
    }

    /**
     * 请求赚钱红包信息（用户令牌签名）
     */
    fun fetchProfile(successCallback: Callbacks2.SuccessCallback<JSONObject>, errorCallback: Callbacks2.ErrorCallback) {
        // Signs an empty JSON object. Its text "{}" is not empty, so signWithUserToken still
        // encrypts it whenever a token is present.
        val url = DeviceInfoCollector.buildSignedString(
            DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getSignSecret(),
            DebugConfig.isDebug()
        )

        val jsonBody = JSONObject()
        val headers = DeviceInfoCollector.buildWrappedDeviceInfo(context).apply {
            val timestamp = System.currentTimeMillis()
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signWithUserToken(jsonBody.toString(), timestamp))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        }
        val final = DeviceInfoCollector.wrapHeader(headers, DebugConfig.isDebug())
        dispatchRequest(url, final, successCallback, errorCallback)
    }

    /**
     * These four handlers are the callbacks passed by fetchByType and fetchByIndex, so both
     * responses and errors from those requests end here.
     */
    private fun onSilentSuccess(resp: JSONObject) {}
    private fun onSilentError(err: VolleyError) {}
    private fun onEmptySuccess(resp: JSONObject) {}
    private fun onEmptyError(err: VolleyError) {}
}
