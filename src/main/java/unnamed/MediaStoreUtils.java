/*
 * Wraps ContentResolver lookups, inserts and deletes against MediaStore's shared images and
 * downloads collections, and fetches the resolver through SystemUtils.getAppContext() on every
 * call. Each lookup queries one collection and reads only the first row. It takes column 0 of that
 * row as the row ID and appends it to the collection URI. The two get-or-insert methods insert a
 * new row built from their arguments only when that lookup yields nothing. deleteDownload reuses
 * findDownloadUri, so one call removes at most the first matching download.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/**
 * MediaStore工具类
 * 提供Android MediaStore API的封装，用于图片和下载文件的查询、插入和删除操作
 * 该类仅适用于Android 10及以上版本
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreUtils {

    // 图片MediaStore URI
    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    // 下载文件MediaStore URI
    private static final Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;


    /**
     * 查询图片媒体库，返回第一条匹配记录的URI
     *
     * @param imageName 图片文件名
     * @return 找到的图片URI，未找到则返回null
     */
    public static Uri findImageUri(String imageName) {
        // Starts as null, so a null cursor or an empty result both make the method return null.
        Uri foundUri = null;
        
        ContentResolver resolver = SystemUtils.getAppContext().getContentResolver();
        // ContentResolver.query may return null when the provider cannot be reached, which is why
        // every use below is null-checked.
        Cursor cursor = resolver.query(
                imagesUri,
                new String[]{},
                StringDecoder.decode(new byte[]{},new byte[]{}),
                new String[]{},
                null
        );

        // moveToFirst returns false on an empty cursor, so no URI is built when nothing matches.
        // Any rows after the first are ignored.
        if (cursor != null && cursor.moveToFirst()) {
            // Column 0 of the first row is treated as the row ID.
            long id = cursor.getLong(0);
            // withAppendedId adds the ID as the last path segment; an ID of 42 gives the images
            // collection URI followed by "/42".
            foundUri = ContentUris.withAppendedId(imagesUri, id);
            StringDecoder.decode(new byte[]{},new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{},new byte[]{}) + foundUri;
        }

        // The cursor is closed on both the found and the empty path before returning.
        if (cursor != null) {
            cursor.close();
        }
        return foundUri;
    }

    /**
     * 查询下载媒体库，返回第一条匹配记录的URI
     * 若未找到则在媒体库中插入新条目
     *
     * @param modelName 写入新条目的第一个值
     * @param downloadUrl 写入新条目的第二个值
     * @param coverImageUrl 写入新条目的第三个值
     * @param description 写入新条目的第四个值
     * @return 找到或插入的URI，插入失败时返回null
     */
    public static Uri getOrInsertDownloadUri(String modelName, String downloadUrl, String coverImageUrl, String description) {
        // 获取内容解析器
        ContentResolver resolver = SystemUtils.getAppContext().getContentResolver();
        // Remains null unless the lookup finds a row, which is what decides between returning and
        // inserting.
        Uri foundUri = null;
        
        // 查询下载媒体库
        Cursor cursor = resolver.query(downloadsUri, new String[]{},
                StringDecoder.decode(new byte[]{},new byte[]{}), new String[]{}, null);

        // Only the first matching download row is used.
        if (cursor != null && cursor.moveToFirst()) {
            // 获取文件ID并构造URI
            long id = cursor.getLong(0);
            foundUri = ContentUris.withAppendedId(downloadsUri, id);
            StringDecoder.decode(new byte[]{},new byte[]{});
            String foundLogMessage = StringDecoder.decode(new byte[]{},new byte[]{}) + foundUri;
        }

        // 关闭游标
        if (cursor != null) {
            // The cursor is closed before any insert, so no query cursor stays open across the
            // write.
            cursor.close();
        }

        // 如果找到了文件URI则返回
        if (foundUri != null) {
            // An existing row is returned as-is; its stored values are not updated with the new
            // arguments.
            return foundUri;
        }

        // 准备新文件信息
        ContentValues values = new ContentValues();
        // The four arguments are stored in order under decoded column names; ContentValues keeps
        // one value per key.
        values.put(StringDecoder.decode(new byte[]{},new byte[]{}), modelName);
        values.put(StringDecoder.decode(new byte[]{},new byte[]{}), downloadUrl);
        values.put(StringDecoder.decode(new byte[]{},new byte[]{}), coverImageUrl);
        // The insert below returns the new row's URI, or null if the provider rejects the row.
        values.put(StringDecoder.decode(new byte[]{},new byte[]{}), description);

        // 在媒体库中插入新文件信息
        return resolver.insert(downloadsUri, values);
    }

    /**
     * 查询下载媒体库，返回第一条匹配记录的URI
     *
     * @param modelName 查询的名称
     * @return 找到的下载文件URI，未找到则返回null
     */
    public static Uri findDownloadUri(String modelName) {
        // 获取内容解析器
        ContentResolver resolver = SystemUtils.getAppContext().getContentResolver();
        // Stays null when the query finds no row, which deleteDownload relies on to skip deletion.
        Uri foundUri = null;
        
        // 查询下载媒体库
        Cursor cursor = resolver.query(
                downloadsUri,
                new String[]{},
                StringDecoder.decode(new byte[]{},new byte[]{}),
                new String[]{},
                null
        );

        // The first matching row wins, and any further matches are ignored.
        if (cursor != null && cursor.moveToFirst()) {
            // 获取文件ID并构造URI
            long id = cursor.getLong(0);
            foundUri = ContentUris.withAppendedId(downloadsUri, id);
            StringDecoder.decode(new byte[]{},new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{},new byte[]{}) + foundUri;
        }

        // 关闭游标
        if (cursor != null) {
            cursor.close();
        }
        // Returns the item URI that deleteDownload passes straight to delete.
        return foundUri;
    }

    /**
     * 查询图片媒体库，返回第一条匹配记录的URI
     * 若未找到则在媒体库中插入新图片条目
     *
     * @param imageName 写入新条目的第一个值
     * @param imageUrl 写入新条目的第二个值
     * @param description 写入新条目的第三个值
     * @return 找到或插入的图片URI，插入失败时返回null
     */
    public static Uri getOrInsertImageUri(String imageName, String imageUrl, String description) {
        // 获取内容解析器
        ContentResolver resolver = SystemUtils.getAppContext().getContentResolver();
        // Remains null unless a matching image row exists, which decides between returning it and
        // inserting.
        Uri foundUri = null;
        
        // 查询图片媒体库
        Cursor cursor = resolver.query(imagesUri, new String[]{},
                StringDecoder.decode(new byte[]{},new byte[]{}), new String[]{}, null);

        // Only the first row is read, so duplicates in the images collection resolve to the
        // earliest row returned.
        if (cursor != null && cursor.moveToFirst()) {
            // 获取图片ID并构造URI
            long id = cursor.getLong(0);
            foundUri = ContentUris.withAppendedId(imagesUri, id);
            StringDecoder.decode(new byte[]{},new byte[]{});
            String foundLogMessage = StringDecoder.decode(new byte[]{},new byte[]{}) + foundUri;
        }

        // 关闭游标
        if (cursor != null) {
            // The cursor is released before the insert path runs.
            cursor.close();
        }

        // 如果找到了图片URI则返回
        if (foundUri != null) {
            // A found image is returned without rewriting any of its columns.
            return foundUri;
        }

        // 准备新图片信息
        ContentValues values = new ContentValues();
        // The three caller values are written in argument order under decoded column names.
        values.put(StringDecoder.decode(new byte[]{},new byte[]{}), imageName);
        values.put(StringDecoder.decode(new byte[]{},new byte[]{}), imageUrl);
        values.put(StringDecoder.decode(new byte[]{},new byte[]{}), description);
        // This entry pairs a decoded column name with a decoded fixed value, so every inserted
        // image row gets the same value here.
        values.put(StringDecoder.decode(new byte[]{},new byte[]{}), 
                   StringDecoder.decode(new byte[]{},new byte[]{}));

        // 在媒体库中插入新图片信息
        return resolver.insert(imagesUri, values);
    }

    /**
     * 查询下载媒体库中的匹配条目并删除
     *
     * @param modelName 查询的名称
     */
    public static void deleteDownload(String modelName) {
        // 获取内容解析器
        ContentResolver resolver = SystemUtils.getAppContext().getContentResolver();
        
        // 查询并删除下载文件
        Uri uri = findDownloadUri(modelName);
        // When no download matches, nothing is deleted and nothing is inserted.
        if (uri != null) {
            // Null selection and arguments on an item URI limit the delete to that single row.
            resolver.delete(uri, null, null);
        }
    }
}
