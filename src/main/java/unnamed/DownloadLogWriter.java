/*
 * Queues log entries on one background thread and writes them to a log file under the public
 * Downloads folder. The file name includes the time the class was initialized, so each process
 * writes its own file. On Android Q and later the file is reached through a MediaStore URI. There,
 * the current content is read fully into memory, the file is reopened for writing, the old content
 * is copied back and the new entry follows it. On older versions the entry is appended directly to
 * a File, which is deleted first once it is larger than MAX_FILE_SIZE. Only log() is public, and
 * it queues nothing unless debug mode is on.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件日志写入器
 * 将日志异步写入到下载目录
 */
public class DownloadLogWriter {

    /**
     * Created lazily by the first writeLog call. Its single thread runs entries in submission
     * order, so the read, truncate and rewrite steps of one entry never overlap with the next.
     */
    private static ExecutorService executor;
    // 单个文件最大大小限制，单位为字节，这里设置为512MB
    public static final long MAX_FILE_SIZE = 1024 * 1024 * 512;

    /**
     * 日志写入缓冲区大小，单位为字节，这里设置为512KB。
     * 该缓冲区用于复制现有日志文件内容。
     */
    private static final int BUFFER_SIZE = 512 * 1024;
    // 日志文件名，包含时间戳
    private static final String logFileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Relative path under the Downloads root, used only by the MediaStore branch; the pre-Q branch
     * builds its own absolute path without the last segment.
     */
    private static final String logDirectory =
            Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigKeys.LOG_FOLDER + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 写入日志
     */
    private static void writeLog(String level, String tag, String message) {
        // 单线程异步执行
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        // All file work happens inside this task, so log() returns before anything is read or
        // written.
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Yields the entry for this name and directory, creating it if needed; a null
                // result skips this log entry entirely.
                Uri logFileUri = MediaStoreUtils.getOrInsertDownloadUri(logFileName, logFileName, logDirectory, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 创建输出流 写入日志
                if (logFileUri != null) {
                    OutputStreamWriter writer = null;
                    ContentResolver resolver = SystemUtils.getAppContext().getContentResolver();
                    InputStreamReader reader = null;
                    try {
                        InputStream input = resolver.openInputStream(logFileUri);
                        // When available() reports MAX_FILE_SIZE or more, reader stays null, the
                        // old content is not copied back, and the file restarts with only the new
                        // entry.
                        if (input != null && input.available() < MAX_FILE_SIZE) {
                            // read the old lines before the output below truncates the file
                            reader = new InputStreamReader(new ByteArrayInputStream(ConvertUtils.inputStream2Bytes(input)), StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If opening the output fails, writer stays null and nothing is written for
                    // this entry.
                    try {
                        OutputStream output = resolver.openOutputStream(logFileUri);
                        writer = new OutputStreamWriter(
                                new BufferedOutputStream(output),
                                StandardCharsets.UTF_8
                        );
                    } catch (Exception e) {
                    }
                    if (writer != null) {
                        String newEntry = String.format(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                formatTimestamp(),
                                level,
                                tag,
                                message);
                        try {
                            // 分块读取和写入
                            char[] buffer = new char[BUFFER_SIZE];
                            int bytesRead;

                            // 先复制现有内容
                            if (reader != null) {
                                while ((bytesRead = reader.read(buffer)) != -1) {
                                    writer.write(buffer, 0, bytesRead);
                                }
                            }
                            // 写入新内容
                            writer.write(newEntry);
                        } catch (IOException e) {
                        } finally {
                            try {
                                // Closing the writer flushes the BufferedOutputStream; the copied
                                // content and the new entry reach the file only through this
                                // flush.
                                writer.close();
                            } catch (IOException e) {
                            }
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                }
            } else {
                // Absolute path on external storage, matching the relative layout used on Q and
                // later apart from the last directory segment.
                File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigKeys.LOG_FOLDER + File.separator + logFileName);
                // getFileSize returns -1 when the path is not a regular file, so only an existing
                // file over the limit is deleted.
                if (logFile.exists() && getFileSize(logFile) > MAX_FILE_SIZE) {
                    FileUtils.delete(logFile);
                }
                // 追加写入
                String logEntry = String.format(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        formatTimestamp(),
                        level,
                        tag,
                        message);
                // The final true appends, so earlier entries stay in place.
                FileIOUtils.writeFileFromString(logFile, logEntry, true);
            }
        });
    }


    private static String formatTimestamp() {
        // Current millisecond clock values have 13 digits, so the multiply below runs only for
        // values under 1,000,000,000,000.
        long timestamp = System.currentTimeMillis();
        // 检查是否需要转换为毫秒
        if (String.valueOf(timestamp).length() < 13) {
            timestamp = timestamp * 1000;
        }
        // A new formatter on each call means no SimpleDateFormat instance is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(timestamp));
    }

    /**
     * Returns -1 for a missing path or a directory, which the size check above treats as under the
     * limit.
     */
    private static long getFileSize(File file) {
        if (!FileUtils.isFile(file)) return -1;
        return file.length();
    }

    /**
     * With debug off, no task is queued, and the executor is not created until the first call made
     * with debug on.
     */
    public static void log(String tag, String msg) {
        if (DebugConfig.isDebugEnabled()) {
            writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
        }
    }
}
