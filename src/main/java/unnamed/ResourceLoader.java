/*
 * Downloads a file per key over HTTP into locations supplied by an AdStrategyManager and reports
 * file paths through BidCallback. The shared set loadingKeys stops a second download of a key
 * while one is in flight. The BidCallbacks that load and loadWithCallback pass to download remove
 * the key on both success and failure. load forces a refresh by deleting any cached file and is
 * throttled per key by lastLoadTimes, while loadWithCallback returns a cached file's path when one
 * exists and downloads otherwise. download runs on OkHttp's async queue, so results arrive on
 * another thread.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class ResourceLoader {

    // Minimum time between two reloads of the same key
    public static final int TIMEOUT_MS = 300000;

    /**
     * Supplies cached files, deletes them and names the file each download is written to.
     */
    private final AdStrategyManager cache;

    /**
     * Keys with a download in flight. The set is synchronized because removals happen on OkHttp
     * callback threads while adds happen on the caller's thread.
     */
    private final Set<String> loadingKeys;

    /**
     * Holds the start time of the last load() per key; only load() reads or writes it, and no
     * entry is removed in this class.
     */
    private final Map<String, Long> lastLoadTimes;

    public ResourceLoader(AdStrategyManager strategyManager) {
        cache = strategyManager;
        loadingKeys = Collections.synchronizedSet(new HashSet<>());
        lastLoadTimes = new HashMap<>();
    }

    /**
     * Starts a forced reload for key unless one is already in flight or the last one started less
     * than TIMEOUT_MS ago. Either refusal returns silently, with no callback.
     */
    public void load(final String key, String url) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loadingKeys.contains(key)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711959455898L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Long l = lastLoadTimes.get(key);
        // A key never loaded counts as time 0, so its first call passes the throttle. A key loaded
        // 120000 ms ago gives 120000 < 300000 and is skipped.
        long longValue = l != null ? l : 0L;
        if (System.currentTimeMillis() - longValue < TIMEOUT_MS) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1711959455898L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The time is stored before the download starts, so a failed download still blocks a new
        // load of that key for the full interval.
        lastLoadTimes.put(key, System.currentTimeMillis());
        loadingKeys.add(key);
        // Any existing cached file is deleted before the download, so this path fetches anew
        // instead of reusing it.
        File cachedFile = cache.getCachedFile(key);
        if (cachedFile != null) {
            cache.deleteFile(cachedFile);
        }
        // These callbacks only clear the in-flight mark; the downloaded path is not passed on.
        download(key, url, new BidCallback<String>() {
            @Override
            public void onSuccess(String data) {
                long currentTimeMillis = System.currentTimeMillis();
                finish(data);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455897L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // onSuccess delegates here to remove the key, so later calls are no longer refused as
            // in flight.
            public void finish(String data) {
                long currentTimeMillis = System.currentTimeMillis();
                ResourceLoader.getLoadingKeys(ResourceLoader.this).remove(key);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455897L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String str) {
                long currentTimeMillis = System.currentTimeMillis();
                ResourceLoader.getLoadingKeys(ResourceLoader.this).remove(key);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455897L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1711959455898L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serves key from the cache when possible, otherwise downloads it and reports the file path.
     * Unlike load, it has no time throttle and does not delete cached files.
     */
    public void loadWithCallback(final String key, String downloadUrl, final BidCallback<String> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        File cachedFile = cache.getCachedFile(key);
        // A cached hit calls back synchronously, on the caller's thread, with the absolute path.
        if (cachedFile != null) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onSuccess(cachedFile.getAbsolutePath());
            }
        } else if (loadingKeys.contains(key)) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711959455898L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // Marking the key before downloading keeps further calls for it from starting
            // duplicate requests.
            loadingKeys.add(key);
            download(key, downloadUrl, new BidCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    long currentTimeMillis = System.currentTimeMillis();
                    finish(data);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1711959455897L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void finish(String data) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The key is removed before callback runs, so the callback may start a new
                    // load for the same key without being refused.
                    ResourceLoader.getLoadingKeys(ResourceLoader.this).remove(key);
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1711959455897L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ResourceLoader.getLoadingKeys(ResourceLoader.this).remove(key);
                    // The error text from download is passed through unchanged.
                    if (callback != null) {
                        callback.onFailure(str);
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1711959455897L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1711959455898L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches url asynchronously and writes the body to the strategy file for key. callback
     * receives the file's absolute path on success or a message on failure, on an OkHttp thread
     * rather than the caller's.
     */
    private void download(final String key, String url, final BidCallback<String> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkClient.getHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                long currentTimeMillis = System.currentTimeMillis();
                if (callback != null) {
                    // Connection-level failures hand over the exception's message, which may be
                    // null.
                    callback.onFailure(iOException.getMessage());
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455898L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long currentTimeMillis = System.currentTimeMillis();
                // The target file comes from the manager, reached through the static accessor
                // because this runs inside an anonymous class.
                File strategyFile = ResourceLoader.getCache(ResourceLoader.this).getStrategyFile(key);
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyFile.getAbsolutePath());
                BufferedSink bufferedSink = null;
                String message = null;
                boolean success = false;
                try {
                    try {
                        // A non-2xx response becomes an IOException carrying the status code, so
                        // it takes the same failure path as write errors. A 404 gives the message
                        // "404".
                        if (!response.isSuccessful()) throw new IOException(String.valueOf(response.code()));
                        bufferedSink = Okio.buffer(Okio.sink(strategyFile));
                        bufferedSink.writeAll(response.body().source());
                        // Closing inside the try flushes buffered bytes before success is set, so
                        // a flush error is reported as failure.
                        bufferedSink.close();
                        success = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = e.getMessage();
                    }
                } catch (Throwable th) {
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1711959455898L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
                // Closing an already closed sink does nothing
                if (bufferedSink != null) {
                    bufferedSink.close();
                }
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(strategyFile.getAbsolutePath());
                    } else {
                        // The failure text is a decoded prefix followed by the caught message,
                        // which can print as "null".
                        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1711959455898L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455898L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor the anonymous callbacks use to reach the manager.
     */
    public static AdStrategyManager getCache(ResourceLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStrategyManager adStrategyManager = loader.cache;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455898L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStrategyManager;
    }

    /**
     * Returns the live set itself, so removals by callers change this loader's in-flight state.
     * The raw return type drops the String element type.
     */
    public static Set getLoadingKeys(ResourceLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<String> set = loader.loadingKeys;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959455898L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }
}
