/*
 * Adapts a caller's callback to UserInfoCallback. Non-null info is saved to MmkvJsonStore and then
 * forwarded. Null info and onError are dropped without calling back.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import org.json.JSONObject
import unnamed.MmkvJsonStore
import unnamed.StringDecoder
import unnamed.UserInfo2

class UserInfoCacheCallback(private val callback: ((UserInfo2?) -> Unit)?) : unnamed.UserInfoCallback {

    override fun onSuccess(info: UserInfo2?) {
        info?.let {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The fastjson string is parsed into an org.json JSONObject, so the info nests as an
            // object instead of a quoted string.
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(it)))
            MmkvJsonStore.putEntry(jsonObject)
            callback?.invoke(it)
        }
    }

    override fun onError(s: String?) {
    }

}
