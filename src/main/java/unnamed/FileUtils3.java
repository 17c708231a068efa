/*
 * Static helpers that write text, bytes and bitmaps to local files, read text from files, assets
 * or possibly GZIP-compressed buffers, and delete directory trees. Each writer first calls
 * ensureFile to create missing parent directories and the file, then opens a stream. Every opened
 * stream is closed through closeQuietly in a finally block. Failures are printed and never thrown:
 * they are turned into false, null, or the text read so far. All readers join lines without their
 * line separators. deletePath and clearDirectory call each other to remove nested directories.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils3 {

    /**
     * 把文本写入到指定的文件中
     *
     * @param filePath 文件路径
     * @param content  文本内容
     * @param append   true代表追加内容，false代表覆盖
     * @return true 写入成功 false 写入失败
     */
    public static boolean writeText(String filePath, String content, boolean append) {
        // Empty content is refused, so this method can never create an empty file.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) return false;

        FileWriter fw = null;
        try {
            // Only run for its side effect of creating parent directories; FileWriter creates the
            // file itself.
            FileUtils3.ensureFile(filePath);
            fw = new FileWriter(filePath, append);
            fw.write(content);
            // The finally block still closes the writer before the caller gets true; an error from
            // close is only printed.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fw);
        }
        return false;
    }

    public static String readCompressedText(byte[] buffer) {
        // The buffer must hold at least two bytes; these reads sit outside the try, so a shorter
        // buffer throws to the caller.
        byte[] head = new byte[2];
        head[0] = buffer[0];
        head[1] = buffer[1];
        // 0x1F8B 为 GZIP 数据的文件头
        int headInt = ((head[0] << 8) | (head[1] & 0xff));
        // 8075 is 0x1F8B: 0x1F shifted left 8 is 7936, plus 0x8B (139) makes 8075. The & 0xff is
        // needed because 0x8B is the negative byte -117, and widening it unmasked would set every
        // high bit.
        boolean isCompress = (headInt == 8075);
        InputStream in = null;

        StringBuilder result = new StringBuilder();
        try {

            in = new ByteArrayInputStream(buffer);

            // Buffers without the header are decoded as plain text from the same bytes.
            if (isCompress) {
                in = new GZIPInputStream(in);
            }

            // The charset name comes from StringDecoder; the reader buffers 1000 chars.
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line = null;
            while ((line = bufferReader.readLine()) != null) {
                result.append(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }

        // After a failure this still returns the lines read before it.
        return result.toString();
    }

    /**
     * 确保一个文件一定存在，如果该文件不存在，就尝试递归地去创建它
     *
     * @param filePath 文件路径
     */
    public static File ensureFile(String filePath) {
        // Returns null for an empty path or on any exception.
        if (TextUtils.isEmpty(filePath)) return null;

        try {
            File logFile = new File(filePath);
            // A path without a directory part has no parent, so dir.exists() throws and the catch
            // returns null.
            File dir = logFile.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!logFile.exists()) {
                // Returns the File even when it already existed.
                logFile.createNewFile();
            }
            return logFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readAssetText(Context context, String assetPath) {
        // Gives null for a missing context or path, but an empty or partial string when the asset
        // cannot be read.
        if (context == null || TextUtils.isEmpty(assetPath)) return null;

        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            inputReader = new InputStreamReader(context.getResources().getAssets().open(assetPath));
            bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputReader);
            closeQuietly(bufReader);
        }

        return builder.toString();
    }

    /**
     * 删除一个文件夹下所有的子内容及该文件夹本身
     *
     * @param path 文件夹路径
     */
    public static void deletePath(String path) {
        try {
            // Empties the directory first, because File.delete removes only empty directories; for
            // a plain file, clearDirectory returns false and delete removes the file.
            clearDirectory(path);
            File file = new File(path);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean writeBytes(byte[] buffer, String filePath, boolean append) {
        if (null == buffer || TextUtils.isEmpty(filePath)) return false;

        FileOutputStream fos = null;
        try {
            // If ensureFile returns null, the stream constructor throws and the catch returns
            // false.
            File file = ensureFile(filePath);
            fos = new FileOutputStream(file, append);
            fos.write(buffer);
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return false;
    }

    /**
     * 删除某个文件夹下面的所有文件，并且保留这个目录
     */
    public static boolean clearDirectory(String path) {
        // Becomes true only when at least one subdirectory was found; a directory holding only
        // files gives false even though they were deleted.
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the given path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);//直接删除文件夹里面的文件
                // deletePath calls clearDirectory on this subdirectory again before deleting it.
                deletePath(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);//删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        // A recycled bitmap can no longer be compressed, so it is rejected up front.
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || format == null) {
            return false;
        }

        boolean isSuccess = false;
        FileOutputStream fos = null;
        try {
            ensureFile(path);
            // Opening without append truncates any existing file at path.
            fos = new FileOutputStream(path);
            // The result is whatever compress reports; quality 100 is ignored by lossless formats
            // such as PNG.
            isSuccess = bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

        return isSuccess;
    }

    /**
     * Accepts null, and only prints errors from close, so it can sit in any finally block without
     * masking the result.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取本地文件文本内容
     */
    public static String readFileText(String filePath) {
        // Returns null for an empty path or a missing file, otherwise the lines joined without
        // separators.
        if (TextUtils.isEmpty(filePath)) return null;

        File file = new File(filePath);
        if (!file.exists()) return null;

        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            // No charset is given, so the platform default charset decodes the bytes.
            inputReader = new InputStreamReader(new FileInputStream(file));
            bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null)
                builder.append(line);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputReader);
            closeQuietly(bufReader);
        }

        return builder.toString();
    }
}
