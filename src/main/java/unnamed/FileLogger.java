/*
 * Writes text logs to shared storage, mainly crash reports captured in debug builds.
 * reportDeviceLog registers a crash callback that picks a write path by API level. On API 29 and
 * above it writes through MediaStore into a folder under Downloads; below that it appends to a
 * file under external storage. Both paths stamp each entry with a decoded header and the current
 * date. Every write swallows its exceptions, so a failed log never reaches the caller.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

/**
 * 文件日志记录
 *
 */

public class FileLogger {


    private static final int BUFFER_SIZE = 512 * 1024;


    public FileLogger() {
    }

    /**
     * The holder class loads on the first getInstance call, so INSTANCE is created lazily and
     * without locking; the public constructor still allows separate instances.
     */
    public static class SingletonHolder {
        private static final FileLogger INSTANCE = new FileLogger();

        private SingletonHolder() {
        }

        public static FileLogger getInstance() {
            return INSTANCE;
        }
    }

    public static FileLogger getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 构造文件名，并写入文件
     */
    private void writeFile(String data) {
        // The file name embeds the current time in milliseconds, so calls usually create a new
        // file; because the stream opens in append mode, two calls in the same millisecond add to
        // one file rather than overwrite it.
        try {
            // 构造文件名
            String path = Environment.getExternalStorageDirectory() + File.separator + ConfigKeys.APP_DIR_NAME + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            File file = new File(path);
            FileUtils.createOrExistsFile(file);
            FileOutputStream fos = new FileOutputStream(file, true);
            // 构造数据并写入
            final String log = data.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            // The text written has had each match of a decoded regular expression replaced by a
            // newline.
            writeEntry(fos, log);
            fos.flush();
            fos.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Android 10 外部存储分区作用范围，仅允许使用MediaStore 接口写入媒体文件到公共目录
     *
     * @param data
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void writeToDownloads(String data) {
        // The same millisecond-stamped name is used, passed twice to MediaStoreUtils together with
        // a subfolder of Downloads.
        final String relativePath = Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigKeys.APP_DIR_NAME + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        final String fileNameAndSuffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            Uri logUri = MediaStoreUtils.getOrInsertDownloadUri(fileNameAndSuffix, fileNameAndSuffix, relativePath,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null URI means nothing is written and no error is reported.
            if (logUri != null) {
                ContentResolver logContentResolver = SystemUtils.getAppContext().getContentResolver();
                OutputStreamWriter writer = new OutputStreamWriter(
                        new BufferedOutputStream(logContentResolver.openOutputStream(logUri)), StandardCharsets.UTF_8);
                // Writes header, date, newline and data as UTF-8; the finally block closes the
                // writer even when a write fails, which also closes the stream it wraps.
                try {
                    writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    writer.write(new Date().toString());
                    writer.write("\n");
                    writer.write(data);
                    writer.flush();
                } catch (IOException ignored) {
                } finally {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }

                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Only flushes the writer and never closes it, because the writer buffers encoded characters
     * and the caller closes the underlying stream itself. Null data writes nothing, not even the
     * header.
     */
    private void writeEntry(OutputStream os, String data) throws IOException {
        if (data == null) {
            return;
        }
        // The line separator comes from a system property and falls back to a newline if that
        // property is missing.
        String sep = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sep == null) {
            sep = "\n";
        }
        // 写入log文件
        OutputStreamWriter osw = new OutputStreamWriter(os, StringDecoder.decode(new byte[]{}, new byte[]{}));
        osw.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        osw.write(new Date().toString());
        osw.write(sep);
        osw.write(data);
        osw.flush();
    }

    public static void logToFile(FileLogger fileLogger, String data) {
        fileLogger.writeFile(data);
    }

    public static void logToDownloads(FileLogger logger, String desc) {
        logger.writeToDownloads(desc);
    }

    public void reportDeviceLog(String sdkID, String accessID, String accessKey) {
        CrashReportHelper.initCrashReport(
                SystemUtils.getAppContext(),
                sdkID,
                DeviceUtils.getDeviceId(SystemUtils.getAppContext()),
                Build.MODEL,
                accessID,
                accessKey,
                DebugConfig.isDebug(),
                new CrashReportHelper.CrashCallback() {
                    @Override
                    public Map<String, String> onCrashHandleStart2(int type, String err1, String err2, String err3) {
                        // Files are written only in debug builds; otherwise the callback just
                        // returns null.
                        if (DebugConfig.isDebug()) {
                            final String errorLog = err1 + "\n" +
                                    err2 + "\n" +
                                    err3 + "\n";
                            // From API 29 the MediaStore path is used, as the comment on
                            // writeToDownloads explains; older versions write the file path
                            // directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                logToDownloads(FileLogger.this, errorLog);
                            } else {
                                logToFile(FileLogger.this, errorLog);
                            }
                        }
                        return null;
                    }
                }
        );
    }
}
