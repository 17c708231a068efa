/*
 * Handles user login and payment through the Alipay SDK. For login, a stored user id from
 * UserService is returned at once when a user is already logged in. Otherwise auth info is fetched
 * from the server, AuthTask runs on a TaskExecutor2 worker, and the result comes back on the main
 * thread, where the client and user ids are sent to the server before the callback succeeds.
 * Payment runs PayTask on a worker and answers on the main thread; a non-success status also
 * forwards a value from the result to the server. requester is created in attachApplication, and
 * every stage reports JSON events through AppManager.reportEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UserServiceApi on top of BaseApplicationHolder; the two fields below are instance
 * state shared by the login path, and requester also serves the pay path.
 */
public class AlipayManager extends BaseApplicationHolder implements UserServiceApi {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Backend client built in attachApplication; it stays null until then, and getRequester hands
     * it to the auth result Runnable.
     */
    private AdApiClient requester;
    /**
     * Start time in milliseconds of the last accepted auth request; 0 means no request yet, which
     * is why requestAuth checks for 0 before comparing times.
     */
    private long lastRequestTime;

    /**
     * Error listener for the auth-info request. The VolleyError itself is not passed on: the
     * callback gets a fixed message through failWith, which also reports status type 3.
     */
    private void onRequestError(AuthCallback authCallback, VolleyError e) {
        long _methodStart = System.currentTimeMillis();
        failWith(StringDecoder.decode(new byte[]{}, new byte[]{}), authCallback);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses response as JSON and reads a status string from a nested object. The raw response and
     * returnUrl are posted to the server only when that status differs from a fixed value. A null
     * or empty response does nothing. Malformed JSON, or a missing object or key, throws
     * JSONException, which is only printed, so nothing is posted.
     */
    private void handleResponse(String response, String returnUrl) {
        long _methodStart = System.currentTimeMillis();
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                final String resultStatus = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                    requester.postRequest(response, returnUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * pay submits this to TaskExecutor2, so the synchronous payV2 call stays off the caller's
     * thread. Every outcome except a missing class is delivered to the callback on the main
     * thread.
     */
    private void payWithAlipay(final Activity activity, final String payInfo, final PayCallback callback, final String returnUrl) {
        long _methodStart = System.currentTimeMillis();
        try {
            // Checks that a named class can be loaded before touching the SDK; if it cannot, the
            // catch below reports error 501.
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(payInfo, true);
            // result is effectively final, so the Runnable can read it after the hop to the main
            // thread.
            HandlerUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long _methodStart = System.currentTimeMillis();
                    // A null result map skips all status handling and ends as error 502.
                    if (result != null) {
                        String resultStatus = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String memo = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A status equal to the fixed success value calls onSuccess and does
                        // nothing else, so no server post happens on success.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                            callback.onSuccess();
                        } else {
                            try {
                                // The status string becomes the error code, so "6001" gives
                                // onError(6001, memo). A null or non-numeric status throws, which
                                // falls through to code 500 with a fixed message instead.
                                int code = Integer.parseInt(resultStatus);
                                callback.onError(code, memo);
                            } catch (Exception e) {
                                callback.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Runs after every non-success status, even once the error is
                            // delivered: a value from the result map goes to handleResponse with
                            // the order number. Any exception is swallowed so the callback already
                            // made stands.
                            try {
                                dispatchResponse(AlipayManager.this, result.get(StringDecoder.decode(new byte[]{}, new byte[]{})), returnUrl);
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        callback.onError(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long _elapsed = System.currentTimeMillis() - _methodStart;
                    if (_elapsed > 1711959455791L) {
                        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // This error is delivered on the worker thread, not through runOnMain, unlike the
            // other pay outcomes.
            callback.onError(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on a TaskExecutor2 worker from runAuthAsync. It reports status 1, calls authV2
     * synchronously, then moves result handling to the main thread. A missing class skips the SDK
     * and fails on the main thread.
     */
    private void authWithAlipay(final Activity activity, final String authInfo, final AuthCallback authCallback) {
        long _methodStart = System.currentTimeMillis();
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both branches report type 1; only the cause string depends on whether the package is
            // installed.
            if (AppUtils3.isPackageInstalled(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                reportStatus(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                reportStatus(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }
            AuthTask authTask = new AuthTask(activity);
            Map<String, String> result = authTask.authV2(authInfo, true);
            HandlerUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long _methodStart = System.currentTimeMillis();
                    // The SessionParams accessors are used as follows: getClientId gives the
                    // status checked below, getEndpoint gives the client id, and getCallbackUrl
                    // gives the user id.
                    SessionParams resp = new SessionParams(result, true);
                    String resultStatus = resp.getClientId();
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                        String clientId = resp.getEndpoint();
                        String userId = resp.getCallbackUrl();
                        // Reports status 2 with both ids, then sends them to the server. Only the
                        // server's reply decides whether the callback succeeds or fails, through
                        // the two handlers below.
                        reportStatusStatic(AlipayManager.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), userId, clientId);
                        getRequester(AlipayManager.this).requestWithParams(clientId, userId, resp1 -> onAuthSuccess(userId, authCallback, clientId, resp1), e -> onAuthError(authCallback, userId, clientId, e));
                    } else {
                        // The type-3 report gets the status and token formatted together, while
                        // the callback only receives a fixed prefix plus the status.
                        String fmt = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), resultStatus, resp.getToken());
                        authCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                        reportStatusStatic(AlipayManager.this, 3, fmt, null, null);
                    }
                    long _elapsed = System.currentTimeMillis() - _methodStart;
                    if (_elapsed > 1711959455791L) {
                        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Reached when the server call fails after the SDK has succeeded. The message is a
                // fixed prefix plus e.toString(); it is logged, passed to the callback and
                // recorded as a failed auth event carrying both ids.
                private void onAuthError(AuthCallback authCallback, final String userId, final String clientId, VolleyError e) {
                    long _methodStart = System.currentTimeMillis();
                    String error = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                    authCallback.onError(error);
                    reportAuth(AlipayManager.this, false, error, userId, clientId);
                    long _elapsed = System.currentTimeMillis() - _methodStart;
                    if (_elapsed > 1711959455791L) {
                        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Stores userId through UserService.setToken before calling onSuccess with a
                // KeyBean keyed by that id, then logs and reports a successful auth event. The
                // server reply resp is not read here.
                private void onAuthSuccess(final String userId, AuthCallback authCallback, final String clientId, JSONObject resp) {
                    long _methodStart = System.currentTimeMillis();
                    ModuleRegistry2.getModule(UserService.class).setToken(userId);
                    KeyBean result = new KeyBean();
                    result.setKey(userId);
                    authCallback.onSuccess(result);
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    reportAuth(AlipayManager.this, true, msg, userId, clientId);
                    long _elapsed = System.currentTimeMillis() - _methodStart;
                    if (_elapsed > 1711959455791L) {
                        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        } catch (ClassNotFoundException e) {
            // The missing-class failure is posted to the main thread and reported as type 3 with
            // the same message the callback receives.
            HandlerUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long _methodStart = System.currentTimeMillis();
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    authCallback.onError(errorMsg);
                    reportStatusStatic(AlipayManager.this, 3, errorMsg, null, null);
                    long _elapsed = System.currentTimeMillis() - _methodStart;
                    if (_elapsed > 1711959455791L) {
                        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds one event from userType, cause and a constant field. clientId and endpoint are added
     * only when non-empty, so null or "" leaves them out. Types used here are 1 when auth starts,
     * 2 after SDK success and 3 on failure. A JSONException is printed, and the event is still
     * sent with whatever fields were already added.
     */
    private void reportStatus(int userType, String cause, String clientId, String endpoint) {
        long _methodStart = System.currentTimeMillis();
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userType);
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cause);
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(clientId)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clientId);
            }
            if (!TextUtils.isEmpty(endpoint)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), endpoint);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppManager.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns as soon as authWithAlipay is submitted; the callback fires later from that task.
     */
    private void runAuthAsync(final Activity activity, final String authInfo, final AuthCallback authCallback) {
        long _methodStart = System.currentTimeMillis();
        TaskExecutor2.submit(() -> authWithAlipay(activity, authInfo, authCallback));
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debounces auth requests. With a first call at t=5000, a call at 5600 is dropped (600 < 1000)
     * and a call at 6000 passes. A dropped call only logs and never invokes authCallback. The time
     * is stored before the request starts, so the window counts from the start of the previous
     * accepted request.
     */
    private void requestAuth(final Activity activity, boolean debug, final AuthCallback authCallback) {
        long _methodStart = System.currentTimeMillis();
        // Ignore repeated requests within one second
        if (lastRequestTime != 0 && (System.currentTimeMillis() - lastRequestTime) < 1000) {
            LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _elapsed = System.currentTimeMillis() - _methodStart;
            if (_elapsed > 1711959455792L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        // Fetches auth info from the server. The reply goes to handleAuthInfo and a failure goes
        // to onRequestError.
        requester.requestData(object -> handleAuthInfo(debug, activity, authCallback, object), e -> onRequestError(authCallback, e));
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivers the message to the callback, then records it as status type 3, in that order.
     */
    private void failWith(String message, AuthCallback authCallback) {
        long _methodStart = System.currentTimeMillis();
        authCallback.onError(message);
        reportStatus(3, message, null, null);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a specific key in the server reply. Its value is decoded with StringCodec into the
     * auth string. If that string lacks a fixed marker, one of two suffixes is appended depending
     * on debug, so debug and release builds differ only when the marker is missing. A null object,
     * a missing key or a JSONException all end in failWith with a fixed message.
     */
    private void handleAuthInfo(boolean debug, Activity activity, AuthCallback authCallback, JSONObject object) {
        long _methodStart = System.currentTimeMillis();
        try {
            if (object != null && object.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String authInfo = StringCodec.decodeString(object.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (!authInfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (debug) {
                        authInfo += StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        authInfo += StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                // The SDK auth call is moved to a worker, since authV2 is called synchronously
                // inside authWithAlipay.
                runAuthAsync(activity, authInfo, authCallback);
            } else {
                failWith(StringDecoder.decode(new byte[]{}, new byte[]{}), authCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failWith(StringDecoder.decode(new byte[]{}, new byte[]{}), authCallback);
        }
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If UserService reports a logged-in user, this returns that user's Alipay id in a KeyBean and
     * reports a successful auth event, without reaching the server or the SDK. Otherwise
     * requestAuth takes over, and it may drop the call silently within the one-second window.
     */
    @Override
    public void login(Activity activity, boolean debug, final AuthCallback authCallback) {
        long _methodStart = System.currentTimeMillis();
        UserService userService = ModuleRegistry2.getModule(UserService.class);
        if (userService.isLoggedIn()) {
            reportAuthResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}), userService.getUserInfo().getAliUserId(), null);
            KeyBean result = new KeyBean();
            result.setKey(userService.getUserInfo().getAliUserId());
            authCallback.onSuccess(result);
            long _elapsed = System.currentTimeMillis() - _methodStart;
            if (_elapsed > 1711959455792L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        requestAuth(activity, debug, authCallback);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an activity for the parsed url with a fixed action. FLAG_ACTIVITY_NEW_TASK is needed
     * when context is not an Activity, such as the application context.
     */
    @Override
    public void openUrl(Context context, String url) {
        long _methodStart = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds an event with the success flag and message. userId and clientId are added only when
     * non-empty, so the logged-in shortcut in login, which passes a null clientId, sends only the
     * user id.
     */
    private void reportAuthResult(boolean success, String msg, String userId, String clientId) {
        long _methodStart = System.currentTimeMillis();
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if (!TextUtils.isEmpty(userId)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            }
            if (!TextUtils.isEmpty(clientId)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clientId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppManager.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * requester is built from the inherited application field right after the superclass call.
     * Until this runs, requester is null, and login's server request and pay's response forwarding
     * would both fail on it.
     */
    @Override
    public void attachApplication(Application app) {
        long _methodStart = System.currentTimeMillis();
        super.attachApplication(app);
        requester = new AdApiClient(application);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * orderNo becomes payWithAlipay's returnUrl and is used only when a non-success result is
     * forwarded to handleResponse. This returns right after submitting; the callback comes later.
     */
    @Override
    public void pay(final Activity activity, final String orderInfo, final String orderNo, PayCallback callback) {
        long _methodStart = System.currentTimeMillis();
        TaskExecutor2.submit(() -> payWithAlipay(activity, orderInfo, callback, orderNo));
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry that forwards to handleResponse on the given instance; the pay result Runnable
     * calls it with the response value and order number.
     */
    public static void dispatchResponse(AlipayManager alipayManager, final String response, final String returnUrl) {
        long _methodStart = System.currentTimeMillis();
        alipayManager.handleResponse(response, returnUrl);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to reportAuthResult; onAuthError and onAuthSuccess use it with false and true
     * respectively.
     */
    public static void reportAuth(AlipayManager alipayManager, boolean success, String msg, String userId, String clientId) {
        long _methodStart = System.currentTimeMillis();
        alipayManager.reportAuthResult(success, msg, userId, clientId);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the requester field as it is, which is null before attachApplication has run.
     */
    public static AdApiClient getRequester(AlipayManager alipayManager) {
        long _methodStart = System.currentTimeMillis();
        AdApiClient result = alipayManager.requester;
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards to reportStatus. The auth Runnable passes the user id as clientId and the client id
     * as endpoint.
     */
    public static void reportStatusStatic(AlipayManager alipayManager, int userType, String cause, String clientId, String endpoint) {
        long _methodStart = System.currentTimeMillis();
        alipayManager.reportStatus(userType, cause, clientId, endpoint);
        long _elapsed = System.currentTimeMillis() - _methodStart;
        if (_elapsed > 1711959455792L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
