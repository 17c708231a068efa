/*
 * Builds the app's storage directory paths by joining a root directory, a separator and decoded
 * path segments. The interface's constants are decoded once, when the interface is initialized.
 * StoragePaths fills four mutable path fields from the external storage root in its static
 * initializer. refreshPaths can later rebuild all of them under the app's own documents directory,
 * so any code that reads the fields before that call sees the external-storage values.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface StorageConstants {
    /**
     * Each root is produced by StringDecoder.decode from a pair of byte arrays; interface fields
     * are implicitly static and final, so the decode runs once and the value never changes.
     */
    String encodedRoot1 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    String encodedRoot2 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    String encodedRoot3 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    String encodedRoot4 = StringDecoder.decode(new byte[]{},
        new byte[]{});
    /**
     * Joins every directory level in StoragePaths, both at class load and in refreshPaths.
     */
    String separator = Constants9.FILE_SEPARATOR;

    /**
     * Nested interface constants are decoded when PathSegments itself is first initialized, not
     * when the outer interface is.
     */
    interface PathSegments {
        String encodedSegment01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment03 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment07 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment08 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment09 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment10 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment11 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment13 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment14 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment17 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment21 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment24 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment26 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment27 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSegment28 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment29 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSegment30 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
    }

    /**
     * Decoded the same way as PathSegments, as an independent set of constants.
     */
    interface PathSegmentsSubset {
        String encodedSubset01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSubset02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSubset03 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSubset04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSubset05 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSubset06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSubset07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSubset08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedSubset09 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSubset10 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSubset11 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        String encodedSubset12 = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
    }
/**
 * Its fields are public and non-final, so refreshPaths can reassign them and any class can read
 * them directly.
 */
static class StoragePaths {
    /**
     * Starting root; refreshPaths replaces it only when it rebases the paths.
     */
    public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
    public static String baseDir;
    public static String cacheDir;
    public static String packageDir;
    public static String dataDir;

    static {
        // baseDir must be built first, because cacheDir, packageDir and dataDir are all derived
        // from it. For root R, separator S and decoded segments A and B, baseDir is R+S+A and
        // cacheDir is R+S+A+S+B.
        String str = externalRoot;
        String str2 = separator;
        baseDir = str + str2 + StringDecoder.decode(new byte[]{},
            new byte[]{});
        cacheDir = baseDir + str2 + StringDecoder.decode(new byte[]{}, 
            new byte[]{});
        // No separator is inserted between the package name and the decoded suffix, so the suffix
        // attaches directly to the name.
        packageDir = baseDir + str2 + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
            new byte[]{});
        dataDir = baseDir + str2 + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Under scoped storage without all-files access, rebase the paths onto the app's documents directory.
    @TargetApi(30)
    public static void refreshPaths(Context context) {
        // The start time is taken before the check so that the measured span covers the whole
        // refresh.
        long currentTimeMillis = System.currentTimeMillis();
        // The && short-circuits, so Environment.isExternalStorageManager, which exists only from
        // API 30, is never reached on older devices. @TargetApi only silences lint and adds no
        // runtime guard. If any condition fails, every field keeps its current value.
        if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            // FileUtils2.getAppFilesDir supplies the new root for the documents directory type.
            // The four paths below are then rebuilt in the same order and with the same segments
            // as in the static initializer.
            externalRoot = FileUtils2.getAppFilesDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            String str = externalRoot;
            String str2 = separator;
            baseDir = str + str2 + StringDecoder.decode(new byte[]{},
                new byte[]{});
            cacheDir = baseDir + str2 + StringDecoder.decode(new byte[]{}, 
                new byte[]{});
            packageDir = baseDir + str2 + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
                new byte[]{});
            dataDir = baseDir + str2 + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Elapsed milliseconds for the refresh, whichever branch was taken.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it exceeds this fixed threshold.
        if (currentTimeMillis2 > 1711959456642L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }
    }
}
}
