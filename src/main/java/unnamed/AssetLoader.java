/*
 * Resolves a URL to an input stream read from the app's bundled assets, through a shared singleton
 * that is set up by chaining init, setBasePath, setFuzzyMatch and startScan before openAsset is
 * called. In exact mode the URL path, joined under the base path when one is set, is opened
 * directly. In fuzzy mode a background thread walks the asset tree under the base path and
 * collects leaf paths relative to it. openAsset then opens the first collected entry that the URL
 * path ends with. cancel stops the walk and drops what was collected.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 从assets中读取url路径对应的文件
 * 默认只能精确匹配assets中存在的文件
 * 开启模糊匹配后，会遍历根路径下的assets目录，按url路径的结尾匹配已找到的文件
 */
public class AssetLoader {
    /**
     * Set by init; every asset lookup and open goes through it, so init must come before startScan
     * or openAsset.
     */
    private Context context;
    /**
     * Leaf asset paths relative to basePath; copy-on-write so the scan thread can add entries
     * while openAsset iterates over a snapshot.
     */
    private CopyOnWriteArraySet<String> assetPaths;
    private static volatile AssetLoader instance;
    private String basePath = "";
    private boolean cancelled = false;

    private boolean fuzzyMatch = false;

    /**
     * Double-checked locking on the volatile field creates the single instance lazily.
     */
    public static AssetLoader getInstance() {
        if (instance == null) {
            synchronized (AssetLoader.class) {
                if (instance == null) {
                    instance = new AssetLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the path set, discarding earlier scan results, and resets cancelled so a scan can
     * run again after cancel.
     */
    public AssetLoader init(Context context) {
        this.context = context;
        assetPaths = new CopyOnWriteArraySet<>();
        cancelled = false;
        return this;
    }

    /**
     * Breadth-first walk: an entry whose listing is empty is recorded as a file, and any other
     * entry is queued as a directory. An IOException ends the walk, keeping the paths already
     * recorded.
     */
    private AssetLoader scanAssets(String rootPath) {
        try {
            LinkedList<String> queue = new LinkedList<>();
            String[] assets = context.getAssets().list(rootPath);
            for (String sub : assets) {
                String subPath = rootPath + File.separator + sub;
                if (context.getAssets().list(subPath).length == 0) {
                    addPath(subPath);
                } else {
                    queue.add(subPath);
                }
            }

            // Cancellation is checked only between directories, so a directory already being
            // listed is finished first.
            while (!queue.isEmpty() && !cancelled) {
                String path = queue.removeFirst();
                String[] subAssets = context.getAssets().list(path);
                if (subAssets.length == 0) {
                    addPath(path);
                } else {
                    for (String sub : subAssets) {
                        AssetManager assetManager = context.getAssets();
                        if (assetManager.list(path + File.separator + sub).length == 0) {
                            addPath(path + File.separator + sub);
                        } else {
                            queue.add(path + File.separator + sub);
                        }
                    }
                }
            }
        } catch (IOException e) {}
        return this;
    }

    public static AssetLoader scan(AssetLoader loader, String rootPath) {
        return loader.scanAssets(rootPath);
    }

    public AssetLoader setFuzzyMatch(boolean fuzzyMatch) {
        this.fuzzyMatch = fuzzyMatch;
        return this;
    }

    public AssetLoader setBasePath(String path) {
        basePath = path;
        return this;
    }

    public AssetLoader startScan() {
        if (!fuzzyMatch) return this; //只有使用模糊匹配，才会开始遍历assets目录，这样会比较费时一点
        if (assetPaths.size() == 0) {//扫描过了，就不要再扫了
            // Runs on its own thread so the caller is not blocked; openAsset called before the
            // walk ends sees only the paths found so far.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scan(AssetLoader.this, getBasePath(AssetLoader.this));
                }
            }).start();
        }
        return this;
    }

    public static String getBasePath(AssetLoader loader) {
        return loader.basePath;
    }

    public void cancel() {
        cancelled = true;
        if (assetPaths != null && assetPaths.size() > 0) {
            assetPaths.clear();
        }
    }

    private void addPath(String path) {
        // Strips everything up to the first occurrence of basePath plus separator, e.g. basePath
        // "web" turns "web/js/app.js" into "js/app.js".
        String basePathTemp = basePath + File.separator;
        if (!TextUtils.isEmpty(basePath)) {
            int pos = path.indexOf(basePathTemp);
            if (pos >= 0) {
                path = path.substring(pos + basePathTemp.length());
            }
        }
        assetPaths.add(path);
    }

    /**
     * A path beginning with the decoded prefix loses its first character unless that is its only
     * character. A malformed URL yields "", which openAsset treats as no match.
     */
    private String extractPath(String url) {
        String path = "";
        try {
            URL temp = new URL(url);
            path = temp.getPath();
            if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (path.length() == 1) {
                    return path;
                } else {
                    path = path.substring(1);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    public InputStream openAsset(String url) {
        String path = extractPath(url);

        if (TextUtils.isEmpty(path)) return null;

        // Example: with basePath "web" and entry "js/app.js", a URL path "static/js/app.js" ends
        // with the entry, so "web/js/app.js" is opened.
        if (fuzzyMatch) {
            if (assetPaths != null) {
                for (String entry : assetPaths) {
                    if (path.endsWith(entry)) {
                        if (TextUtils.isEmpty(basePath)) return open2(entry);
                        return open2(basePath + File.separator + entry);
                    }
                }
            }
            // Null both when no entry matches and when the scan has not recorded one yet.
            return null;
        } else {
            if (TextUtils.isEmpty(basePath)) return open2(path);
            return open2(basePath + File.separator + path);
        }
    }

    /**
     * Returns null on any IOException, so callers get null rather than an exception; a returned
     * stream belongs to the caller to close.
     */
    public InputStream open2(String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
