/*
 * Supplies download destination files under a subfolder of the app's cache, preferring external
 * cache storage and falling back to internal storage when external is unavailable.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CacheFileProvider extends BaseFileProvider {

    private File getCacheDir() {
        Context context = AppManager.getContext();
        File externalDir = context.getExternalCacheDir();
        if (externalDir == null) {
            externalDir = context.getCacheDir();
        }

        return new File(externalDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File getCacheFile(DownloadRequest request) {
        File cacheDir = getCacheDir();
        // Each call deletes the whole subfolder and recreates it, so any file handed out by an
        // earlier call to either method is removed.
        FileUtils3.deletePath(getCacheDir().getAbsolutePath());
        cacheDir.mkdirs();

        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getFileName());
    }

    @Override
    public File getTempFile(DownloadRequest request) {
        File cacheDir = getCacheDir();
        FileUtils3.deletePath(getCacheDir().getAbsolutePath());
        cacheDir.mkdirs();

        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getFileName());
    }
}
