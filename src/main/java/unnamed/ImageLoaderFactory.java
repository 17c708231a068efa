/*
 * Static builders for Universal Image Loader parts: decoder, file-name generator, downloader,
 * displayer, memory and disk caches, and thread pools. For disk caching it picks either a limited
 * LRU cache or an unlimited one, each with a reserve directory. Memory caching defaults to one
 * eighth of the app's memory class. Executors get their threads from NamedThreadFactory, which
 * numbers pools and threads and sets a fixed priority.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoaderFactory {

    /**
     * Returns an image decoder, not a name generator; byBitmap is handed to BaseImageDecoder as
     * its logging switch.
     */
    public static ImageDecoder createNameGenerator(boolean byBitmap) {
        return new BaseImageDecoder(byBitmap);
    }

    public static DiskCache createDiskCache(Context context,FileNameGenerator fileNameGenerator, long diskCacheSize, int diskCacheFileCount) {
        // The reserve directory is used by both cache kinds, so it is worked out before choosing
        // one.
        File reserveCacheDir = getDiskCacheDir(context);
        // A positive size or a positive file count is enough for the LRU path; for example, size 0
        // with count 50 still gets an LruDiskCache.
        if (diskCacheSize > 0 || diskCacheFileCount > 0) {
            File individualCacheDir = StorageUtils.getIndividualCacheDirectory(context);
            try {
                return new LruDiskCache(individualCacheDir, reserveCacheDir, fileNameGenerator, diskCacheSize, diskCacheFileCount);
            } catch (IOException e) {
                // If LruDiskCache cannot be built, the IOException is logged and the unlimited
                // cache below is used instead.
                L.e(e);
            }
        }
        File individualCacheDir = StorageUtils.getCacheDirectory(context);

        return new UnlimitedDiskCache(individualCacheDir, reserveCacheDir, fileNameGenerator);
    }

    public static ImageDownloader createImageDownloader(Context context) {
        return new BaseImageDownloader(context);
    }



    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean isLargeHeap(Context context) {
        // Tests the largeHeap bit in the application info flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    public static FileNameGenerator createHashNameGenerator() {
        return new HashCodeFileNameGenerator();
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static Executor createTaskExecutor() {
        // Cached pool: threads are made on demand and reused; priority 5 equals
        // Thread.NORM_PRIORITY, and with an empty prefix thread names begin with the pool number.
        return Executors.newCachedThreadPool(newThreadFactory(5, ""));
    }


    public static Executor createExecutor(int threadPoolSize, int threadPriority, QueueProcessingType tasksProcessingType) {
        // LIFO uses a deque so the newest task runs first; any other type gives a plain FIFO
        // queue.
        boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
        BlockingQueue<Runnable> taskQueue =
                lifo ? new LIFOLinkedBlockingDeque<Runnable>() : new LinkedBlockingQueue<Runnable>();
        // A fixed pool with core size equal to max size and an unbounded queue, so it never grows
        // past threadPoolSize and the zero keep-alive never ends a thread.
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue, newThreadFactory(threadPriority, ""));
    }



    /** Returns the "uil-images" subfolder of the cache directory, or the cache directory itself if it cannot be created. */
    private static File getDiskCacheDir(Context context) {
        // false keeps this directory on internal storage rather than preferring external.
        File reserveCacheDir = StorageUtils.getCacheDirectory(context, false);
        File individualCacheDir = new File(reserveCacheDir, "uil-images");
        if (!individualCacheDir.exists()) {
            if (!individualCacheDir.mkdir()) {
                // If the subfolder cannot be made, files go straight into the cache directory.
                individualCacheDir = reserveCacheDir;
            }
        }
        return individualCacheDir;
    }

    public static BitmapDisplayer createDefaultDisplayer() {
        return new SimpleBitmapDisplayer();
    }


    /**
     * Default cache size = 1/8 of available app memory.
     */
    public static MemoryCache createMemoryCache(Context context, int memoryCacheSize) {
        // Only 0 triggers the computed default; any other value is passed to LruMemoryCache as
        // given.
        if (memoryCacheSize == 0) {

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = am.getMemoryClass();
            // For large-heap apps the larger memory class replaces the normal one.
            if (isHoneycombOrLater() && isLargeHeap(context)) {
                memoryClass = getLargeMemoryClassCompat(am);
            }
            // Memory class is in megabytes; for example, 64 gives 1024*1024*64/8 = 8,388,608
            // bytes.
            memoryCacheSize = 1024 * 1024 * memoryClass / 8;
        }
        return new LruMemoryCache(memoryCacheSize);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static int getLargeMemoryClassCompat(ActivityManager am) {
        return am.getLargeMemoryClass();
    }

    /**
     * Creates a thread factory.
     *
     * @param threadPriority the priority given to each created thread.
     * @param threadNamePrefix a pool number and a thread number are appended to this prefix for each thread.
     */
    private static ThreadFactory newThreadFactory(int threadPriority, String threadNamePrefix) {
        return new NamedThreadFactory(threadPriority, threadNamePrefix);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Static, so every factory made in the process draws the next pool number from it.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int priority;

        public NamedThreadFactory(int priority, String threadNamePrefix) {
            this.priority = priority;
            group = Thread.currentThread().getThreadGroup();
            // The pool number is taken once per factory, so all threads of one factory share it,
            // as in "2-thread-1", "2-thread-2".
            namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the platform default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon status from the creating thread; clearing it means pool
            // threads are never daemons.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setPriority(priority);
            return t;
        }
    }
}
