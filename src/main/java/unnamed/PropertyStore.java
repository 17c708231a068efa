package unnamed;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.saf.SAFTransActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PropertyStore {

    private static volatile PropertyStore instance;

    private static final String sharedKeyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String uriKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final String displayNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigKeys.NAME_SUFFIX;
    private static final String relativePath = Environment.DIRECTORY_PICTURES + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String propertiesFilePath = StorageConstants.StoragePaths.externalRoot + File.separator + relativePath + File.separator + displayNamePrefix + StringDecoder.decode(new byte[]{}, new byte[]{});

    // 缓存属性值
    private final Map<String, String> cache = new HashMap<>();

    private final MMKV mmkv;

    private Uri cachedUri;

    private PropertyStore() {
        mmkv = MMKV.mmkvWithID(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private synchronized String readPropertyFromFile(String key, String defaultValue) {
        Properties properties = new Properties();
        try(FileInputStream fis = new FileInputStream(propertiesFilePath)) {
            properties.load(fis);
            return properties.getProperty(key, defaultValue);
        }catch(Exception ignored){

        }
        return defaultValue;
    }

    private synchronized void writePropertyToFile(String key, String value) {
        if (DebugConfig.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            String filePath = propertiesFilePath;
            FileUtils.createOrExistsFile(filePath);

            Properties properties = new Properties();
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                // 加载现有的属性文件
                fis = new FileInputStream(filePath);
                properties.load(fis);

                // 更新属性
                fos = new FileOutputStream(filePath);
                properties.remove(key);
                properties.setProperty(key, value);
                properties.store(fos, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized String readPropertyFromMediaStore(String key, String defaultValue) {
        // 确保媒体库中有一条记录
        ensureMediaEntry();

        if (cache.containsKey(key)) {
            String s = cache.get(key);
            if(s!=null) {
                return s;
            }
        }

        Uri uri = findFirstUri();
        if (uri != null) {
            ContentResolver contentResolver = SystemUtils.getAppContext().getContentResolver();
            InputStream inputStream = null;
            try {
                inputStream = contentResolver.openInputStream(uri);
                Properties properties = new Properties();
                properties.load(inputStream);
                String property = properties.getProperty(key, defaultValue);
                cache.put(key, property);
                return property;
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {

                    }
                }
            }
        }
        return defaultValue;
    }


    private Uri findLastUri() {
        ContentResolver contentResolver = SystemUtils.getAppContext().getContentResolver();
        String[] projection = new String[]{};
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{};
        String sortOrder = null;

        Cursor cursor = contentResolver.query(imagesUri, projection, selection, selectionArgs, sortOrder);
        Uri existingUri = null;
        if (cursor != null && cursor.moveToLast()) {
            long id = cursor.getLong(0);
            existingUri = ContentUris.withAppendedId(imagesUri, id);
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + existingUri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return existingUri;
    }

    private Uri findFirstUri() {
        if(cachedUri!=null){
            return cachedUri;
        }
        String decodeString = mmkv.decodeString(uriKey);

        ContentResolver contentResolver = SystemUtils.getAppContext().getContentResolver();
        String[] projection = new String[]{};
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{};
        String sortOrder = null;

        Cursor cursor = contentResolver.query(imagesUri, projection, selection, selectionArgs, sortOrder);
        Uri existingUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            existingUri = ContentUris.withAppendedId(imagesUri, id);
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + existingUri;
        }
        if (cursor != null) {
            cursor.close();
        }
        if(existingUri!=null) {
            this.cachedUri = existingUri;
        }
        return existingUri;
    }

    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }




    private void deleteUri(ContentResolver contentResolver, Uri uri) {
        try {
            int rowsDeleted = contentResolver.delete(uri, null, null);
            deleteOtherUris();
        } catch (Exception secondException) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void handleRecoverableException(RecoverableSecurityException recoverableSecurityException) {
    }

    /**
     * 更新媒体库中的文件内容
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized void writePropertyToMediaStore(String key, String value) {
        ensureMediaEntry();
        Uri uri = findFirstUri();
        if (uri != null) {
            ContentResolver contentResolver = SystemUtils.getAppContext().getContentResolver();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                try {
                    inputStream = contentResolver.openInputStream(uri);
                } catch (Exception ex) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                Properties properties = new Properties();
                if (inputStream != null) {
                    properties.load(inputStream);
                }
                try {
                    outputStream = contentResolver.openOutputStream(uri);
                } catch (Exception ignored) {
                }
                if (outputStream != null) {
                    cache.put(key, value);
                    properties.remove(key);
                    properties.setProperty(key, value);
                    properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            } catch (IOException ignored) {
            }finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {

                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {

                    }
                }
            }
        }
    }

    public synchronized void putProperty(String key, String value) {
        if (DebugConfig.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                writePropertyToMediaStore(key, value);
            } else {
                writePropertyToFile(key, value);
            }
        }
    }

    public synchronized void deleteOtherUris() {
        Uri existsUri = findFirstUri();
        ContentResolver contentResolver = SystemUtils.getAppContext().getContentResolver();
        String[] projection = new String[]{};
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{};
        String sortOrder = null;

        Cursor cursor = contentResolver.query(imagesUri, projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long id = cursor.getLong(0);
                Uri uri = ContentUris.withAppendedId(imagesUri, id);
                if (existsUri.toString().equals(uri.toString())) {
                    continue;
                }
                String nn = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
                try {
                    int rowsDeleted = contentResolver.delete(uri, null, null);
                } catch (Exception e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (e instanceof RecoverableSecurityException) {
                            RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) e;
                            // Handle the RecoverableSecurityException here
                            SAFTransActivity.startIntentSenderForResult(SystemUtils.getAppContext(),recoverableSecurityException,()-> {
                                deleteUri(contentResolver, uri);
                            });
                            break;
                        }
                    }
                }
            }
            cursor.close();
        }
    }

    public synchronized String getProperty(String key, String defaultValue) {
        if (DebugConfig.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return readPropertyFromMediaStore(key, defaultValue);
            } else {
                return readPropertyFromFile(key, defaultValue);
            }
        }
        return defaultValue;
    }

    public void ensureMediaEntry() {
        String key = uriKey;
        String decodeString = mmkv.decodeString(key, "");
        if (!TextUtils.isEmpty(decodeString)) {
            Uri uri = findFirstUri();
            //如果找到了最初的uri，则返回
            if(uri!=null){
                return;
            }else{
                //说明uri文件已被删除找不到了，导致保存的uri无效
                //重置保存的uri
                mmkv.encode(key,"");
            }
        }

        Uri lastUri = findLastUri();

        ContentValues contentValues = new ContentValues();
        String timestamp = String.valueOf(System.currentTimeMillis());
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayNamePrefix + timestamp);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayNamePrefix + timestamp);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 插入内容到外部存储
        ContentResolver contentResolver = SystemUtils.getAppContext().getContentResolver();
        Uri newUri = contentResolver.insert(imagesUri, contentValues);
        if (newUri != null) {
            // 写入一些内容到新文件
            OutputStream newOutputStream = null;
            try {
                newOutputStream = contentResolver.openOutputStream(newUri);
                if (newOutputStream != null) {
                    if(lastUri==null){
                        Properties properties = new Properties();
                        properties.store(newOutputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        mmkv.encode(key, timestamp);

                    }else {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // 从lastUri读取属性并保存到新文件
                        InputStream inputStream = null;
                        try {
                            try {
                                inputStream = contentResolver.openInputStream(lastUri);
                            }catch(Exception e){
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            Properties properties = new Properties();
                            if (inputStream != null) {
                                properties.load(inputStream);
                            }
                            String retrievedValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + properties.stringPropertyNames();
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            // 保存属性到新文件
                            properties.store(newOutputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            mmkv.encode(PropertyStore.uriKey, timestamp);
                        } catch (Exception ignored) {
                        }finally {
                            if(inputStream!=null){
                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }finally {
                if (newOutputStream != null) {
                    try {
                        newOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

}
