/*
 * Measures and clears the app's cached data. getCacheSizeText and clearCacheDir both use a path
 * built by appending two decoded strings to the application cache directory. calculateSize walks
 * that tree and sums file lengths, and formatSize turns the byte total into text with a unit
 * suffix. deleteRecursive removes the same tree bottom-up. The two Glide methods clear the image
 * library's disk and memory caches, each on the thread Glide requires. No state is kept between
 * calls, so the methods can be called in any order.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * 数据清理管理
 */
public class CacheManager2 {

    /**
     * 递归计算目录大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    private long calculateSize(File f) throws Exception {
        // Holds the running total for this level, including sizes returned by recursive calls for
        // subdirectories.
        long size = 0;
        File fLists[] = null;
        try {
            // listFiles returns null when f is not a directory or cannot be read, so a plain file
            // or a missing path yields 0.
            fLists = f.listFiles();
            if (fLists != null) {
                for (File aList : fLists) {
                    if (aList.isDirectory()) {
                        size = size + calculateSize(aList);
                    } else {
                        size = size + aList.length();
                    }
                }
            }
        } catch (Exception e) {
            // The catch sits outside the loop, so any exception ends the walk and returns the
            // partial total summed so far.
            e.printStackTrace();
        }
        return size;

    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param path
     * @return
     */
    private boolean deleteRecursive(String path, boolean justFiles) {
        // Children are always deleted with justFiles set to true, so the flag only decides whether
        // the top-level path itself is removed.
        try {
            File f = new File(path);
            if (f.isDirectory()) {
                File files[] = f.listFiles();
                // If listFiles returns null here, the loop throws NullPointerException, which the
                // catch turns into a false result.
                for (File file : files) {
                    deleteRecursive(file.getAbsolutePath(), true);
                }
            }
            // Children go first so that a directory is already empty when its own deletion is
            // attempted. File.delete fails on a non-empty directory, so a directory is removed
            // only after all its entries are gone. The results of delete are ignored, so true
            // means only that no exception occurred.
            if (justFiles) {
                if (!f.isDirectory()) {
                    f.delete();
                } else if (f.listFiles().length == 0) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    private static String formatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit whose value is below 1, showing
        // the previous unit. For example, 1536 bytes gives 1.5 KB and about 0.0015 MB, so the
        // result is "1.50" plus the suffix. Below 1024 bytes the raw double is printed, e.g.
        // "512.0".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString hands BigDecimal the short decimal form of the double, which is then
            // rounded half-up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{});

        }

        // This is the last unit, so values of 1024 TB and above are still shown in terabytes.
        BigDecimal result4 = new BigDecimal(teraBytes);

        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{},
                new byte[]{});

    }

    /**
     * 获取缓存大小
     *
     * @return
     */
    public String getCacheSizeText(Application application) {
        // This default is returned when building the path or formatting throws.
        String cacheSizeStr = StringDecoder.decode(new byte[]{},new byte[]{});
        try {
            File cacheDir = new File(
                    application.getCacheDir()
                            + StringDecoder.decode(new byte[]{},new byte[]{})
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            cacheSizeStr = formatSize(calculateSize(cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSizeStr;
    }

    /**
     * 清除磁盘缓存
     *
     * @return
     */
    public boolean clearDiskCache2(final Application application) {
        try {
            // Glide's clearDiskCache must not run on the main thread. On the main looper it is
            // moved to a new thread, and true is returned before clearing finishes.
            if (Looper.myLooper() == Looper.getMainLooper() ) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(application).clearDiskCache();
                    }
                }).start();
            } else{
                // The caller is already off the main thread, so clearing runs synchronously.
                Glide.get(application).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 清除内存缓存
     *
     * @return
     */
    public boolean clearMemoryCache(Application application) {
        try{
            // Glide's clearMemory must run on the main thread. From any other thread nothing is
            // cleared and false is returned.
            if (Looper.myLooper() == Looper.getMainLooper() ) {
                Glide.get(application).clearMemory();
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 清除缓存目录下的数据
     *
     * @param application
     */
    public boolean clearCacheDir(Application application) {
        // justFiles is true, so the target directory itself is deleted once it is empty.
        return deleteRecursive(application.getCacheDir()
                        + StringDecoder.decode(new byte[]{},new byte[]{})
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{})
                , true);
    }
}
