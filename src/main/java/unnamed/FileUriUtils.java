/*
 * Helpers that build file Uris and attach them to intents. On API 24 (N) and above they use
 * FileProvider content Uris and add a read grant, plus a write grant when requested. Below API 24
 * they use plain file Uris and add no flags. getOrCreateFile returns a File after trying to create
 * it and its parent directories.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * 设置Uri and type
     *
     * @param intent  intent
     * @param type    type
     * @param uri     uri
     * @param isWrite 是否写权限
     */
    public static void setUriAndType(Intent intent, String type, Uri uri, boolean isWrite) {
        // Grant flags are added only on N and above; the data and type are set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 获取Uri
     *
     * @param context 上下文
     * @param file    文件
     * @return Uri
     */
    public static Uri toUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileUriUtils.getFileUri(context, file) : Uri.fromFile(file);
    }

    /**
     * 加入Uri权限
     *
     * @param intent  intent
     * @param isWrite 是否写权限
     */
    public static void grantUriPermissions(Intent intent, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * Does the same as toUri followed by setUriAndType.
     */
    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean isWrite) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    public static Uri getFileUri(Context context, File file) {
        // The authority is the package name plus a decoded suffix and must match a FileProvider
        // declared for the app, otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    /**
     * Joins the directory and file name with the platform separator and creates missing parent
     * directories before the file. Exceptions are printed, and the File is returned whether or not
     * creation succeeded.
     */
    public static File getOrCreateFile(String dirPath, String fileName) {
        File file = new File(dirPath + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
