/*
 * Maps a download request to a file inside a named cache directory, using external cache storage
 * when present and internal cache storage otherwise. Both file getters build a name from the
 * request name, create the directory, and return a File in it, while cleanup of older files runs
 * on the shared ThreadPoolManager executor.
 */
package unnamed;

import java.io.File;

public class CacheFileNamer extends BaseFileProvider {
    private final String cacheDirName;

    public CacheFileNamer(String path) {
        cacheDirName = path;
    }

    // Returns the cache directory and deletes, in the background, every other file in it
    private File prepareDirectory(String currentFileName) {
        final File cacheRoot = getCacheRoot(cacheDirName);
        // The listing and deletion run later on the executor, so they may finish after the file is
        // returned; subdirectories are never removed.
        ThreadPoolManager.getInstance().getExecutor().execute(() -> {
            final File[] files = cacheRoot.listFiles();

            if (files != null) {
                for (final File file : files) {
                    if (!file.isDirectory() && !file.getName().equals(currentFileName)) {
                        file.delete();
                    }
                }
            }
        });
        return cacheRoot;
    }

    public static String getFolderName(String pkgName) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + pkgName;
    }

    public static File getCacheRoot(String cacheFolder) {
        File cacheFile = AppManager.getApplication().getExternalCacheDir();
        if (cacheFile == null) {
            cacheFile = AppManager.getApplication().getCacheDir();
        }
        // The directory is the cache root's absolute path plus a decoded suffix, with cacheFolder
        // as its child.
        cacheFile = new File(cacheFile.getAbsolutePath() + StringDecoder.decode(new byte[]{},
                new byte[]{}), cacheFolder);
        return cacheFile;
    }

    public static String getFileName(String pkgName) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + pkgName;
    }

    @Override
    public File getResourceFile(DownloadRequest request) {
        File folder = prepareDirectory(getFolderName(request.getName()));
        // mkdirs runs on the caller's thread, so the directory exists before the returned File is
        // used.
        folder.mkdirs();
        return new File(folder, getFolderName(request.getName()));
    }

    @Override
    public File getDataFile(DownloadRequest request) {
        File folder = prepareDirectory(getFileName(request.getName()));
        folder.mkdirs();
        return new File(folder, getFileName(request.getName()));
    }

}
