/*
 * Loads the built-in ad position strategy: loadConfig reads a binary preset named by the app key
 * plus presetFileName, parses it as a protobuf PresetStrategyData into AdPosition objects, and
 * records the outcome in a new AdConfigGroup. Reading tries the app assets first and, only in test
 * mode when the asset cannot be opened, a file under the external cache directory. logStatus
 * reports success or the kind of failure. In test mode a background task then writes the parsed
 * positions as JSON through CacheStore, or deletes the cache file when there are none.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StrategyLoader {

    /**
     * Gates the timing prints in this class and in CacheStore; as a constant true, each check
     * comes down to the elapsed-time comparison alone.
     */
    private static final boolean enabled = true;
    /**
     * Appended to AppManager.getAppKey() in loadConfig to form the preset name, which is used both
     * as the asset name and as the tail of the test-mode fallback path.
     */
    public static final String presetFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 读取asset内置配置，若处理测试模式，读取sd卡指定路径的配置
     * @param fileName asset文件名
     * @return asset文件字节
     */
    private byte[] readBytes(String fileName) {
        long startTime = System.currentTimeMillis();
        byte[] bytes = null;
        InputStream inputStream = null;
        try {
            // An IOException from opening the asset is swallowed, leaving inputStream null so the
            // test-mode fallback below gets its chance.
            inputStream =  Utils.getApp().getAssets().open(fileName);
        } catch (IOException ignored) {
        }
        // The external file is consulted only when both conditions hold; its path is the external
        // cache dir, then a decoded segment, then the same file name.
        if (AppManager.isTestMode() && inputStream == null) {
            try {
                final String filePath = AppManager.getApplication().getExternalCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath);
                inputStream = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // When neither source opened, bytes stays null, which loadConfig counts as a failed read.
        if (inputStream != null) {
            ByteArrayOutputStream byteArrayOutputStream = ConvertUtils.input2OutputStream(inputStream);
            bytes = byteArrayOutputStream.toByteArray();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (enabled && elapsed > 1711959455909L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }

    /**
     * 异步写入缓存策略
     * @param configGroup 广告配置组
     */
    private void persistAsync(AdConfigGroup configGroup) {
        long startTime = System.currentTimeMillis();
        // The write runs on whatever thread calls this; loadConfig is what moves it off the caller
        // by submitting it through HandlerUtils.runTask.
        writeCache(configGroup.positions);
        long elapsed = System.currentTimeMillis() - startTime;
        if (enabled && elapsed > 1711959455909L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析策略配置
     * @param bytes 策略二进制数据
     * @return 广告位
     */
    private List<AdConfigGroup.AdPosition> parseStrategies(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        List<AdConfigGroup.AdPosition> adPositions = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData data = null;
        try {
            // A malformed buffer is caught and printed, leaving data null so the method returns
            // null instead of throwing.
            data = AdPresetStrategyProto.PresetStrategyData.parseFrom(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null, not an empty list, comes back both for a parse failure and for zero entries, so
        // loadConfig logs both as a parse failure and sets preload false.
        if (data == null || data.getDataCount() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (enabled && elapsed > 1711959455909L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // One AdPosition per proto entry, in the same order: three entries give three positions,
        // each with a mapped config, the ad id list and the position type.
        for (int i = 0; i < data.getDataCount(); i++) {
            AdConfigGroup.AdPosition adPositionBean = new AdConfigGroup.AdPosition();
            AdPresetStrategyProto.PersetStrategy strategy = data.getData(i);
            adPositionBean.config = AdConfigMapper.convertAdConfig(strategy.getAdConfig());
            adPositionBean.adIds = strategy.getAdPositionIdListList();
            // The debug log is handed to HandlerUtils.runTask rather than done inline; the lambda
            // holds the bean itself, so what it prints depends on when the task runs relative to
            // the assignments below.
            HandlerUtils.runTask(() -> {
                long taskStart = System.currentTimeMillis();
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionBean);
                long taskElapsed = System.currentTimeMillis() - taskStart;
                if (enabled && taskElapsed > 1711959455909L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            adPositionBean.positionType = strategy.getAdPositionType();
            PositionConfigBean config = adPositionBean.config;
            // The type name is set only when the mapper produced a config; a position with a null
            // config is still added to the list.
            if (config != null) {
                config.setAdPositionTypeName(strategy.getAdPositionTypeName());
            }
            adPositions.add(adPositionBean);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (enabled && elapsed > 1711959455909L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositions;
    }

    /**
     * 写入缓存
     * @param data 广告配置
     */
    @WorkerThread
    private void writeCache(List<AdConfigGroup.AdPosition> data) {
        long startTime = System.currentTimeMillis();
        // A non-empty list is saved as the JSON cache file; a null or empty list deletes any
        // existing cache file instead, so an old file is not left behind.
        if (data != null && data.size() > 0) {
            CacheStore.save(data, (ValueCallback2<File>) file -> {
                long taskStart = System.currentTimeMillis();
                // The callback only logs whether the written file exists afterwards; it changes no
                // state.
                if (!file.exists()) {
                    LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                }
                long taskElapsed = System.currentTimeMillis() - taskStart;
                if (enabled && taskElapsed > 1711959455909L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            CacheStore.clearCache();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (enabled && elapsed > 1711959455909L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps the two flags to three outcomes: parse success logs at info with no toast; bytes read
     * but not parsed (useAsset true) and nothing read each log a warning and set a toast text.
     */
    public static void logStatus(boolean useAsset, boolean parseSucceed) {
        long startTime = System.currentTimeMillis();
        boolean isInfoLog = false;
        String message = null;
        String toastMessage = null;

        if (parseSucceed) {
            isInfoLog = true;
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (useAsset) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
            toastMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
            toastMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Every message gets the same decoded prefix, and the toast shows only in test mode and
        // only when a toast text was set.
        message = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
        if (isInfoLog) {
            LogUtil.info(logTag, message);
        } else {
            LogUtil.warn(logTag, message);
        }
        if (AppManager.isTestMode() && !TextUtils.isEmpty(toastMessage)) {
            ToastUtils.showLong(toastMessage);
        }

        if (enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (enabled && elapsed > 1711959455909L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 加载广告配置
     * @param context 上下文
     * @return 广告配置组
     */
    @NonNull
    public AdConfigGroup loadConfig(Context context) {
        long startTime = System.currentTimeMillis();
        // A new group is built on every call and never null. enabled reflects whether any bytes
        // were read, preload whether parsing produced positions; a readable file with no entries
        // gives enabled true, preload false and null positions.
        AdConfigGroup group = new AdConfigGroup();
        // 读取默认配置
        byte[] bytes = readBytes(AppManager.getAppKey() + presetFileName);
        // A zero-length result counts as a failed read, so parseStrategies never receives an empty
        // buffer from here.
        boolean readSucceed = bytes != null && bytes.length > 0;
        List<AdConfigGroup.AdPosition> positions = readSucceed ? parseStrategies(bytes) : null;
        group.positions = positions;
        group.enabled = readSucceed;
        group.preload = positions != null;

        // The branches call logStatus(false,false) when no bytes were read, (true,false) when
        // bytes were read but produced no positions, and (true,true) on success.
        if (positions == null) {
            if (!readSucceed) {
                logStatus(false, false);
            } else {
                logStatus(true, false);
            }
        } else {
            logStatus(true, true);
        }
        if (AppManager.isTestMode()) {
            // The task captures the group, so persistAsync sees its positions: writeCache saves
            // them, or clears the cache file when they are null.
            HandlerUtils.runTask(() -> persistAsync(group));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (enabled && elapsed > 1711959455909L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * 策略列表的硬盘缓存（JSON 文件，位于外部缓存目录）。
     */
    public static final class CacheStore {

        private static final String directoryName = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Computed from AppManager.getAppKey() when CacheStore is initialized, so the key must
         * already be available the first time this class is touched.
         */
        public static final String cacheFileName = AppManager.getAppKey() + StringDecoder.decode(new byte[]{}, new byte[]{});

        private CacheStore() {
        }

        private static File newFile(File parentDir, String fileName) {
            long startTime = System.currentTimeMillis();
            final File file = new File(parentDir, fileName);
            long elapsed = System.currentTimeMillis() - startTime;
            if (enabled && elapsed > 1711959455909L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return file;
        }

        public static void clearCache() {
            long startTime = System.currentTimeMillis();
            deleteCacheFile();
            long elapsed = System.currentTimeMillis() - startTime;
            if (enabled && elapsed > 1711959455909L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Creates the external cache directory if it is missing, overwrites the cache file with
         * the fastjson serialization of the list, then passes the file to the callback on the same
         * thread whatever the write returned.
         */
        private static void writeFile(List<AdConfigGroup.AdPosition> data, ValueCallback2<File> callback) {
            long startTime = System.currentTimeMillis();
            File dir = getCacheDir();
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            }
            final File file = newFile(dir, cacheFileName);
            FileIOUtils.writeFileFromString(file, JSON.toJSONString(data));
            callback.onResult(file);
            long elapsed = System.currentTimeMillis() - startTime;
            if (enabled && elapsed > 1711959455909L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * writeFile and deleteCacheFile both resolve their directory here, so the file one writes
         * is the file the other deletes.
         */
        private static File getCacheDir() {
            long startTime = System.currentTimeMillis();
            File cacheDir = AppManager.getApplication().getExternalCacheDir();
            if (enabled) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455909L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return cacheDir;
        }

        private static void deleteCacheFile() {
            long startTime = System.currentTimeMillis();
            final File file = newFile(getCacheDir(), cacheFileName);
            // The file is deleted only if it exists and is writable; the result of delete is
            // ignored, so a failed delete leaves the file in place without any report.
            if (file.exists() && file.canWrite()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (enabled && elapsed > 1711959455909L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The raw List and ValueCallback2 go unchecked into the typed writeFile, so a caller must
         * pass AdPosition lists and a File callback to avoid a ClassCastException inside the
         * callback.
         */
        public static void save(List data, ValueCallback2 callback) {
            long startTime = System.currentTimeMillis();
            writeFile(data, callback);
            long elapsed = System.currentTimeMillis() - startTime;
            if (enabled && elapsed > 1711959455909L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
