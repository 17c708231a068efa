/*
 * Handles a JSON response: it parses it into a RequestConfig, records it in the AppSession, and
 * waits for RemoteConfigManager before applying the config's enabled state. onResponse forwards to
 * handleResponse, which does the parse and record steps. The lambda handleResponse gives to
 * loadConfig calls dispatchResult, which routes either through the stats handler with a
 * ProcessCallback or straight to AppSession.updateState.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseHandler implements RequestCallbacks.ResponseListener {
    public final AppSession appSession;

    public ResponseHandler(AppSession appSession) {
        this.appSession = appSession;
    }

    private void dispatchResult(RequestConfig config, String identifier) {
        long startTime = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(identifier)) {
                // A null or empty identifier leaves defaultEnabled as parsed; any non-empty value
                // forces it true.
                config.defaultEnabled = true;
            }
            if (AppManager.getConfig().getStatsHandler() != null) {
                AppManager.getConfig().getStatsHandler().loadConfig(config, new ProcessCallback(this, config));
            } else {
                // With no stats handler there is no loaded boolean, so updateState gets null as
                // the state.
                AppSession.updateState(appSession, config, null);
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456152L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void handleResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        try {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            final RequestConfig config = JsonParser.parseRequestConfig(response);
            config.maxRetries = 200;
            final String key = config.name;
            // Read before loadConfig, so recordResult logs the parsed defaultEnabled even if
            // dispatchResult later forces it true.
            final boolean hasValue = config.defaultEnabled;
            AppSession.recordResult(appSession, StringDecoder.decode(new byte[]{}, new byte[]{}), key, hasValue,
                    config.priority, config.cacheable);
            // The lambda captures this same config instance, so dispatchResult's changes land on
            // it.
            RemoteConfigManager.getInstance().loadConfig(AppManager.getApplication().getApplicationContext(), (value) -> dispatchResult(config, value));
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456152L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        long startTime = System.currentTimeMillis();
        try {
            // A response that is not a JSONObject throws ClassCastException here.
            handleResponse((JSONObject) response);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456152L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
