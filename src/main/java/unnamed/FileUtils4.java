/*
 * Static file and image helpers for an Android app. They save a bitmap to shared picture storage:
 * through MediaStore on Android 10 and later, and on older versions by writing a file directly,
 * inserting it into the media store and sending a broadcast. They also append lines or timestamped
 * entries to text files, read a text file, size and delete files and directory trees, pick a cache
 * directory, and create a directory holding a marker file. The class keeps no state. writeLog
 * builds on appendLine, the two size methods recurse through each other, and deleteDir recurses
 * and uses deleteFile. Many I/O failures are printed or logged instead of thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtils4 {
    public static void saveBitmap(Context context, Bitmap finalBitmap,
                                  boolean showAnniu, String bitName, Bitmap.CompressFormat format) {

        // The permission name comes from StringDecoder. When it is not granted, nothing is written
        // and only the final short toast appears.
        boolean b = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (b) {

            // Android 10 and later insert the image through a ContentResolver with no direct file
            // path. Earlier versions build a path under external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//适配安卓版本
                ContentResolver resolver = SystemUtils.getAppContext().getContentResolver();
                ContentValues values = new ContentValues();
                // PNG selects the first decoded value and any other format selects the second. The
                // next two entries append type to bitName after a decoded separator and to a
                // decoded prefix, so this one choice drives both values.
                String type = format == Bitmap.CompressFormat.PNG ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bitName + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bitName);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_PICTURES);

                // The insert returns null when the provider refuses the row, and that case leads
                // to the else-branch toast.
                Uri insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                if (insert != null) {

                    // Try-with-resources closes the stream after compressing. An IOException ends
                    // the method with no toast.
                    try (OutputStream os = resolver.openOutputStream(insert)) {
                        if (os != null) {

                            finalBitmap.compress(format, 100, os);
                            // This toast ignores showAnniu, unlike the older-version path below.
                            ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        //  需要捕获异常
                    } catch (IOException e) {
                    }
                } else {
                    ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                // The default path is the storage root, a decoded segment, bitName and a decoded
                // suffix. Each brand check below replaces it when Build.BRAND equals a decoded
                // name, and the second check runs last, so it wins if both match.
                String filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bitName + StringDecoder.decode(new byte[]{}, new byte[]{});
                String firstBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
                String secondBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (Build.BRAND.equals(firstBrand)) {
                    filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bitName + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (Build.BRAND.equals(secondBrand)) {
                    filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bitName + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                File file = new File(filePath);
                try {
                    // Parent directories and an empty file are created first. A failure is only
                    // printed, and the stream opened below then throws FileNotFoundException and
                    // returns.
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Opening the stream truncates the file, so an existing image of the same name
                    // is overwritten.
                    FileOutputStream out = new FileOutputStream(file);
                    boolean compress = finalBitmap.compress(format, 100, out);
                    try {
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The toast shows only when compress reports success and the caller passed
                    // showAnniu.
                    if (compress && showAnniu) {
                        ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Returning here skips the media-store insert and the broadcast when the file
                    // cannot be opened.
                    return;
                }

                try {
                    ContentValues values = new ContentValues();
                    // The row stores the absolute path and a second decoded pair. Any exception is
                    // printed, and the broadcast below is still sent.
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The action is decoded and the data is a file Uri for the saved path. The
                // broadcast is sent whether or not the insert succeeded.
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Uri.fromFile(new File(file.getPath())));
                context.sendBroadcast(intent);
            }
        } else {

            // This toast uses utilcode's ToastUtils, which needs no context.
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Parent directories are not created. If the parent is missing, both createNewFile and the
     * writer below fail and only log. The writer opens and closes on every call, so each line
     * reaches the file before the method returns.
     */
    public static void appendLine(String fileName, String line) {
        File targetFile = new File(fileName);

        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        BufferedWriter bufWriter = null;
        try {
            // The true flag opens the file in append mode. OutputStreamWriter uses the platform
            // default charset.
            bufWriter = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(targetFile, true)));
            bufWriter.write(line, 0, line.length());
            // newLine writes the system line separator after the text.
            bufWriter.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (bufWriter != null) {
                try {
                    // Closing flushes the buffer; without it the line could remain unwritten.
                    bufWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    public static long getFileSize(File file) {
        // A null filter makes listFiles accept every entry.
        return getFileSizeFiltered(file, null);
    }

    /**
     * A null, empty or whitespace-only path returns false, as does a missing file. Otherwise the
     * result is whatever File.delete returns, which is false for a non-empty directory.
     */
    public static boolean deleteFile(String fileFullPath) {
        if (fileFullPath == null || "".equals(fileFullPath.trim())) {
            return false;
        }
        File file = new File(fileFullPath);
        if (!file.exists()) {
            return false;
        }
        return file.delete();
    }

    /**
     * Returns 0 for a null or missing file, the length of a regular file, and a recursive sum for
     * a directory. The filter applies only at the top level, because recursion passes through
     * getFileSize with a null filter. Example: with a.txt (10), b.log (5) and sub/c.log (3), a
     * filter accepting a.txt and sub gives 10 + 3 = 13.
     */
    public static long getFileSizeFiltered(File f, FilenameFilter filter) {
        long size = 0;
        if (f != null && f.exists()) {
            if (!f.isDirectory()) {
                size = f.length();
            } else {
                // listFiles returns null on an I/O error, and the size then stays 0.
                File[] files = f.listFiles(filter);
                if (files != null) {
                    for (File file : files) {
                        size += getFileSize(file);
                    }
                }
            }
        }

        return size;
    }

    public static String getLastSegment(String path) {
        // String.split treats the decoded separator as a regex and drops trailing empty pieces. A
        // path ending in the separator therefore returns the segment before it, and an empty path
        // returns an empty string.
        String[] split = path.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String res = null;
        if (split != null && split.length > 0) {
            res = split[split.length - 1];
        }
        return res;
    }

    /**
     * The line is the current time from DateUtils2, a space and msg, and it follows appendLine's
     * creation and append rules.
     */
    public static void writeLog(String fileName, String msg) {
        String time = DateUtils2.formatNowDateTime();
        String line = time + " " + msg;
        appendLine(fileName, line);
    }

    /**
     * The method returns nothing and prints failures, so callers cannot tell whether the image was
     * written. The bitmap is compressed at quality 100 into a truncated file.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        try {
            try {
                File targetFile = new File(filePath);

                //如果文件不存在，然后创建一个新文件,并且此处先当父级目录不存在时，先创建父级目录
                if (!targetFile.exists()) {
                    try {
                        File parentFile = targetFile.getParentFile();
                        // getParentFile is null for a bare file name with no directory part, so
                        // the check is needed.
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        targetFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //将位图对象数据写到创建的文件中
                fos = new FileOutputStream(filePath);
                bitmap.compress(format, 100, fos);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // The outer finally flushes and closes the stream even after a compression exception.
            if (fos != null) {
                try {
                    fos.flush();//刷新缓冲区的内容
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The external cache is preferred when the storage state equals a decoded value or the primary
     * storage is not removable, and only if that directory exists. Otherwise the internal cache is
     * used, and null is returned if neither exists.
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null && externalCacheDir.exists()) {
                cachePath = externalCacheDir.getPath();
            }
        }
        if (cachePath == null) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                cachePath = cacheDir.getPath();
            }
        }
        return cachePath;

    }

    /**
     * @param filePathAndName String 文件路径及名称
     * @return String
     */
    public static String readFile(String filePathAndName) {
        String fileContent = "";
        File f = new File(filePathAndName);

        if (!f.isDirectory()) {

            InputStream innerFile = null;
            try {
                String line; //用来保存每行读取的内容
                innerFile = new FileInputStream(f);
                InputStreamReader inputReader = new InputStreamReader(innerFile);
                BufferedReader buffReader = new BufferedReader(inputReader);

                while ((line = buffReader.readLine()) != null) {
                    fileContent += line + "\n";
                }

            } catch (Exception e) {
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            } finally {
                try {
                    // Closing the FileInputStream releases the file; the readers only wrap it.
                    if (innerFile != null)
                        innerFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileContent;

    }

    /**
     * 删除目录
     */
    public static boolean deleteDir(String path) {
        if (!path.endsWith(File.separator))
            path += File.separator;
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory())
            return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Any entry that is not a regular file goes to the recursive call, which returns
                // false for a non-directory and so aborts the whole deletion.
                if (files[i].isFile()) {
                    boolean isSuccess = deleteFile(files[i].getAbsolutePath());
                    // Deletion stops at the first failure, and entries already deleted stay
                    // deleted.
                    if (!isSuccess)
                        return false;
                } else {
                    boolean isSuccess = deleteDir(files[i].getAbsolutePath());
                    if (!isSuccess)
                        return false;
                }
            }
        }
        // The directory itself is deleted only after all its entries, and that result becomes the
        // method's result.
        return dir.delete();
    }

    /**
     * Calling again is harmless: an existing directory and marker are left untouched. The mkdirs
     * result is ignored, and if it fails, createNewFile throws and the error is only printed.
     */
    public static void createDirWithMarkerFile(String dir){
        File file1=new File(dir);
        boolean exists = file1.exists();
        if (!exists){
            file1.mkdirs();
        }
        // 在目录中创建标志文件
        File file=new File(dir,StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean exists1 = file.exists();
        if (!exists1){
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
