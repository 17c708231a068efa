/*
 * Fetches and parses two kinds of remote data: a content configuration and a set of platform keys.
 * Each request method builds a request with newContentRequest, hands it to parse with a
 * ResponseParser that turns the JSON response into a model, and returns the request so the caller
 * can add listeners and execute it. update runs the key request on a background thread and stores
 * any non-null result in PlatformKeyStore. mSessionId is shared by every callback of one instance
 * and is attached to analytics events and to the parsed ContentConfig.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.Constants8;
import unnamed.AdErrorUtils;
import unnamed.DecryptUtil;
import unnamed.Logger2;
import unnamed.ParsedRequest;
import unnamed.PlatformKeyStore;
import unnamed.RequestCallbacks;
import unnamed.ReportUtils;
import unnamed.ResponseParser;
import unnamed.StringDecoder;
import unnamed.TaskDispatcher;

public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Generated per instance in the constructor. The callbacks read this field when they fire, not
     * when the request is built, so calling setSessionId later still changes the id on events
     * reported after that call.
     */
    private String mSessionId;
    /**
     * Written by getContentConfig and read by its parser only for the debug log, so the logged url
     * is the one from the latest getContentConfig call on this instance.
     */
    private String mUrl;

    public ContentNetworkController(Context context) {
        super(context);
        mSessionId = ReportUtils.generateUniqueId();
    }

    /**
     * Uses a throwaway controller per call. A null result leaves PlatformKeyStore untouched. An
     * empty map, which the parser returns when the decrypted text is not a JSON array, is still
     * passed to update.
     */
    public static void update(final Context context) {
        TaskDispatcher.runInBackground(new Runnable() {
            @Override
            public void run() {
                new ContentNetworkController(context).getContentKeyConfig().
                        setSuccessListener(new RequestCallbacks.SuccessCallback<Map<String, ContentPlatformKey>>() {
                            @Override
                            public void onSuccess(Map<String, ContentPlatformKey> platformKeys) {
                                // The parser yields null when the response body is null or its
                                // encrypted field is missing or empty.
                                if (platformKeys == null) {
                                    return;
                                }
                                PlatformKeyStore.getInstance().update(platformKeys);
                            }
                        }).execute();
            }
        });
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * Only delegates to the base teardown. The CallSuper annotation keeps overrides chaining to
     * it.
     */
    @CallSuper
    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public Context getContext() {
        return mContext.getApplicationContext();
    }

    /**
     * A null lat leaves its key out of params, because org.json's JSONObject.put with a null value
     * removes that name.
     */
    public ParsedRequest<ContentConfig> getContentConfig(@Nullable String lat) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lat);
        } catch (JSONException e) {
            Logger2.logThrowableTagged(e);
        }
        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsedRequest parsedRequest = newContentRequest()
                .withUrl(mUrl)
                .withJson(params)
                .withListener(new RequestCallbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        // A transport error reports an event carrying the session id. No parsed
                        // value is produced in that case.
                        Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).report();
                    }
                })
                .build();
        // The parser has three outcomes. A null body or a failed bean mapping reports an event and
        // returns null. Otherwise it returns the mapped config.
        parse(parsedRequest, new ResponseParser<ContentConfig, JSONObject>() {
            @Override
            public ContentConfig parse(JSONObject jsonObject) {
                if (jsonObject == null) {
                    Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).report();
                    return null;
                }

                String jsonStr = jsonObject.toString();
                // The org.json object is turned back into text so fastjson can map it onto the
                // ContentConfig bean.
                ContentConfig contentConfig = JSON.parseObject(jsonStr, ContentConfig.class);
                if (contentConfig == null) {
                    Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).report();
                    return null;
                }
                if (Logger2.isDebugEnabled()) {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr);
                }
                // The id is stamped before the success event, so the config passed to withContent
                // already carries it.
                contentConfig.setSessionId(mSessionId);
                Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withContent(contentConfig)
                        .report();
                return contentConfig;
            }
        });
        // Returned without being executed. The caller chains listeners and calls execute, as
        // update does.
        return parsedRequest;
    }

    public ParsedRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsedRequest parsedRequest = newContentRequest()
                .withUrl(url)
                .withTimeout(1)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), Constants8.maxIntText)
                .build();
        parse(parsedRequest, new ResponseParser<Map<String, ContentPlatformKey>, JSONObject>() {
            @Override
            public Map<String, ContentPlatformKey> parse(JSONObject jsonObject) {
                if (jsonObject == null) {
                    return null;
                }

                // The whole key list arrives as one encrypted string field. If it is missing or
                // empty, the parser returns null rather than an empty map.
                String res = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(res)) {
                    return null;
                }
                String decrypt = DecryptUtil.decrypt(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (Logger2.isDebugEnabled()) {
                    // The decrypted payload holds platform keys, so only the url is logged
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // LinkedHashMap keeps the server's order. Re-putting an existing key replaces the
                // value but keeps the position of the first insertion.
                Map<String, ContentPlatformKey> platformKeyList = new LinkedHashMap<>();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(decrypt);
                } catch (JSONException e) {
                    Logger2.logThrowableTagged(e);
                }
                // An empty map, not null, signals undecryptable or non-array content.
                if (jsonArray == null) {
                    return platformKeyList;
                }
                // One try covers the whole loop. A malformed nested object in entry 3 stops the
                // parse there, and entries 0 to 2 are still returned.
                try {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        ContentPlatformKey platformKey = new ContentPlatformKey();
                        platformKey.platform = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.platformType = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appId = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appKey = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Optional extra fields come as a JSON string nested inside the entry and
                        // are parsed separately.
                        String other = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(other)) {
                            JSONObject jsonOther = new JSONObject(other);
                            platformKey.appPartner = jsonOther.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appWebKey = jsonOther.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appSecureKey = jsonOther.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A second field name is tried when the first gives no secure key.
                            if (TextUtils.isEmpty(platformKey.appSecureKey)) {
                                platformKey.appSecureKey = jsonOther.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one specific platform value, appId from the nested object
                            // replaces the top-level appId.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformKey.platform)) {
                                platformKey.appId = jsonOther.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // The key is platform and platformType joined without a separator. For
                        // example, platform "a" with type "11" and platform "a1" with type "1"
                        // both give "a11", so the later entry wins.
                        platformKeyList.put(platformKey.platform + platformKey.platformType, platformKey);
                    }
                } catch (JSONException e) {
                    Logger2.logThrowableTagged(e);
                }
                return platformKeyList;
            }
        });
        return parsedRequest;
    }

    @Override
    public String getHost() {
        return AdErrorUtils.getAbTestText();
    }

    /**
     * Lifecycle events are forwarded unchanged to the base controller.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
    }
}
