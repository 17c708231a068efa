/*
 * Installs itself as the process-wide default uncaught exception handler and turns each crash, or
 * each throwable reported by hand, into a properties-style report file on external storage.
 * handleException fills one shared Properties object with package, build, storage, memory and
 * display values, the caller's custom data and the full stack trace with its causes. saveReport
 * then writes that object through storeProperties. After a real crash, uncaughtException either
 * hands the throwable to the handler that was in place before register, or logs it and restarts
 * the process. register must run first, because data collection and the restart both use the
 * Context it stores.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by getInstance and then kept for the life of the process, so reportProperties
     * and customData carry over from one report to the next.
     */
    private static CrashReporter instance;

    /**
     * Each key below is decoded once when the class loads and used as a property name in the
     * report. The marker strings are searched for in stack traces by saveReport.
     */
    private static final String logTag = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String versionNameKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String versionCodeKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String reservedKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String packageNameKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String filesDirKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String modelKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String osVersionKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String boardKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String brandKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String deviceKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String displayKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String fingerprintKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String hostKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String buildIdKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String deviceModelKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String productInfoKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String tagsKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String typeKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String userKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String totalStorageKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String availStorageKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String logsKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String stackTraceKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String crashMarker = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String secondaryCrashMarker = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String toastMarker = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String deviceIdKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String densityKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String maxMemoryKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    /**
     * These public values can be read by other classes. reportPrefix and reportSuffix frame saved
     * file names, and customFlagKey marks reports made through reportSilentException.
     */
    public static final String extraKeyOne = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String customFlagKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String reportPrefix = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String reportSuffix = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String extraKeyTwo = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    private static final int maxReports = 5;

    /**
     * Captured by register before this object replaces it. It is reinstalled by
     * restorePreviousHandler and called directly in SILENT mode, so SILENT crashes need register
     * to have run.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private Context context;
    /**
     * Never cleared, so every report reuses it. collectDeviceInfo overwrites most keys each time,
     * but any key it does not set, such as customFlagKey, stays in later reports.
     */
    private Properties reportProperties = new Properties();
    /**
     * Public and filled through putCustomData. formatCustomData writes one line per entry under
     * logsKey in each report.
     */
    public Map<String, String> customData = new HashMap<>();
    /**
     * Used when handleException is given a null mode, and checked by uncaughtException to decide
     * between delegating and restarting.
     */
    private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;
    private Bundle extras = new Bundle();
    /**
     * Null until the first getReportDirectory call, which builds the path and caches it here.
     */
    private String reportDirectory = null;

    /**
     * Static, so every instance shares it. postReport reads it, so setReportUrl must be called
     * before any post.
     */
    private static Uri reportUrl;

    /**
     * Both flags are cleared by handleException before each save and set by saveReport from
     * markers in the stack trace. While either is set, the mode-based follow-up is skipped.
     */
    private boolean hasFatalFlag = false;
    private boolean hasToastFlag = false;

    /**
     * Synchronized so that threads racing on the first call still create only one instance.
     */
    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * Builds the file name from the cached directory, reportPrefix (only when customFlagKey is
     * present), a decoded fragment, the current time in milliseconds and reportSuffix. For
     * example, a time of 1234 gives directory + prefix + fragment + 1234 + suffix. Returns that
     * path, or null after logging when any step throws.
     */
    private String saveReport() {
        try {
            Logger3.debug(logTag, StringDecoder.decode(
                    new byte[]{}, new byte[]{}));

            long timeStamp = System.currentTimeMillis();
            String propertyValue = reportProperties.getProperty(customFlagKey);
            String reportName = getReportDirectory() + (propertyValue != null ? reportPrefix : "") +
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + timeStamp + reportSuffix;
            File reportFile = new File(reportName);
            // Opened in append mode, so a second report in the same millisecond adds its lines to
            // the same file instead of replacing it.
            FileOutputStream crashDataStream = new FileOutputStream(reportFile, true);

            Logger3.infoWithObject(logTag, reportName, this);

            // handleException stores the stack trace just before calling this method, so the
            // property is present on that path.
            String stackTrace = reportProperties.getProperty(stackTraceKey);
            // The fatal flag needs both markers. The toast marker is only checked when the pair is
            // not both present.
            if (stackTrace.contains(crashMarker) && stackTrace.contains(secondaryCrashMarker)) {
                hasFatalFlag = true;
            } else if (stackTrace.contains(toastMarker)) {
                hasToastFlag = true;
            }
            // replaceAll treats the decoded text as a regular expression and turns each match into
            // a newline. The result is written back so the saved file holds the reformatted trace.
            String formattedStackTrace = stackTrace.replaceAll(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), "\n");
            reportProperties.setProperty(stackTraceKey, formattedStackTrace);

            // The stream is flushed and closed here, after storeProperties, because
            // storeProperties only flushes its writer and leaves the stream open.
            storeProperties(crashDataStream, reportProperties);
            crashDataStream.flush();
            crashDataStream.close();

            return reportName;
        } catch (Exception exception) {
            Logger3.errorWithThrowable(logTag, StringDecoder.decode(
                    new byte[]{}, new byte[]{}), exception);
            return null;
        }
    }

    /**
     * Hands the path to FileUtils4 to read the file and to take its last path segment.
     */
    private void deliverReport(Context context, String reportPath) {
        FileUtils4.readFile(reportPath);
        FileUtils4.getLastSegment(reportPath);
    }

    /**
     * Called by handleException with null data after a SILENT or TOAST report that carries neither
     * marker flag.
     */
    public void onReportSent(Context context, String reportData) {
        // Empty by default; subclasses may override
    }

    /**
     * Total size of the data partition in bytes: block count times block size. For example, 1000
     * blocks of 4096 bytes give 4,096,000. blockSize is held as a long, so the product is computed
     * in long arithmetic.
     */
    public static long getTotalStorageSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        return stat.getBlockCount() * blockSize;
    }

    /**
     * Static bridge that lets ReportThread write the outer instance's context. It returns the same
     * context it was given.
     */
    public static Context setContext(CrashReporter instance, Context context) {
        instance.context = context;
        return context;
    }

    /**
     * Adds three fixed entries to the given properties, one of them with an empty value, and posts
     * them as a form to reportUrl. reportUrl must be non-null here.
     */
    private static void postReport(Context context, Properties reportProperties) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        reportProperties.put(StringDecoder.decode(
                new byte[]{}, new byte[]{}), StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        reportProperties.put(StringDecoder.decode(
                new byte[]{}, new byte[]{}), "");
        reportProperties.put(StringDecoder.decode(
                new byte[]{}, new byte[]{}), StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        URL postUrl = new URL(reportUrl.toString());
        Logger3.debug(logTag, StringDecoder.decode(
                new byte[]{}, new byte[]{}) + postUrl.toString());
        HttpFormPoster.postForm(reportProperties, postUrl);
    }

    /**
     * Free space on the data partition in bytes, computed the same way as getTotalStorageSize but
     * from the available block count.
     */
    public static long getAvailableStorageSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        return stat.getAvailableBlocks() * blockSize;
    }

    /**
     * Puts package, build and runtime values into reportProperties. If any call throws, collection
     * stops, the error is logged, and the keys already written stay in place.
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                // A null versionName is replaced by a decoded placeholder so the key always gets a
                // value.
                reportProperties.put(versionNameKey, pi.versionName == null ? StringDecoder.decode(
                        new byte[]{}, new byte[]{}) : pi.versionName);
                reportProperties.put(versionCodeKey, "" + pi.versionCode);
            } else {
                reportProperties.put(packageNameKey, StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
            // Always runs, so it replaces the placeholder the else branch wrote under the same
            // key.
            reportProperties.put(packageNameKey, context.getPackageName());
            reportProperties.put(modelKey, Build.MODEL);
            reportProperties.put(osVersionKey, Build.VERSION.RELEASE);
            reportProperties.put(boardKey, Build.BOARD);
            reportProperties.put(brandKey, Build.BRAND);
            reportProperties.put(deviceKey, Build.DEVICE);
            reportProperties.put(displayKey, Build.DISPLAY);
            reportProperties.put(fingerprintKey, Build.FINGERPRINT);
            reportProperties.put(hostKey, Build.HOST);
            reportProperties.put(buildIdKey, Build.ID);
            reportProperties.put(deviceModelKey, Build.MODEL);

            // The product entry joins Build.PRODUCT, two decoded fragments and the version code
            // that AppUtils2 returns for this package.
            int versionCode = AppUtils2.getVersionCode(context, context.getPackageName());
            reportProperties.put(productInfoKey, Build.PRODUCT + StringDecoder.decode(
                    new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode);

            reportProperties.put(tagsKey, Build.TAGS);
            reportProperties.put(timeKey, "" + Build.TIME);
            reportProperties.put(typeKey, Build.TYPE);
            reportProperties.put(userKey, Build.USER);
            reportProperties.put(totalStorageKey, "" + getTotalStorageSize());
            reportProperties.put(availStorageKey, "" + getAvailableStorageSize());
            reportProperties.put(filesDirKey, context.getFilesDir().getAbsolutePath());

            // Uses the stored field rather than the argument. A null memory text is replaced by a
            // decoded placeholder.
            String deviceInfo = new MemoryMonitor(this.context).getMemoryInfoText();
            if (deviceInfo != null) {
                reportProperties.put(deviceIdKey, deviceInfo);
            } else {
                reportProperties.put(deviceIdKey, StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }

            reportProperties.put(densityKey, String.valueOf(context.getResources().getDisplayMetrics().density));
            // Converts the maximum heap from bytes to whole megabytes. For example, 268435456
            // bytes / 1024 / 1024 gives 256, which is followed by a decoded suffix.
            reportProperties.put(maxMemoryKey, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Logger3.errorWithThrowable(logTag, StringDecoder.decode(
                    new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * The path is the external storage root, a decoded fragment, the configured subdirectory and
     * two more fragments. Missing directories are created only on the first call, and later calls
     * return the cached string without checking the directory again.
     */
    private String getReportDirectory() {
        if (reportDirectory == null) {
            reportDirectory = Environment.getExternalStorageDirectory() +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});

            String subDirectory = AppContextProvider.getInstance().getConfig().getSubDirectory();

            reportDirectory = reportDirectory + subDirectory + StringDecoder.decode(
                    new byte[]{}, new byte[]{});

            reportDirectory = reportDirectory + StringDecoder.decode(
                    new byte[]{}, new byte[]{});

            File reportDir = new File(reportDirectory);
            if (!reportDir.exists()) {
                reportDir.mkdirs();
            }
        }
        return reportDirectory;
    }

    /**
     * Static entry point that ReportThread uses to reach the private deliverReport.
     */
    public static void uploadReport(CrashReporter instance, Context context, String content) {
        instance.deliverReport(context, content);
    }

    /**
     * Each entry becomes key, decoded separator, value and a newline, in the HashMap's unspecified
     * order. An empty map gives an empty string.
     */
    private String formatCustomData() {
        String result = "";
        for (Map.Entry<String, String> entry : customData.entrySet()) {
            result = result + entry.getKey() + StringDecoder.decode(
                    new byte[]{}, new byte[]{}) + entry.getValue() + "\n";
        }
        return result;
    }

    /**
     * Static accessor that ReportThread uses to read the outer instance's context.
     */
    public static Context getContext(CrashReporter instance) {
        return instance.context;
    }

    /**
     * Resolves each name from listReportFiles against the internal files directory and deletes
     * that file. Nothing happens when the list is null.
     */
    public void deleteOldReports() {
        String[] reportFiles = listReportFiles();
        if (reportFiles != null) {
            for (String fileName : reportFiles) {
                new File(context.getFilesDir(), fileName).delete();
            }
        }
    }

    /**
     * Writes a decoded header, the current date and a line separator, then one raw key=value line
     * per entry without the escaping Properties.store would apply. Keys and values are cast to
     * String, so a non-String entry throws ClassCastException. A null properties object writes
     * nothing. The writer is flushed but not closed, so the caller still owns the stream.
     */
    public synchronized void storeProperties(OutputStream outputStream, Properties properties) throws IOException {
        if (properties == null) return;

        String lineSeparator = System.getProperty(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        // Falls back to a single newline when the system property lookup returns null.
        if (lineSeparator == null) lineSeparator = "\n";

        StringBuilder lineBuilder = new StringBuilder(200);
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        writer.write(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        writer.write(new Date().toString());
        writer.write(lineSeparator);

        // Entries come out in the Hashtable's internal order, not in the order they were added.
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            lineBuilder.append((String) entry.getKey());
            lineBuilder.append('=');
            lineBuilder.append((String) entry.getValue());
            lineBuilder.append(lineSeparator);

            writer.write(lineBuilder.toString());
            // Clears the builder so it can be reused for the next line without allocating a new
            // one.
            lineBuilder.setLength(0);
        }
        writer.flush();
    }

    /**
     * Synchronized on the instance while writing a static field. It must be called before
     * postReport runs.
     */
    public synchronized void setReportUrl(Uri url) {
        reportUrl = url;
    }

    /**
     * A null mode falls back to reportingMode, and a null throwable is replaced by a new Exception
     * with a decoded message. The order is fixed: device info and custom data first, then the
     * stack trace, then the flag reset, then saveReport, which reads everything set before it.
     */
    public void handleException(Throwable throwable, ReportingInteractionMode mode) {
        if (mode == null) {
            mode = reportingMode;
        }
        if (throwable == null) {
            throwable = new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        collectDeviceInfo(context);
        reportProperties.put(logsKey, formatCustomData());

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The message comes first. Writer.append writes the text "null" when getMessage returns
        // null.
        printWriter.append(throwable.getMessage());
        throwable.printStackTrace(printWriter);
        Logger3.getStackTraceString(throwable);

        // printStackTrace already prints the cause chain as Caused by sections. This loop then
        // prints each cause again as its own full trace.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        reportProperties.put(stackTraceKey, stringWriter.toString());
        printWriter.close();

        // Cleared here so the flags describe only the report that saveReport is about to write.
        hasFatalFlag = false;
        hasToastFlag = false;

        String reportFileName = saveReport();
        Logger3.infoWithObject(logTag, reportFileName, this);

        // Only SILENT or TOAST reports without marker flags call onReportSent. NOTIFICATION
        // reports and reports carrying a flag take no further action.
        if (hasFatalFlag || hasToastFlag) {
            // No action needed
        } else if (mode == ReportingInteractionMode.SILENT || mode == ReportingInteractionMode.TOAST) {
            onReportSent(context, null);
        } else if (mode == ReportingInteractionMode.NOTIFICATION) {
            // No action needed
        }
    }

    /**
     * Does nothing when register never captured a handler, which leaves this object installed.
     */
    public void restorePreviousHandler() {
        if (previousHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }

    public void setReportingMode(ReportingInteractionMode mode) {
        reportingMode = mode;
    }

    public void setExtras(Bundle bundle) {
        extras = bundle;
    }

    /**
     * Starts a new ReportThread without setting its path or file name, so run passes a null path
     * to uploadReport.
     */
    public void startSending() {
        new ReportThread().start();
    }

    /**
     * Returns null when there is no context or files directory. Otherwise it returns the names in
     * the internal files directory that end with a decoded suffix.
     */
    public String[] listReportFiles() {
        if (context == null) return null;
        File filesDir = context.getFilesDir();
        if (filesDir == null) return null;

        return filesDir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
        });
    }

    public void putCustomData(String key, String value) {
        customData.put(key, value);
    }

    public void reportException(Throwable throwable) {
        handleException(throwable, reportingMode);
    }

    /**
     * Sets customFlagKey before saving so that saveReport adds reportPrefix to the file name. The
     * key stays in reportProperties for later reports too.
     */
    public void reportSilentException(Throwable throwable) {
        reportProperties.put(customFlagKey, StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        handleException(throwable, ReportingInteractionMode.SILENT);
    }

    /**
     * Returns true for an empty array, and false as soon as any name lacks reportPrefix.
     */
    public boolean allPrefixed(String[] fileNames) {
        for (String fileName : fileNames) {
            if (!fileName.startsWith(reportPrefix)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The current default handler is read before this object replaces it, and the context is
     * stored for later collection and restart.
     */
    public void register(Context context) {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    /**
     * The previous handler is put back first, so a crash during reporting goes to it, and any
     * exception from reporting is swallowed. TOAST mode then blocks the crashing thread for 4000
     * ms. SILENT mode passes the throwable to previousHandler. Every other mode logs the app label
     * and message and then restarts the process.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            restorePreviousHandler();
            reportException(throwable);
        } catch (Exception e) {
            // Ignore exception
        }

        if (reportingMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                Logger3.errorWithThrowable(logTag, StringDecoder.decode(
                        new byte[]{}, new byte[]{}), e);
            }
        }

        if (reportingMode == ReportingInteractionMode.SILENT) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                CharSequence appName = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).loadLabel(context.getPackageManager());
                Logger3.errorWithThrowable(logTag, appName + StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + throwable.getMessage(), throwable);
            } catch (PackageManager.NameNotFoundException e) {
                Logger3.errorWithThrowable(logTag, StringDecoder.decode(
                        new byte[]{}, new byte[]{}), e);
            } finally {
                // Always log the process id and restart the app
                Logger3.infoWithObject(logTag, StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + android.os.Process.myPid(), this);
                // Placed in finally so the restart also happens when the label lookup throws
                // NameNotFoundException.
                ProcessPhoenix.triggerRebirth(context);
            }
        }
    }

    /**
     * Worker thread that sends one saved report through uploadReport, using the outer instance's
     * context.
     */
    public final class ReportThread extends Thread {

        private String fileName = null;
        private String reportPath = null;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Sets the outer context only when none is set yet, so an existing context is never
         * replaced.
         */
        public void ensureContext(Context context) {
            if (CrashReporter.getContext(CrashReporter.this) == null) {
                CrashReporter.setContext(CrashReporter.this, context);
            }
        }

        public void setReportPath(String reportPath) {
            this.reportPath = reportPath;
        }

        /**
         * Any exception from the upload is caught and logged, so it never escapes the thread.
         */
        @Override
        public void run() {
            try {
                CrashReporter.uploadReport(CrashReporter.this, CrashReporter.getContext(CrashReporter.this), reportPath);
            } catch (Exception e) {
                Logger3.errorWithObject(StringDecoder.decode(
                        new byte[]{}, new byte[]{}), "", this);
            }
        }

    }
}
