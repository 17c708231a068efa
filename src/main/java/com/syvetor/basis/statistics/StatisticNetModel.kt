/*
 * Posts usage checkpoints to the server as a JSON body through one Volley queue, which the single
 * instance from getInstance owns. The caller's listeners get the server's JSON answer or the
 * Volley error.
 */
package com.syvetor.basis.statistics

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.blankj.utilcode.util.Utils
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * Statistics requests to the app's own server.
 */
class StatisticNetModel private constructor() {

    /**
     * The queue is built on first use from the application context returned by Utils.getApp, so no
     * activity is held by it.
     */
    private val queue: RequestQueue by lazy { Volley.newRequestQueue(Utils.getApp()) }

    /** Reports that the user reached usage checkpoint [checkpoint]. */
    fun uploadCheckpoint(
        checkpoint: Int,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val body = JSONObject()
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), checkpoint)
        val url = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Adding the request to the queue sends it asynchronously, and Volley delivers the
        // listener callbacks on the main thread.
        queue.add(JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener))
    }

    companion object {
        private val instance = StatisticNetModel()

        @JvmStatic
        fun getInstance(): StatisticNetModel = instance
    }
}
