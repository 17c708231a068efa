package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 远程配置管理器（单例），用于加载和管理从远程服务器获取的配置信息
 */
public class RemoteConfigManager {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public interface ResultListener {
        // 加载完成，结果为空表示都不满足，需要使用fallback
        void onResult(String selectedKey);
    }

    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    private final AtomicBoolean useFallback = new AtomicBoolean(false);
    private final List<ResultListener> listeners = new CopyOnWriteArrayList<>();
    private String selectedKey = null;
    private final Set<String> validKeys = new CopyOnWriteArraySet<>();

    private RemoteConfigManager() {
    }

    private ConfigResponse parseConfig(String configStr) {
        long startTime = System.currentTimeMillis();
        ConfigResponse config = JsonParser.parseConfigResponse(configStr);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    public static final class InstanceHolder {
        private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

        private InstanceHolder() {
        }

        public static RemoteConfigManager getInstance() {
            long startTime = System.currentTimeMillis();
            RemoteConfigManager result = InstanceHolder.INSTANCE;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456147L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 获取单例实例
     */
    public static RemoteConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        RemoteConfigManager result = InstanceHolder.getInstance();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456147L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void updateValidKeys(ConfigResponse config) {
        long startTime = System.currentTimeMillis();
        validKeys.clear();
        if (config.validKeys != null && config.validKeys.size() > 0) {
            for (String key : config.validKeys) {
                if (AppUtils3.isPackageInstalled(AppManager.getApplication(), key)) {
                    validKeys.add(key);
                }
            }
        }
        if (AppManager.isTestMode()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(validKeys));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleConfig(Context context, ConfigResponse config, ApiClient5 apiClientCallback) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        selectedKey = null;
        if (config.keys != null && config.keys.size() > 0) {
            for (String key : config.keys) {
                if (AppUtils3.isPackageInstalled(AppManager.getApplication(), key)) {
                    selectedKey = key;
                    break;
                }
            }
        }
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey);

        Callbacks2.SuccessCallback<JSONObject> onSuccess = response -> {
            long onSuccessStartTime = System.currentTimeMillis();
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey);
            finishWithKey(selectedKey, context, config, apiClientCallback);
            long onSuccessDuration = System.currentTimeMillis() - onSuccessStartTime;
            if (onSuccessDuration > 1711959456148L) {
                System.out.println(onSuccessDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        Callbacks2.ErrorCallback onError = error -> {
            long onErrorStartTime = System.currentTimeMillis();
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey);
            finishWithKey(selectedKey, context, config, apiClientCallback);
            long onErrorDuration = System.currentTimeMillis() - onErrorStartTime;
            if (onErrorDuration > 1711959456148L) {
                System.out.println(onErrorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        updateValidKeys(config);
        if (AppManager.isAgreed()) {
            notifyListeners(selectedKey);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456148L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(selectedKey)) {
            finishWithKey(null, context, config, apiClientCallback);
        } else {
            requestConfig(context, null, apiClientCallback, StringDecoder.decode(new byte[]{}, new byte[]{}), onSuccess, onError);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void finishWithKey(String key, Context context, ConfigResponse config, ApiClient5 apiClientCallback) {
        long startTime = System.currentTimeMillis();
        useFallback.set(true);
        notifyListeners(key);
        scheduleLoad(context, config, apiClientCallback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void scheduleLoad(Context context, ConfigResponse config, ApiClient5 apiClientCallback) {
        long startTime = System.currentTimeMillis();
        HandlerUtils.runTask(() -> loadWithFilteredKeys(config, context, apiClientCallback));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadWithFilteredKeys(ConfigResponse config, Context context, ApiClient5 apiClientCallback) {
        long startTime = System.currentTimeMillis();
        List<String> filteredKeys = filterKeys(config);
        if (AppManager.isTestMode()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(filteredKeys));
        }
        if (filteredKeys != null && filteredKeys.size() > 0) {
            requestConfig(context, filteredKeys, apiClientCallback, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private List<String> filterKeys(ConfigResponse config) {
        long startTime = System.currentTimeMillis();
        List<String> filteredKeys = null;
        if (config.candidateKeys != null && config.candidateKeys.size() > 0) {
            filteredKeys = new ArrayList<>();
            for (String key : config.candidateKeys) {
                if (AppUtils3.isPackageInstalled(AppManager.getApplication(), key)) {
                    filteredKeys.add(key);
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filteredKeys;
    }

    private void onLoadError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        useFallback.set(true);
        notifyListeners(null);
        MmkvStorage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyListeners(String selectedKey) {
        long startTime = System.currentTimeMillis();
        for (ResultListener listener : listeners) {
            listener.onResult(selectedKey);
        }
        listeners.clear();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456147L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestConfig(Context context, List<String> deviceInfo, ApiClient5 apiClientCallback, String logPrefix, Callbacks2.SuccessCallback<JSONObject> onSuccessCallback, Callbacks2.ErrorCallback onErrorCallback) {
        long startTime = System.currentTimeMillis();
        ApiClient5 apiClient = apiClientCallback == null ? new ApiClient5(context) : apiClientCallback;
        apiClient.postJsonWithList(selectedKey, deviceInfo, onSuccessCallback, onErrorCallback);
        if (AppManager.isTestMode()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(deviceInfo));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadConfig(Context context, ResultListener resultListener) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (useFallback.get()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            resultListener.onResult(selectedKey);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456147L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        listeners.add(resultListener);
        if (isLoading.get()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959456147L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!AppManager.isAgreed()) {
            isLoading.set(true);
        }

        ConfigResponse parsedConfig = parseConfig(MmkvStorage.getTextValue());
        if (parsedConfig != null) {
            if (AppManager.isTestMode()) {
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + MmkvStorage.getTextValue());
            }
            if (parsedConfig.keys == null && parsedConfig.candidateKeys == null && parsedConfig.validKeys == null) {
                useFallback.set(true);
                notifyListeners(null);
            } else {
                handleConfig(context, parsedConfig, null);
            }
        } else {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApiClient5 apiClient = new ApiClient5(context);
            Callbacks2.SuccessCallback<String> onSuccess = configStr -> onConfigLoaded(context, apiClient, configStr);
            Callbacks2.ErrorCallback onError = error -> onLoadError(error);
            apiClient.postEmptyJson(onSuccess, onError);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456147L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onConfigLoaded(Context context, ApiClient5 apiClient, String configStr) {
        long startTime = System.currentTimeMillis();
        ConfigResponse config = parseConfig(configStr);
        if (config != null && (config.keys != null || config.candidateKeys != null || config.validKeys != null)) {
            handleConfig(context, config, apiClient);
            MmkvStorage.putString(configStr);
        } else {
            useFallback.set(true);
            notifyListeners(null);
            MmkvStorage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456148L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Set<String> getValidKeys() {
        long startTime = System.currentTimeMillis();
        Set<String> keys = validKeys;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456147L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keys;
    }

    public String getSelectedKey() {
        long startTime = System.currentTimeMillis();
        String key = selectedKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456147L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
