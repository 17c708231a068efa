/*
 * Keeps one protobuf strategy file per key in a subdirectory of the app files directory, and turns
 * a parsed file into a Catalog.Volume saved through AdPositionCache. Incoming volumes, from a JSON
 * array or a ready list, are matched by name against the cached Catalog, first its primary items
 * and then its secondary ones; matches get the cached sections, and every entry goes to the
 * caller's callback. Entries with no sections are then requested through the StrategyManager held
 * in downloader, whose success callback re-reads the file with updateStrategy. A CountDownLatch
 * counts those requests, and a task waits up to 30 seconds to log how many finished. setDownloader
 * has to run before any path that reaches the downloader, because that field starts out null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 管理广告策略文件的加载、缓存与更新。
 */
public class AdStrategyManager {
    /**
     * Created lazily by getInstance from the application object and reused on every later call.
     */
    private static AdStrategyManager instance;
    /**
     * Name of the subdirectory that holds the strategy files; getStrategyFile places each key's
     * file inside it.
     */
    private static final String strategyDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheType = null;
    /**
     * Used only by getStrategyFile, to find the files directory.
     */
    private final Context context;

    /**
     * Null until setDownloader runs; updateStrategy and fetchUncachedStrategies call it without a
     * null check.
     */
    private StrategyManager downloader;

    private AdStrategyManager(Context context) {
        this.context = context;
    }

    public static AdStrategyManager getInstance() {
        // Each method here has a start/elapsed pair that prints the elapsed milliseconds only when
        // they pass a fixed threshold; the pair never changes what the method returns.
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdStrategyManager(AppManager.getApplication());
        }
        AdStrategyManager strategyManager = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyManager;
    }

    /**
     * Has to be called before updateStrategy can fall back to a request and before
     * fetchUncachedStrategies sends any request.
     */
    public void setDownloader(StrategyManager downloader) {
        long start = System.currentTimeMillis();
        this.downloader = downloader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 读取本地策略文件并保存；读取不到时重新请求。
     */
    public void updateStrategy(String entryKey, String adPositionIds) {
        long start = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy strategy;
        // Any exception from reading or parsing is treated like a missing file, so a corrupt file
        // also leads to a new request.
        try {
            strategy = loadStrategy(entryKey);
        } catch (Exception e) {
            e.printStackTrace();
            strategy = null;
        }
        // A parsed strategy with no tables counts as missing too. When this runs from a download's
        // success callback and the file is still missing or empty, the key and ids go back to the
        // downloader through saveCredentials.
        if (strategy == null || strategy.getAdAutoStrategyTablesList() == null || strategy.getAdAutoStrategyTablesList().size() <= 0) {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entryKey);
            downloader.saveCredentials(entryKey, adPositionIds);
        } else {
            // The converted Volume is tagged with the ad position ids through setCode before
            // saveAdSourceConfig stores it, so the saved entry carries the ids that were passed
            // in.
            Catalog.Volume volume = AdStrategyConverter.convertStrategy(strategy);

            volume.setCode(adPositionIds);
            AdPositionCache.saveAdSourceConfig(volume);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455897L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives null when the file is missing or unreadable, and lets parse and I/O exceptions reach
     * the caller. Calling getStrategyFile also creates the strategy directory if it is not there
     * yet.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String key) throws Exception {
        long start = System.currentTimeMillis();
        File file = getStrategyFile(key);
        if (!file.exists() || !file.canRead()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959455896L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdAutoStrategyProto.AdAutoStrategy strategy = parseStrategyFile(file);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    /**
     * Stores through updateAdSourceConfig, whereas updateStrategy stores through
     * saveAdSourceConfig.
     */
    public void saveEntry(Catalog.Volume entry) {
        long start = System.currentTimeMillis();
        AdPositionCache.updateAdSourceConfig(entry);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455897L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when the file is non-null, exists and File.delete succeeds. An exception
     * thrown by delete is logged with the absolute path and reported as false.
     */
    public boolean deleteFile(File file) {
        long start = System.currentTimeMillis();
        boolean flag;
        if (file != null && file.exists()) {
            try {
                flag = file.delete();
            } catch (Exception e) {
                LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                flag = false;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959455896L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the same File that getStrategyFile builds when it exists and is readable, and null
     * otherwise, so callers can test for absence with a null check.
     */
    public File getCachedFile(String key) {
        long start = System.currentTimeMillis();
        File file = getStrategyFile(key);
        if (file.exists() && file.canRead()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959455896L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return file;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds the path files dir / strategyDirName / value and creates the directory if it is
     * absent, ignoring the result of mkdirs. The file itself is never created here; for a key
     * "home" the result simply points at a "home" entry inside the strategy directory.
     */
    public File getStrategyFile(String value) {
        long start = System.currentTimeMillis();
        File dir = FileUtils2.getAppFilesDir(context, cacheType);
        File cacheDir = new File(dir, strategyDirName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File file = new File(cacheDir, value);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file;
    }

    /**
     * The try-with-resources block closes the stream even when parseFrom throws, and the exception
     * still reaches the caller.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategyFile(File file) throws Exception {
        long start = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy adAutoStrategy;
        try (FileInputStream input = new FileInputStream(file)) {
            adAutoStrategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(input);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adAutoStrategy;
    }

    /**
     * For null or empty input the callback receives null, not an empty list as in
     * processStrategyList. Otherwise each array element is turned back into JSON text and parsed
     * by fastjson into a new Volume.
     */
    @WorkerThread
    public void processJsonStrategies(JSONArray dataArray, ValueCallback2<List<Catalog.Volume>> callback) {
        long start = System.currentTimeMillis();
        if (dataArray == null || dataArray.length() == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959455896L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<Catalog.Volume> errorEntries = new ArrayList<>();               //本地没有策略的广告内容
        List<Catalog.Volume> result = new ArrayList<>();                     //所有的广告内容
        Catalog config = AdPositionCache.loadAdConfig();

        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject dataObj = dataArray.optJSONObject(i);
            String json = dataObj.toString();

            Catalog.Volume entry = JSON.parseObject(json, Catalog.Volume.class);

            // A null result means there is no config or no name match, and an empty list means a
            // match with no sections. Both are logged with different notes, and the entry goes
            // into both lists.
            ArrayList<Catalog.Section> sections = findEntriesByKey(config, entry.getName());
            if (sections != null && sections.size() > 0) {
                entry.setSections(sections);
                result.add(entry);
            } else {
                String note;
                if (sections == null) {
                    note = StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    note = StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), note);

                errorEntries.add(entry);
                result.add(entry);
            }
        }
        // The callback runs before any request is sent, so it gets the entries that still lack
        // sections. Strategies downloaded later are stored through AdPositionCache and never
        // passed to this callback.
        if (callback != null) {
            callback.onResult(result);
        }
        if (errorEntries.size() > 0) {
            /*
              去请求那些没有缓存的。
             */
            fetchUncachedStrategies(result, errorEntries);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does the same as processJsonStrategies but works on Volume objects that already exist and
     * changes them in place through setSections. For null or empty input the callback receives an
     * empty list.
     */
    @WorkerThread
    public void processStrategyList(ArrayList<Catalog.Volume> entries, ValueCallback2<List<Catalog.Volume>> callback) {
        long start = System.currentTimeMillis();
        if (entries == null || entries.size() == 0) {
            if (callback != null) {
                callback.onResult(new ArrayList<>());
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959455896L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<Catalog.Volume> errorEntries = new ArrayList<>();               //本地没有策略的广告内容
        List<Catalog.Volume> result = new ArrayList<>();                     //所有的广告内容
        Catalog config = AdPositionCache.loadAdConfig();

        for (int i = 0; i < entries.size(); i++) {
            Catalog.Volume entry = entries.get(i);

            ArrayList<Catalog.Section> sections = findEntriesByKey(config, entry.getName());
            if (sections != null && sections.size() > 0) {
                entry.setSections(sections);
                result.add(entry);
            } else {
                String note;
                if (sections == null) {
                    note = StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    note = StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), note);

                errorEntries.add(entry);
                result.add(entry);
            }
        }
        if (callback != null) {
            callback.onResult(result);
        }
        if (errorEntries.size() > 0) {
            fetchUncachedStrategies(result, errorEntries);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Searches the primary items before the secondary items, and the first name match wins even if
     * its sections are null or empty. For example, a key found in primary with no sections and in
     * secondary with two sections gives the empty primary list. key has to be non-null, because
     * equals is called on it.
     */
    private ArrayList<Catalog.Section> findEntriesByKey(Catalog config, String key) {
        long start = System.currentTimeMillis();
        if (config == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959455897L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        ArrayList<Catalog.Volume> primary = config.getPrimaryItems();
        if (primary != null && primary.size() > 0) {
            for (Catalog.Volume entry : config.getPrimaryItems()) {
                if (key.equals(entry.getName())) {
                    ArrayList<Catalog.Section> sections = entry.getSections();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1711959455897L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sections;
                }
            }
        }

        ArrayList<Catalog.Volume> secondary = config.getSecondaryItems();
        if (secondary != null && secondary.size() > 0) {
            for (Catalog.Volume entry : config.getSecondaryItems()) {
                if (key.equals(entry.getName())) {
                    ArrayList<Catalog.Section> sections = entry.getSections();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1711959455897L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sections;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455897L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * @param finalEntries 所有的广告内容
     * @param errorEntries 本地没有策略的广告内容
     */
    private void fetchUncachedStrategies(List<Catalog.Volume> finalEntries, List<Catalog.Volume> errorEntries) {
        long start = System.currentTimeMillis();
        if (errorEntries.size() == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959455896L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The latch count equals the number of entries without a strategy. An entry that already
        // has sections releases its slot at once; any other entry releases it when its request
        // reports success or failure.
        final CountDownLatch latch = new CountDownLatch(errorEntries.size());
        // Start time for the cost that the waiting task logs.
        final long tick = System.currentTimeMillis();

        for (Catalog.Volume entry : errorEntries) {
            // Copied into final locals so that each anonymous callback updates the key and ids of
            // its own entry.
            final String adPositionIds = entry.getCode();
            final String entryKey = entry.getName();

            finalEntries.add(entry);
            if (entry.getSections() != null && entry.getSections().size() > 0) {
                latch.countDown();
                continue;
            }
            /*
              没有策略内容的，就去请求服务器。
             */
            downloader.loadWithCallback(entryKey, adPositionIds, new BidCallback() {
                public void handleSuccess(String s) {
                    long callStart = System.currentTimeMillis();
                    /*
                      结束一次请求！
                     */
                    latch.countDown();
                    // Reads the downloaded file again, then either stores the converted Volume or
                    // hands the key back to the downloader if nothing usable arrived.
                    AdStrategyManager.this.updateStrategy(entryKey, adPositionIds);
                    long elapsed = System.currentTimeMillis() - callStart;
                    if (elapsed > 1711959455896L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    long callStart = System.currentTimeMillis();
                    /*
                      结束一次请求！
                     */
                    latch.countDown();
                    long elapsed = System.currentTimeMillis() - callStart;
                    if (elapsed > 1711959455896L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    long callStart = System.currentTimeMillis();
                    handleSuccess((String) o);
                    long elapsed = System.currentTimeMillis() - callStart;
                    if (elapsed > 1711959455896L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // The wait runs inside the task given to HandlerUtils.runTask, not in the request loop.
        // await gives true only if every slot was released within 30 seconds. With 3 requests and
        // 2 replies, for example, it gives false, getCount logs 1 and cost is about 30000 ms.
        HandlerUtils.runTask(() -> {
            long taskStart = System.currentTimeMillis();
            try {
                String msg = latch.await(30L, TimeUnit.SECONDS)
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                final long cost = System.currentTimeMillis() - tick;

                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{}) + latch.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (InterruptedException ignored) {
            }
            long elapsed = System.currentTimeMillis() - taskStart;
            if (elapsed > 1711959455897L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
