/*
 * Appends lines of text to a log file under the app's files directory, doing the disk work on a
 * background IO thread. Each writeLine call queues its own task through ThreadUtils.executeByIo.
 * The task resolves the file from the current Application and this writer's file name, deletes the
 * file once it has grown past the size limit, then appends the line with a newline. Calls return
 * at once, and this class places no order on writes queued by separate calls.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class LogFileWriter {
    /**
     * 268435456 bytes is 256 MiB (256 × 1024 × 1024), the size past which the file is deleted
     * before the next append.
     */
    private static final long MAX_FILE_SIZE = 268435456L;
    private static final String LOG_FILE_NAME;
    /**
     * Set once in the constructor and fixed for the writer's lifetime.
     */
    private final String fileName;

    static {
        LOG_FILE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * A null or empty name falls back to a default name built by StringDecoder.
     */
    public LogFileWriter(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * A static accessor that the anonymous task uses to read the enclosing writer's name.
     */
    public static String getFileName(LogFileWriter writer) {
        long startTime = System.currentTimeMillis();
        String str = writer.fileName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void writeLine(final String content) {
        long startTime = System.currentTimeMillis();
        // content is captured by the task and written later, so this method returns before
        // anything reaches the disk.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long startTime = System.currentTimeMillis();
                Application application = com.blankj.utilcode.util.Utils.getApp();
                // Without an Application there is no files directory to resolve, so this line is
                // dropped.
                if (application == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456682L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File file = new File(FileUtils2.getAppFilesDir(application, StringDecoder.decode(new byte[]{}, new byte[]{})), LogFileWriter.getFileName(LogFileWriter.this));
                // Example: a 268435457-byte file is deleted, so this line starts a new file, while
                // a file of exactly 268435456 bytes is kept and appended to.
                long fileSize = FileUtils2.getFileSize(file);
                // Start over once the log grows past the size limit
                if (file.exists() && fileSize > 268435456L) {
                    FileUtils2.deleteFilePath(file.getPath());
                }
                // The true flag appends instead of overwriting, and the added newline keeps one
                // entry per line.
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                long elapsed2 = System.currentTimeMillis() - startTime;
                if (elapsed2 > 1711959456682L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onCancel() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object result) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1711959456682L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
