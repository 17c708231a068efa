/*
 * Finds a per-app token from several local sources, each of which stores values as a key and a
 * value joined by a separator. Clipboard and content-provider lookups split the stored text and
 * return the value only when the key matches, or "" otherwise. resolveToken searches an external
 * text file for a line tied to publicId. If none is found, it takes the Android id instead and
 * appends it to that file. The result is cached for the whole process.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenStore2 {

    /**
     * Joins publicId to the token in each stored line and is also the regex resolveToken splits
     * on.
     */
    private final static String keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the external text file that resolveToken reads and appends to.
     */
    private final static String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked lock in resolveToken publishes the value; once non-null it is
     * process-wide.
     */
    private static volatile String cachedToken;

    /**
     * Reads only the first item of the primary clip; if the clipboard or text is absent, returns
     * "".
     */
    public static String readClipboardValue(Context context, String targetKey) {
        long start = System.currentTimeMillis();
        String result = "";

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                if (text != null) {
                    // split takes a regex; only exactly two parts with a non-empty first part
                    // equal to targetKey count, so "K<sep>V" with targetKey "K" gives "V", while
                    // "K<sep>V<sep>W" gives three parts and "".
                    String[] parts = text.toString().split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (parts != null && parts.length == 2 &&
                            !TextUtils.isEmpty(parts[0]) && parts[0].equals(targetKey)) {
                        result = parts[1];
                    }
                }
            }
        }

        long end = System.currentTimeMillis(); if ((end - start) > 1711959456678L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Same key/value rule as readClipboardValue, applied to the first row of a content-provider
     * query.
     */
    public static String queryProviderValue(Context context, String targetKey) {
        long start = System.currentTimeMillis();
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        uri = Uri.withAppendedPath(uri, "");

        String result = "";
        Cursor cursor = null;
        try {
            cursor = cr.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A missing column throws from getColumnIndexOrThrow and is caught below, leaving
                // result as "".
                String value = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String[] parts = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (parts != null && parts.length == 2 &&
                        !TextUtils.isEmpty(parts[0]) && parts[0].equals(targetKey)) {
                    result = parts[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        long end = System.currentTimeMillis(); if ((end - start) > 1711959456678L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // Reads the cached token from the stored file; falls back to the Android id and stores it.
    public static String resolveToken(Context context, String publicId) {
        // Double-checked locking: only the first successful call searches the file, and later
        // calls return the cached value whatever publicId they pass.
        long start = System.currentTimeMillis();
        if (cachedToken == null) {
            synchronized (TokenStore2.class) {
                if (cachedToken == null) {
                    final String compositeKey = publicId + keyPrefix;
                    String output = FileUtils2.readExternalTextOrDefault(context, storageKey);
                    // The file is matched against decoded text around publicId plus keyPrefix;
                    // matcher.group() takes the whole first match.
                    Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + compositeKey +
                            StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(output);
                    if (matcher.find()) {
                        String token = matcher.group();
                        if (!TextUtils.isEmpty(token)) {
                            token = token.replace("\n", "");
                            // For a match "app1<prefix>tok", newline removal and splitting give
                            // ["app1","tok"], so the token is "tok"; fewer than two parts leaves
                            // the cache unset.
                            String[] parts = token.split(keyPrefix);
                            if (parts.length >= 2) {
                                token = parts[1];
                                cachedToken = token;
                            }
                        }
                    }

                    // Reached when no match was found or the parsed token was empty; an empty
                    // Android id is cached as-is, while a null one lets the next call search
                    // again.
                    if (TextUtils.isEmpty(cachedToken)) {
                        cachedToken = DeviceInfo2.getAndroidId(context);
                        if (!TextUtils.isEmpty(cachedToken)) {
                            // Stored in the same publicId, keyPrefix, token form that the pattern
                            // above searches for, so the next process finds it.
                            FileUtils2.appendExternalText(context, storageKey, publicId + keyPrefix + cachedToken, "\n");
                        }
                    }
                }
            }
        }

        String result = cachedToken;

        long end = System.currentTimeMillis(); if ((end - start) > 1711959456678L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
