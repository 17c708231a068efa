/*
 * Sets up the global Universal Image Loader instance and supplies the display options used with
 * it. initImageLoader has to run before images are loaded. It installs an unlimited disk cache
 * under StorageConstants.StoragePaths.cacheDir with MD5-based file names, plus a downloader that
 * turns read failures into null streams. It then creates the cache directory. getOptions returns
 * one shared options object that caches in memory and on disk.
 */
package unnamed;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载工具类
 */
public class ImageLoadHelper {

    /**
     * Built once and shared by every caller of getOptions.
     */
    private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * 检查两项权限是否均已授予
     */
    private static boolean hasRequiredPermissions() {
        long start = System.currentTimeMillis();
        // Both checks use the application context from AppContextHolder3, and the second runs only
        // if the first permission is granted.
        boolean granted = ContextCompat.checkSelfPermission(AppContextHolder3.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AppContextHolder3.getContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long end = System.currentTimeMillis();
        if (end - start > 1711959456662L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }

    /**
     * 初始化图片加载器
     *
     * @param context 上下文
     */
    public static void initImageLoader(Context context) {
        long start = System.currentTimeMillis();
        // ImageLoader keeps the first configuration it receives, so calling this again does not
        // replace it.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(StorageConstants.StoragePaths.cacheDir), null, new Md5FileNameGenerator() {
                    // 由图片 url 生成缓存文件名
                    @Override
                    public String generate(String imageUri) {
                        long start = System.currentTimeMillis();
                        // A null or empty URI gets a fixed name from StringDecoder, so all such
                        // URIs share one cache file.
                        if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
                            // url 最后一段带有后缀时，将其拼接到文件名之后
                            Uri uri = Uri.parse(imageUri);
                            String lastPathSegment = uri.getLastPathSegment();
                            String ext;
                            if (lastPathSegment != null) {
                                ext = FileUtils2.getExtensionOrSelf(lastPathSegment);
                                // The segment counts as having a suffix when
                                // FileUtils2.getExtensionOrSelf returns something other than the
                                // segment itself. The MD5 name, a separator from StringDecoder and
                                // the full segment are then joined.
                                if (null != ext && !ext.equals(lastPathSegment)) {
                                    // lastPathSegment就是文件名加文件后缀
                                    String s = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                    long end = System.currentTimeMillis();
                                    if (end - start > 1711959456662L) {
                                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return s;
                                }
                            }
                            // Any other URI is named by its MD5 name plus a fixed suffix from
                            // StringDecoder.
                            ext = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                            long end = System.currentTimeMillis();
                            if (end - start > 1711959456662L) {
                                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return ext;
                        }
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long end = System.currentTimeMillis();
                        if (end - start > 1711959456662L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    public InputStream getStream(String imageUri, Object extra) throws IOException {
                        long start = System.currentTimeMillis();
                        InputStream s;
                        try {
                            // An IOException from the base downloader is not rethrown; the caller
                            // receives null instead.
                            s = super.getStream(imageUri, extra);
                        } catch (IOException e) {
                            long end = System.currentTimeMillis();
                            if (end - start > 1711959456662L) {
                                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1711959456662L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                })
                .build());
        // The cache directory is created only after the loader has been configured, through
        // FileUtils2.createFileInDir.
        FileUtils2.createFileInDir(StorageConstants.StoragePaths.cacheDir);
        long end = System.currentTimeMillis();
        if (end - start > 1711959456662L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same options instance on every call.
     */
    public static DisplayImageOptions getOptions() {
        long start = System.currentTimeMillis();
        DisplayImageOptions result = options;
        long end = System.currentTimeMillis();
        if (end - start > 1711959456662L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
