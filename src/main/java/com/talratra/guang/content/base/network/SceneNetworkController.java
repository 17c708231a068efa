/*
 * Fetches scene configuration for two platforms by building JSON requests and turning their
 * responses into SceneConfig objects. getXiaomanConfig and getJuXiangWanConfig each work the same
 * way: they put the scene id and one fixed field into a JSON body, resolve a URL with the
 * inherited getUrl, build a request with a timeout of 1 through newContentRequest, and attach an
 * anonymous parser through parse. Each parser copies five string fields from the response into a
 * new SceneConfig and sets its sceneId from the argument. Lifecycle handling and cleanup defer to
 * the base class, while getHost and getFunName override hooks of the parent client.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdErrorUtils;
import unnamed.Logger2;
import unnamed.ParsedRequest;
import unnamed.ResponseParser;
import unnamed.StringDecoder;

public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    /**
     * Adds no cleanup of its own; it only delegates to the base, which unregisters the lifecycle
     * observer.
     */
    @CallSuper
    @Override
    public void destroy() {
        {
            long t = System.currentTimeMillis();
            super.destroy();
            t = System.currentTimeMillis() - t;
            if (t > 1711959461581L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * Builds but does not send the request. sceneId goes into the JSON body and is also captured
     * by the parser for every non-null parsed result.
     */
    public ParsedRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        {
            long t = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            // A JSONException from put is only logged, so a request is still built and returned,
            // possibly with a body lacking one or both fields.
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                Logger2.logThrowableTagged(e);
            }

            // The URL is computed once here and captured by the parser for its debug log.
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request is built first, and the parser is attached to this same instance
            // afterwards by parse.
            ParsedRequest<SceneConfig> result = newContentRequest().withJson(json).withUrl(url).withTimeout(1).build();
            parse(result, new ResponseParser<SceneConfig, JSONObject>() {
                    // A null response yields an empty SceneConfig with no sceneId, whereas any
                    // non-null response always gets sceneId set from the method argument.
                    public SceneConfig parseSceneConfig(JSONObject response) {
                        {
                            long t = System.currentTimeMillis();
                            
                            SceneConfig sceneConfig = new SceneConfig();
                            if (response == null) {
                                t = System.currentTimeMillis() - t;
                                if (t > 1711959461580L) {
                                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return sceneConfig;
                            }

                            // 调试日志
                            if (Logger2.isDebugEnabled()) {
                                // The URL and the whole response are written only when debug
                                // logging is enabled.
                                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                            }

                            // optString returns an empty string for a missing key rather than
                            // throwing. For example, a response of {} gives five empty fields plus
                            // the requested sceneId.
                            sceneConfig.adId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sceneConfig.adInsertId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sceneConfig.placeId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sceneConfig.id = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sceneConfig.platformName = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Taken from the request argument, not the response, so the result
                            // always names the scene that was asked for.
                            sceneConfig.sceneId = sceneId;
                            t = System.currentTimeMillis() - t;
                            if (t > 1711959461580L) {
                                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return sceneConfig;
                        }
                    }
                    @Override
                    public SceneConfig parse(JSONObject response) {
                        {
                            long t = System.currentTimeMillis();
                            SceneConfig result = parseSceneConfig(response);
                            t = System.currentTimeMillis() - t;
                            if (t > 1711959461580L) {
                                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    }
                }
            
            );
            // This timing spans only building the request and attaching the parser, not any
            // network exchange.
            t = System.currentTimeMillis() - t;
            if (t > 1711959461581L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Defers to the base, so an ON_DESTROY event still leads to destroy and removal of the
     * observer.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        {
            long t = System.currentTimeMillis();
            super.onStateChanged(owner, event);
            t = System.currentTimeMillis() - t;
            if (t > 1711959461581L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getFunName() {
        {
            long t = System.currentTimeMillis();
            // Returns a value decoded afresh on each call.
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            t = System.currentTimeMillis() - t;
            if (t > 1711959461581L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Reads the host from AdErrorUtils on each call instead of caching it, so the next call picks
     * up a changed value.
     */
    @Override
    public String getHost() {
        {
            long t = System.currentTimeMillis();
            String result = AdErrorUtils.getSecondAbTestText();
            t = System.currentTimeMillis() - t;
            if (t > 1711959461581L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
    
    /**
     * Follows the same flow as getXiaomanConfig, with one difference in parsing: each non-null
     * response is also written to the error log whatever the debug setting.
     */
    public ParsedRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        {
            long t = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            // As above, a JSONException is only logged and the request is still built.
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                Logger2.logThrowableTagged(e);
            }

            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ParsedRequest<SceneConfig> result = newContentRequest().withJson(json).withUrl(url).withTimeout(1).build();
            parse(result, new ResponseParser<SceneConfig, JSONObject>() {
                    public SceneConfig parseSceneConfig(JSONObject response) {
                        {
                            long t = System.currentTimeMillis();
                            
                            SceneConfig sceneConfig = new SceneConfig();
                            // The null check comes before both logs, so a null response produces
                            // no log output and an empty SceneConfig.
                            if (response == null ) {
                                t = System.currentTimeMillis() - t;
                                if (t > 1711959461581L) {
                                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return sceneConfig;
                            }

                            // 调试日志
                            if (Logger2.isDebugEnabled()) {
                                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                            }
                            // Runs for every non-null response regardless of
                            // Logger2.isDebugEnabled, unlike the debug log just above.
                            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());

                            // Missing keys become empty strings via optString, exactly as in the
                            // Xiaoman parser.
                            sceneConfig.adId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sceneConfig.adInsertId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sceneConfig.placeId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sceneConfig.id = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            sceneConfig.platformName = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // sceneId again comes from the argument rather than the response.
                            sceneConfig.sceneId = sceneId;
                            t = System.currentTimeMillis() - t;
                            if (t > 1711959461581L) {
                                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return sceneConfig;
                        }
                    }
                    @Override
                    public SceneConfig parse(JSONObject response) {
                        {
                            long t = System.currentTimeMillis();
                            SceneConfig result = parseSceneConfig(response);
                            t = System.currentTimeMillis() - t;
                            if (t > 1711959461581L) {
                                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    }
                }
            
            );
            // As in getXiaomanConfig, this timing excludes the network exchange, since nothing is
            // sent here.
            t = System.currentTimeMillis() - t;
            if (t > 1711959461581L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
