package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseHandler implements RequestCallbacks.ResponseListener {
    public final AppSession appSession;

    public ResponseHandler(AppSession appSession) {
        this.appSession = appSession;
    }

    private void dispatchResult(ExtendedConfig config, String identifier) {
        long startTime = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(identifier)) {
                config.hasValue = true;
            }
            if (AppManager.getConfig().getUserId() != null) {
                AppManager.getConfig().getUserId().fetch(config, new ProcessCallback(this, config));
            } else {
                AppSession.finishLoad(appSession, config, null);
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
            final ExtendedConfig config = JsonParser.parseConfig(response);
            config.statusCode = 200;
            final String key = config.key;
            final boolean hasValue = config.hasValue;
            AppSession.recordResult(appSession, StringDecoder.decode(new byte[]{}, new byte[]{}), key, hasValue,
                    config.source, config.cacheable);
            RemoteConfigManager.getInstance().loadConfig(AppManager.getApplication().getApplicationContext(), (value) -> dispatchResult(config, value));
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456152L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void handle(Object response) {
        long startTime = System.currentTimeMillis();
        try {
            handleResponse((JSONObject) response);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456152L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
