/*
 * Sends a JSON POST through a PostJsonRequest helper and registers itself as that helper's success
 * and error callback, so every result comes back through onSuccess or onError. Results go to two
 * groups of listeners on the main thread. The first group is the base class listeners captured at
 * construction, which receive the raw JSONObject. The second group is set with fluent setters and
 * receives a value of type T built by an optional parser. executeWhenLoggedIn can fetch user info
 * before sending.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public final class ParsedRequest<T> extends ApiRequest2 implements Callbacks2.SuccessCallback, Callbacks2.ErrorCallback {

    private final PostJsonRequest helper;

    private final Callbacks2.ErrorCallback defaultErrorListener;
    private final Callbacks2.SuccessCallback<JSONObject> defaultSuccessListener;
    private Callbacks2.ErrorCallback errorListener2;
    private Callbacks2.SuccessCallback<T> successListener2;
    private ResponseParser<T, JSONObject> parser;
    private String cachedResult;

    public ParsedRequest(RequestBuilder2 builder) {
        super(builder.client);
        this.helper = new PostJsonRequest(builder);
        // These are copies taken at construction, so assigning the inherited errorListener or
        // successListener afterwards has no effect on delivery.
        this.defaultErrorListener = errorListener;
        this.defaultSuccessListener = successListener;
        this.helper.setErrorListener(this);
        this.helper.setSuccessListener(this);
    }

    /**
     * If the user module cannot be looked up, the failure is logged and nothing is sent. A null or
     * empty user id starts a user-info request first; its success sends the request and its
     * failure goes to onErrorResponse.
     */
    public final void executeWhenLoggedIn() {
        final UserService userService;
        try {
            userService = ModuleRegistry2.getModule(UserService.class);
        } catch (Exception e) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        final UserInfo userInfo = userService.getUserInfo();
        final String userId = userInfo != null ? userInfo.getUserId() : null;

        if (TextUtils.isEmpty(userId)) {
            userService.requestUserInfo(new Callbacks2.SuccessCallback() {
                public void onUserInfo(UserInfo response) {
                    ParsedRequest.this.execute();
                }

                @Override
                public void onSuccess(Object response) {
                    onUserInfo((UserInfo) response);
                }
            }, new Callbacks2.ErrorCallback() {
                @Override
                public void onError(VolleyError error) {
                    ParsedRequest.this.onErrorResponse(error);
                }
            });
        } else {
            ParsedRequest.this.execute();
        }
    }

    public final void execute() {
        helper.execute();
    }

    public final void sendRequest() {
        helper.cancel();
    }
    
    public ParsedRequest<?> setErrorListener(Callbacks2.ErrorCallback listener) {
        this.errorListener2 = listener;
        return this;
    }

    public ParsedRequest<T> setParser(ResponseParser<T, JSONObject> parser) {
        this.parser = parser;
        return this;
    }

    public ParsedRequest<T> setSuccessListener(final Callbacks2.SuccessCallback<T> listener) {
        this.successListener2 = listener;
        return this;
    }

    /**
     * If the helper throws, the trace is printed and the body from the last successful call is
     * returned, or null if no call has succeeded yet.
     */
    @Override
    public String buildBody(boolean isLogin) {
        try {
            cachedResult = helper.buildBody(isLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedResult;
    }

    @Override
    public JSONObject buildParams() {
        return helper.buildParams();
    }

    /**
     * Parsing runs on the calling thread, and only when a parser is set. It runs even when no
     * typed listener exists. Only the listener callbacks are posted to the main thread, with the
     * raw listener posted first.
     */
    public void deliverResponse(final JSONObject response) {
        if (defaultSuccessListener != null) {
            TaskDispatcher.runOnMain(new Runnable() {
                @Override
                public void run() {
                    defaultSuccessListener.onResponse(response);
                }
            });
        }
        if (parser != null) {
            final T o = parser.parse(response);
            if (successListener2 != null) {
                TaskDispatcher.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        successListener2.onResponse(o);
                    }
                });
            }
        }
    }

    /**
     * The error is wrapped once, and that single instance goes to both listeners within one
     * main-thread task, default listener first.
     */
    @Override
    public void onError(final VolleyError error) {
        final VolleyError wrapped = AdErrorUtils.wrapVolleyError(error);
        TaskDispatcher.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (defaultErrorListener != null) {
                    defaultErrorListener.onErrorResponse(wrapped);
                }
                if (errorListener2 != null) {
                    errorListener2.onErrorResponse(wrapped);
                }
            }
        });
    }

    @Override
    public void onSuccess(Object response) {
        // The helper's response is cast to JSONObject, so any other type throws ClassCastException
        // here.
        deliverResponse((JSONObject) response);
    }
}
