/*
 * A lazily created singleton that wraps one CommerceApi built from the application object.
 * requestJson sends to postConfigData, and postJson sends to postCommerceData. sendRequest posts
 * to a caller-chosen URL through postEventWithData and ignores the outcome. Before each call the
 * methods swap null listeners for empty ones, so CommerceApi always receives non-null callbacks.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class NetworkRequestManager {
    private CommerceApi requester;
    /**
     * volatile lets a thread that sees a non-null instance also see the fully built requester in
     * double-checked locking.
     */
    private static volatile NetworkRequestManager instance;

    public static NetworkRequestManager getInstance() {
        long startTime = System.currentTimeMillis();

        // The first check skips locking once the instance exists, and the check inside the lock
        // stops two threads from each creating one.
        if (instance == null) {
            synchronized (NetworkRequestManager.class) {
                if (instance == null) {
                    instance = new NetworkRequestManager();
                }
            }
        }

        // Reading the volatile field once into a local gives one consistent value to return.
        NetworkRequestManager current = instance;
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456229L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
        return current;
    }

    /**
     * AppManager.getApplication() must already be available when getInstance is first called,
     * because the requester is built here.
     */
    private NetworkRequestManager() {
        requester = new CommerceApi(AppManager.getApplication());
    }

    public void requestJson(@NonNull JSONObject param, @Nullable RequestCallbacks.ResponseListener<JSONObject> responseListener, @Nullable RequestCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        // A null listener becomes a no-op, so the response is simply discarded.
        if (responseListener == null) {
            responseListener = response -> {

            };
        }

        if (errorListener == null) {
            errorListener = error -> {

            };
        }

        requester.postConfigData(param, responseListener, errorListener);

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456229L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
    }

    /**
     * Uses the same null-listener handling as requestJson but goes through postCommerceData
     * instead.
     */
    public void postJson(@NonNull JSONObject param, @Nullable RequestCallbacks.ResponseListener<JSONObject> responseListener, @Nullable RequestCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        if (responseListener == null) {
            responseListener = response -> {

            };
        }

        if (errorListener == null) {
            errorListener = error -> {

            };
        }

        requester.postCommerceData(param, responseListener, errorListener);

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456229L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
    }

    public void sendRequest(String urlStr, @NonNull final JSONObject param) {
        long startTime = System.currentTimeMillis();

        // Both callbacks are empty, so the result and any VolleyError are ignored, and callers get
        // no signal of success or failure.
        requester.postEventWithData(urlStr, param, new RequestCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456228L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
            }
        }, new RequestCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456228L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1711959456229L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
}
