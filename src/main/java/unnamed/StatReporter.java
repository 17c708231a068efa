/*
 * Collects device data and sends it as JSON to a URL built from the IP address, getFunName and
 * encoded parameters. uploadDeviceInfo gathers install time, user agents, optional location, ADB,
 * network-interface and SIM flags, and the selected remote-config key. It then waits for a token
 * from BlackBoxManager before reportEvent adds the token and remote keys and sends the request.
 * uploadError sends an error flag and message the same way and also tracks an event. The last
 * reported install time is kept in lastTime and SharedPrefs, and saveLastTime tracks an install
 * event only when that time changes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatReporter extends BaseNetworkClient {

    /**
     * Preferences store opened once per instance under a decoded name; it holds the last reported
     * install time read below and written by saveLastTime.
     */
    private SharedPrefs store;
    /**
     * Loaded at construction and compared against each new install time in saveLastTime.
     */
    private long lastTime;

    public StatReporter(Context context) {
        super(context);
        store = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getFunName() {
        long begin_ = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456158L){
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getUrl(String encodeParams) {
        long begin_ = System.currentTimeMillis();
        // The request URL is this token string built from the device IP, the function name and the
        // encoded parameters.
        String result = DeviceInfo3.buildSignedToken(DeviceInfo3.getIpAddress(), getFunName(), encodeParams);
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456158L){
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void uploadDeviceInfo(Callbacks2.SuccessCallback<JSONObject> successListener, Callbacks2.ErrorCallback errorListener) {
        long begin_ = System.currentTimeMillis();

        // Computed outside the try, so an exception from getUrl reaches the caller rather than
        // being printed.
        final String u = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            final JSONObject deviceInfo = new JSONObject();

            // Captured here and passed on to reportEvent, which persists it through saveLastTime
            // after the request is started.
            final long installAt = DeviceInfo2.getInstallTime(mContext);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installAt);

            final String userAgent = DeviceInfo2.getUserAgent();
            final String httpUserAgent = DeviceInfo2.getHttpUserAgent();
            // Null or empty agents are left out; present ones are URL-encoded with the
            // single-argument URLEncoder.encode.
            if (!TextUtils.isEmpty(userAgent)) {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(httpUserAgent)) {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(httpUserAgent));
            }

            // Location is added only when config enables it and DeviceInfo2 returns an array;
            // elements 0 and 1 go under separate keys.
            if (AppManager.getConfig().isLocationEnabled()) {
                double[] location = DeviceInfo2.getLocation(mContext);
                if (location != null) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[0]);
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[1]);
                }
            }
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.isAdbEnabled(mContext));
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.isAdbEnabledSecure(mContext));
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasListedNetworkInterface());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.isSimCardReady());

            // A non-empty selected key is wrapped in a one-element array; an empty one adds
            // nothing.
            String testFlag = RemoteConfigManager.getInstance().getSelectedKey();
            if (!TextUtils.isEmpty(testFlag)) {
                final JSONArray testFlagArr = new JSONArray();
                testFlagArr.put(testFlag);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testFlagArr);
            }
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

            // Filled only inside the loadConfig callback, and reportEvent reads whatever the set
            // holds when the token callback runs, so the sent array may be empty or partial.
            final Set<String> validRemoteKeys = new HashSet<>();
            RemoteConfigManager.getInstance().loadConfig(mContext, config -> {
                
                long begin_1 = System.currentTimeMillis();
                Set<String> remoteKeys = RemoteConfigManager.getInstance().getValidKeys();
                validRemoteKeys.addAll(remoteKeys);
                
                long execTime = System.currentTimeMillis() - begin_1;
                if (execTime > 1711959456158L){
                    System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            // The report is sent once the token is available
            BlackBoxManager.requestToken(token -> reportEvent(deviceInfo, validRemoteKeys, u, successListener, errorListener, installAt, token));

        } catch (Exception e) {
            // Any exception while building the payload stops before requestToken, so nothing is
            // sent and neither callback is called.
            e.printStackTrace();
        }
        
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456158L){
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void reportEvent(JSONObject deviceInfo, Set<String> validRemoteKeys, String u,
                             Callbacks2.SuccessCallback<JSONObject> successListener,
                             Callbacks2.ErrorCallback errorListener,
                             long installAt, String token) {
        long begin_ = System.currentTimeMillis();

        try {
            // A missing token only drops this field; the report is still sent.
            if (!TextUtils.isEmpty(token)) {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }

            JSONArray validRemoteKeysArr = new JSONArray();
            int validRemoteKeysArrIndex = 0;
            // Copies the set into consecutive indexes 0, 1, 2 and so on, in the HashSet's
            // iteration order, which is not defined.
            for (String key : validRemoteKeys) {
                validRemoteKeysArr.put(validRemoteKeysArrIndex, key);
                validRemoteKeysArrIndex = validRemoteKeysArrIndex + 1;
            }
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), validRemoteKeysArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full payload is logged only in test mode.
        if (AppManager.isTestMode()) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceInfo.toString());
        }

        ((JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                .setUrl(u)
                .setParams(deviceInfo)
                .setSuccessCallback(successListener)
                .setErrorCallback(errorListener)
                .setMethod(1)
                .build())
                .send();

        // Runs after send is started, regardless of the request's outcome.
        saveLastTime(installAt);

        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456158L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    
    /**
     * Sends the error flag and message with no success or error callbacks, then tracks a separate
     * event carrying the app key and the message.
     */
    public void uploadError(String errorMsg) {
        long begin_ = System.currentTimeMillis();

        final String u = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            final JSONObject deviceInfo = new JSONObject();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            
            // Unlike reportEvent, this log line is written whether or not test mode is on.
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

            ((JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                    .setUrl(u)
                    .setParams(deviceInfo)
                    .setMethod(1)
                    .build())
                    .send();
            // The inner catch covers only the event data, so a JSONException here cannot undo the
            // request already sent.
            JSONObject errorInfo = new JSONObject();
            try {
                errorInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getAppKey());
                errorInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                EventTracker.getInstance().trackEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456158L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Stores the install time and reports it only when it changed
    private void saveLastTime(long newTime) {
        long begin_ = System.currentTimeMillis();

        // Example: with lastTime 1000, newTime 1000 does nothing, while newTime 2000 updates the
        // field and the store and tracks one event.
        if (newTime != lastTime) {
            lastTime = newTime;
            store.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), newTime);

            JSONObject install = new JSONObject();
            try {
                install.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getAppKey());
                // The date is formatted from the new lastTime, with null passed as
                // DateFormats.formatMillis's second argument.
                install.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormats.formatMillis(lastTime, null));
                EventTracker.getInstance().trackEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), install);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Timing covers the comparison and any store write and tracking done above.
        long execTime = System.currentTimeMillis() - begin_;
        if (execTime > 1711959456158L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
