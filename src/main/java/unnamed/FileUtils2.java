/*
 * Static helpers for files on Android: creating, sizing, copying, deleting and listing paths,
 * reading and writing text and bytes, gzip encoding and decoding, zip extraction, copying bundled
 * assets into app storage, and reading or writing text through MediaStore content URIs. Text
 * written under the external storage root goes through writeExternalTextInternal and comes back
 * through readExternalText, which build the target path the same way. The URI pair writeUriText
 * and readUriText both start from findOrCreateDocumentUri, which looks a file up by name and
 * inserts a MediaStore row when none matches. Shared helpers carry most of the work: ensureFile
 * prepares write targets, copyStream and copyChars move data in 4096-unit chunks, and
 * readTextWithBom picks a charset from the leading bytes. Most failures are caught and printed, so
 * callers see false, null, an empty string or a partly filled result rather than an exception;
 * unzip and copyStream are the ones that let IOExceptions through.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 {

    /**
     * Joins the storage root, a fixed folder name and the caller's file name in
     * writeExternalTextInternal and readExternalText, so both methods resolve the same file for
     * the same fileName.
     */
    public static final String pathSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Compared against in isNotMountedState, where the caller's state string is the receiver of
     * equals.
     */
    private static String mountedState = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Result holder filled only by getStorageStats; both fields are byte counts computed as a
     * block count times the block size.
     */
    public static class StorageStats {
        public long availableBytes;
        public long totalBytes;
    }

    /**
     * Returns a File for filePath after making sure a file exists there, creating missing parent
     * folders first. With keepExisting false, an existing file is deleted so that createNewFile
     * below yields a fresh empty one; with keepExisting true an existing file is returned
     * untouched. Creation errors are printed and swallowed, and the File is still returned, so
     * callers cannot tell from the result whether it exists on disk.
     */
    public static File ensureFile(String filePath, boolean keepExisting) {
        long startTime = System.currentTimeMillis();
        File outputFile = new File(filePath);
        if (!keepExisting) {
            if (outputFile.exists()) {
                outputFile.delete();
            } else {
                // The suffixed sibling is looked at only when the main file is absent; when the
                // main file existed and was just deleted, any sibling with the suffix is left in
                // place.
                File tempFile = new File(filePath + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
        }
        // Reached both after the deletion above and when keepExisting is true but nothing is there
        // yet.
        if (!outputFile.exists()) {
            try {
                File parentDir = outputFile.getParentFile();
                // getParentFile is null for a bare name with no folder part, in which case nothing
                // is created and the file lands in the process's working directory.
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                outputFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Elapsed-time check repeated in nearly every method of the class: the elapsed
        // milliseconds are printed with a decoded suffix only when they exceed this long constant.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456674L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return outputFile;
    }

    /**
     * Total size in bytes of a file or of a whole folder tree; delegates to getFileSizeFiltered
     * with no filter, which in turn calls back here for each child, so the two recurse together.
     */
    public static long getFileSize(File file) {
        long startTime = System.currentTimeMillis();
        long result = getFileSizeFiltered(file, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456674L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0 for a null or missing path, file.length() for a regular file, and for a folder the
     * sum over its children. The filter applies only to the folder's direct children: each child
     * is measured through getFileSize, which recurses without it, so deeper levels are counted in
     * full. Example: a folder holding a.txt of 10 bytes and sub/ with b of 5 bytes gives 10 + 5 =
     * 15.
     */
    public static long getFileSizeFiltered(File file, FilenameFilter fileFilter) {
        long startTime = System.currentTimeMillis();
        long result = 0;
        if (file != null && file.exists()) {
            if (!file.isDirectory()) {
                result = file.length();
            } else {
                // listFiles returns null when the folder cannot be read or an I/O error occurs;
                // that case adds nothing and the folder counts as 0.
                File[] children = file.listFiles(fileFilter);
                if (children != null) {
                    int length = children.length;
                    for (int i = 0; i < length; i++) {
                        File child = children[i];
                        result += getFileSize(child);
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456674L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot. Example: "a.tar.gz" gives
     * "gz", "name." gives "". A dot in a folder part also counts, so "dir.v2/file" gives
     * "v2/file". A null filename throws NullPointerException.
     */
    public static String getFileExtension(String filename) {
        long startTime = System.currentTimeMillis();
        // 46 is the char code of '.', passed to lastIndexOf(int).
        int dotIndex = filename.lastIndexOf(46);
        if (dotIndex != -1) {
            String substring = filename.substring(dotIndex + 1, filename.length());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456674L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return substring;
        }
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Drops the last dot and everything after it: "a.tar.gz" gives "a.tar" and ".bashrc" gives "".
     * Null, empty or dotless input comes back unchanged, whereas stripExtension returns "" for
     * dotless input and throws on null.
     */
    public static String stripExtensionOrSelf(String filename) {
        long startTime = System.currentTimeMillis();
        if (filename != null && filename.length() > 0) {
            int index = filename.lastIndexOf(46);
            if (index > -1 && index < filename.length()) {
                String substring = filename.substring(0, index);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456674L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return substring;
            }
        }
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filename;
    }

    // Reports whether the text was written.
    private static boolean writeExternalTextInternal(Context context, String fileName, String text, boolean append, String suffix) {
        long startTime = System.currentTimeMillis();
        // The target is the storage root, pathSeparator, a decoded folder name, pathSeparator and
        // fileName; fileName may hold further separators, and the mkdirs below creates every
        // folder they imply.
        String filePath = Environment.getExternalStorageDirectory().getPath() + pathSeparator
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + pathSeparator + fileName;
        FileWriter writer = null;
        try {
            File file = new File(filePath);
            File parentDir = file.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // FileWriter with append false truncates the file before writing; with append true it
            // writes after the current end. The context parameter plays no part in the write.
            writer = new FileWriter(file, append);
            String content = text;
            // The suffix is added only in append mode, so an overwrite writes text alone even when
            // a suffix is passed.
            if (append) {
                content = text + suffix;
            }
            writer.write(content);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
            // Returning inside try still runs the finally block, so the writer is closed and the
            // timing printed before true reaches the caller; false is returned only after an
            // IOException.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456675L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }

    /**
     * Thin pass-through to writeExternalTextInternal that adds a second timing check around it;
     * both public external-text writers go through here.
     */
    private static boolean writeExternal(Context context, String fileName, String text, boolean append, String suffix) {
        long startTime = System.currentTimeMillis();
        boolean ok = writeExternalTextInternal(context, fileName, text, append, suffix);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456674L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ok;
    }

    /**
     * Replaces the external file's contents with text; the empty suffix is never used because
     * append is false.
     */
    public static boolean writeExternalText(Context context, String fileName, String text) {
        long startTime = System.currentTimeMillis();
        boolean ok = writeExternal(context, fileName, text, false, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456674L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ok;
    }

    /**
     * Appends text followed by lineSep to the external file. Example: text "a" and lineSep "\n"
     * add "a\n" to whatever the file held, creating it if missing.
     */
    public static boolean appendExternalText(Context context, String file, String text, String lineSep) {
        long startTimeMillis = System.currentTimeMillis();
        boolean ok = writeExternal(context, file, text, true, lineSep);
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ok;
    }

    /**
     * Root path of the primary external storage as reported by Environment, whether or not it is
     * currently mounted.
     */
    public static String getExternalStoragePath() {
        long startTimeMillis = System.currentTimeMillis();
        String value = Environment.getExternalStorageDirectory().getPath();
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The decoded constant is the receiver of equals, so a null state from Environment gives false
     * rather than an exception.
     */
    public static boolean isExternalStorageMounted() {
        long startTimeMillis = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True whenever state differs from mountedState. Here state is the receiver of equals, so a
     * null argument throws NullPointerException.
     */
    public static boolean isNotMountedState(String state) {
        long startTimeMillis = System.currentTimeMillis();
        boolean result = !state.equals(mountedState);
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same cut as stripExtensionOrSelf, "photo.jpg" giving "photo", but a name without a dot
     * returns "" instead of the name, and null throws.
     */
    public static String stripExtension(String filename) {
        long startTimeMillis = System.currentTimeMillis();
        int idx = filename.lastIndexOf(46);
        if (idx != -1) {
            String value = filename.substring(0, idx);
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456674L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Returns everything before the last slash: "/a/b/c.txt" gives "/a/b", "/root" gives ""
     * because the slash is at index 0, and a name without any slash also gives "".
     */
    public static String getParentPath(String filename) {
        long startTimeMillis = System.currentTimeMillis();
        // 47 is the char code of '/'.
        int p = filename.lastIndexOf(47);
        if (p != -1) {
            String substring = filename.substring(0, p);
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456674L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return substring;
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Wraps File.exists in a catch-all, so a null path, which makes the File constructor throw
     * NullPointerException, or a SecurityException both yield false.
     */
    public static boolean fileExists(String filename) {
        long startTimeMillis = System.currentTimeMillis();
        boolean value = false;
        try {
            value = new File(filename).exists();
        } catch (Exception e) {
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Turns bytes into text, gunzipping first only when the leading two bytes match the check
     * below and otherwise reading them as plain text in a decoded charset. The array must hold at
     * least two bytes; a shorter or null array throws before the try block. Any read error is
     * printed and the text gathered so far is returned.
     */
    public static String gunzipToString(byte[] bytes) {
        long startTimeMillis = System.currentTimeMillis();
        // 8075 is the two-byte GZIP magic number
        boolean isGzipped = readUnsignedShort(new byte[]{bytes[0], bytes[1]}) == 8075;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = new ByteArrayInputStream(bytes);
            if (isGzipped) {
                // Constructing GZIPInputStream reads and checks the gzip header at once, so a
                // corrupt header throws here and lands in the catch with an empty result.
                inputStream = new GZIPInputStream(inputStream);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are appended with no separator, so line breaks are dropped: "a\nb" comes
                // back as "ab".
                stringBuilder.append(line);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String value = stringBuilder.toString();
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the gzip encoding of bytes; the result is null only if the ByteArrayOutputStream
     * itself could not be created. If write throws, whatever was flushed so far is still returned.
     */
    public static byte[] gzipCompress(byte[] bytes) {
        long startTimeMillis = System.currentTimeMillis();
        byte[] result = null;
        GZIPOutputStream gzipStream = null;
        ByteArrayOutputStream byteStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            gzipStream = new GZIPOutputStream(byteStream);
            gzipStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The bytes are taken only after gzipStream.close(), which finishes the deflate data and
        // writes the gzip trailer; taking them earlier would give an incomplete stream. Closing a
        // ByteArrayOutputStream has no effect, so toByteArray still works here.
        if (byteStream != null) {
            result = byteStream.toByteArray();
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes bytes as the whole content of filePath and reports success. Returns true only when
     * write, flush and close all complete; any exception is printed and gives false.
     */
    public static boolean writeBytesToFile(byte[] bytes, String filePath) {
        long startTimeMillis = System.currentTimeMillis();
        boolean result = false;
        try {
            // ensureFile with keepExisting false deletes any old file and creates parent folders
            // first, so the new bytes never mix with older content.
            File file = ensureFile(filePath, false);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456673L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Appends text to fileName on the calling thread through writeTextFile, creating the file and
     * its folders if needed; failures are only printed.
     */
    public static void appendTextFile(String fileName, String text) {
        long startTimeMillis = System.currentTimeMillis();
        writeTextFile(fileName, text, true);
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the same append in a Runnable handed to TaskExecutor3's instance. This method never
     * calls writeTextFile itself, so when and on which thread the write happens depends on that
     * executor, and a failed write is only printed from inside the Runnable.
     */
    public static void appendTextAsync(String textFile, String text) {
        long startTimeMillis = System.currentTimeMillis();
        TaskExecutor3.getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable keeps its own start time, so the time it prints covers only
                        // the write and not the wait before it runs.
                        long startTimeMillis = System.currentTimeMillis();
                        FileUtils2.writeTextFile(textFile, text, true);
                        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
                        if (elapsed2 > 1711959456673L) {
                            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates parent folders and the file when missing, then writes text in append or overwrite
     * mode with FileWriter, which encodes with the platform default charset. An IOException is
     * printed and swallowed, so callers get no signal that the write failed.
     */
    public static void writeTextFile(String textFile, String text, boolean append) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            File file = new File(textFile);
            File path = file.getParentFile();
            if (path != null) {
                path.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // The FileWriter is opened on the path string; with append false it truncates the file
            // that createNewFile may just have made.
            FileWriter fileWriter = new FileWriter(textFile, append);
            fileWriter.write(text);
            fileWriter.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites filePath with text.getBytes() in the default charset. Unlike writeTextFile it
     * creates no parent folders, so a missing folder makes FileOutputStream throw, which is
     * printed and ignored.
     */
    public static void writeStringToFile(String filePath, String text) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            fos.write(text.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns total and available bytes of external storage, or null when the storage state does
     * not equal the decoded constant or StatFs rejects the path with IllegalArgumentException.
     */
    public static StorageStats getStorageStats() {
        long startTimeMillis = System.currentTimeMillis();
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File path = Environment.getExternalStorageDirectory();
            try {
                StatFs stat = new StatFs(path.getPath());
                // getBlockCount, getBlockSize and getAvailableBlocks return int; storing them in
                // long variables first makes the products below long multiplications, so sizes
                // above 2 GiB do not overflow.
                long nTotal = stat.getBlockCount();
                long blockSize = stat.getBlockSize();
                long nAvail = stat.getAvailableBlocks();
                stat.getFreeBlocks();
                StorageStats ret = new StorageStats();
                // Example: 1,000,000 blocks of 4096 bytes gives totalBytes = 4,096,000,000.
                ret.totalBytes = nTotal * blockSize;
                ret.availableBytes = nAvail * blockSize;
                long elapsed2 = System.currentTimeMillis() - startTimeMillis;
                if (elapsed2 > 1711959456674L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Picks a unit by the thresholds 2^30, 2^20 and 2^10 bytes and divides as float; the format
     * patterns are decoded strings. Below 1024 the raw long is formatted without division.
     */
    public static String formatFileSize(long size) {
        long startTimeMillis = System.currentTimeMillis();
        String format;
        // Example: 3,221,225,472 bytes is at least 1,073,741,824, so the value formatted is 3.0.
        if (size >= 1073741824L) {
            format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Float.valueOf((float) size / 1073741824L));
        } else if (size >= 1048576L) {
            float f = (float) size / 1048576L;
            // In the MB and KB ranges a scaled value above 100 selects the first pattern and
            // anything up to 100 the second. Example: 5,242,880 bytes gives f = 5.0 and the second
            // pattern; 157,286,400 gives 150.0 and the first.
            format = String.format(f > 100.0F
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), Float.valueOf(f));
        } else if (size >= 1024L) {
            float f2 = (float) size / 1024L;
            format = String.format(f2 > 100.0F
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), Float.valueOf(f2));
        } else {
            format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(size));
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * Queries uri with an empty projection and returns one column, named by a decoded string, from
     * the first row, or null when the cursor is null or has no rows. Exceptions are not caught
     * here; the finally only closes the cursor and prints timing. Its result feeds only the log
     * lines of writeUriText and readUriText.
     */
    private static String queryDisplayName(Context context, Uri uri) {
        long startTimeMillis = System.currentTimeMillis();
        String displayName = null;
        Cursor cursor = null;
        try {
            String[] projection = {};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // moveToFirst returns false for an empty cursor, which keeps getString from being
            // called on no row.
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456675L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return displayName;
    }

    /**
     * dateTime is milliseconds since the epoch, as Date(long) expects; the date and time parts
     * follow the device's date and time format settings obtained through context and are joined by
     * one space.
     */
    public static String formatDateTime(Context context, long dateTime) {
        long startTimeMillis = System.currentTimeMillis();
        // The android.text.format.DateFormat helpers return java.text.DateFormat instances, which
        // is why both classes are named here.
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(dateTime);
        String s = dateFormat.format(date) + " " + timeFormat.format(date);
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Extracts the zip at unzipFileName into the folder outunzipfileName, creating folders as
     * entries require. Exceptions from opening or reading the archive or writing the output reach
     * the caller.
     */
    public static void unzip(String unzipFileName, String outunzipfileName) throws Exception {
        long startTimeMillis = System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(unzipFileName);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String entryName = entry.getName();
            // Entries with an empty name or containing a decoded substring are skipped without
            // being written.
            if (!TextUtils.isEmpty(entryName) && !entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String outPath = outunzipfileName + File.separator + entryName;
                // Canonical-path check through isInsideDirectory: an entry named "../x" resolves
                // outside the target folder and is skipped, so output stays under
                // outunzipfileName.
                if (!isInsideDirectory(outunzipfileName + File.separator, outPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    File folder = new File(outPath);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                } else {
                    // Cutting outPath at its last separator yields the entry's parent folder; for
                    // a top-level entry such as "a.txt" that is outunzipfileName itself.
                    int end = outPath.lastIndexOf(File.separator);
                    File folder2 = new File(outPath.substring(0, end));
                    if (!folder2.exists()) {
                        folder2.mkdirs();
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outunzipfileName + File.separator + entryName));
                    BufferedInputStream bi = new BufferedInputStream(zipFile.getInputStream(entry));
                    byte[] readContent = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at the end of the entry.
                    for (int readCount = bi.read(readContent); readCount != -1; readCount = bi.read(readContent)) {
                        bos.write(readContent, 0, readCount);
                    }
                    bos.close();
                }
            }
        }
        zipFile.close();
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells whether path resolves to somewhere below baseDir. Both are canonicalised, which
     * resolves ".", ".." and symbolic links. Example: base "/data/out/" and path
     * "/data/out/../etc/x" become "/data/out/" and "/data/etc/x", so the result is false. The
     * folder itself, "/data/out", also gives false because it lacks the trailing separator.
     * getCanonicalPath may throw IOException, which reaches unzip's caller.
     */
    private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        // Canonical paths drop trailing separators, so one is added back; without it a sibling
        // such as "/data/out2/x" would pass the prefix test for "/data/out".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        // startsWith compares plain strings, so the test depends on both sides having been
        // canonicalised the same way above.
        return new File(path).getCanonicalPath().startsWith(base);
    }

    /**
     * Deletes a file, or a folder together with its direct children. Returns false for a null,
     * empty or missing path, and otherwise the result of the final delete.
     */
    public static boolean deleteFile(String folderPath) {
        long startTimeMillis = System.currentTimeMillis();
        if (folderPath != null && !"".equals(folderPath)) {
            File dir = new File(folderPath);
            if (dir.exists()) {
                if (dir.isDirectory()) {
                    // Each child goes through deleteFilePath, which deletes a single entry; a
                    // non-empty subfolder cannot be removed that way, so the folder keeps it and
                    // the final delete returns false.
                    File[] files = dir.listFiles();
                    int length = files.length;
                    int i = 0;
                    while (i < length) {
                        File file = files[i];
                        deleteFilePath(file.getAbsolutePath());
                        i++;
                    }
                }
                // File.delete removes a folder only when it is empty, so the result here is true
                // only if every child above was removed.
                boolean result = dir.delete();
                long elapsed2 = System.currentTimeMillis() - startTimeMillis;
                if (elapsed2 > 1711959456674L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            long elapsed22 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed22 > 1711959456674L) {
                System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed222 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed222 > 1711959456674L) {
            System.out.println(elapsed222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Deletes one file or empty folder; null, blank after trimming, or missing paths give false
     * without touching the disk.
     */
    public static boolean deleteFilePath(String path) {
        long startTimeMillis = System.currentTimeMillis();
        File fileToDel;
        boolean res;
        if (path != null && !"".equals(path.trim()) && (fileToDel = new File(path)).exists()) {
            res = fileToDel.delete();
        } else {
            res = false;
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Recursive delete: files go through deleteFilePath and subfolders back through this method,
     * and the first failure stops the walk and returns false without deleting this folder. Returns
     * false when dirPath is not an existing folder. A null dirPath throws at endsWith.
     */
    public static boolean deleteDirectory(String dirPath) {
        long startTimeMillis = System.currentTimeMillis();
        String separator = File.separator;
        // A trailing separator is appended when absent before the File is built.
        String path = !dirPath.endsWith(separator) ? dirPath + separator : dirPath;
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            boolean success = true;
            // An empty folder skips the loop with success still true and is deleted directly
            // below.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    success = deleteFilePath(files[i].getAbsolutePath());
                    if (!success) {
                        break;
                    }
                } else {
                    success = deleteDirectory(files[i].getAbsolutePath());
                    if (!success) {
                        break;
                    }
                }
            }
            // On failure the entries deleted before the failing one stay deleted; only this folder
            // and the rest remain.
            if (!success) {
                long elapsed2 = System.currentTimeMillis() - startTimeMillis;
                if (elapsed2 > 1711959456674L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            boolean result = dir.delete();
            long elapsed22 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed22 > 1711959456674L) {
                System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed222 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed222 > 1711959456674L) {
            System.out.println(elapsed222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Copies fromFile to toFile in 4096-byte chunks, returning without action when the source is
     * missing. FileOutputStream truncates an existing target, so the copy overwrites it. Read and
     * write errors are swallowed in the empty catch, so a partial copy can be left with no signal
     * to the caller.
     */
    public static void copyFile(String fromFile, String toFile) {
        long startTimeMillis = System.currentTimeMillis();
        File f = new File(fromFile);
        if (!f.exists()) {
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456674L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        File tf = new File(toFile);
        // A missing target gets its parent folders and an empty file first; if createNewFile fails
        // the method returns before copying anything.
        if (!tf.exists()) {
            tf.getParentFile()
                    .mkdirs();
            try {
                tf.createNewFile();
            } catch (Exception e1) {
                e1.printStackTrace();
                long elapsed22 = System.currentTimeMillis() - startTimeMillis;
                if (elapsed22 > 1711959456674L) {
                    System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        InputStream iStream = null;
        OutputStream oStream = null;
        try {
            iStream = new FileInputStream(f);
            oStream = new FileOutputStream(tf);
            byte[] buffer = new byte[4096];
            // The loop ends when read returns 0 or -1.
            while (true) {
                int readCount = iStream.read(buffer);
                if (readCount <= 0) {
                    break;
                }
                oStream.write(buffer, 0, readCount);
            }
        } catch (Exception e) {
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (Exception e) {
                }
            }
            if (oStream != null) {
                try {
                    oStream.flush();
                    oStream.close();
                } catch (Exception e) {
                }
            }
        }
        long elapsed222 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed222 > 1711959456674L) {
            System.out.println(elapsed222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces targetFile with everything left in sourceStream and reports success. Any
     * IOException, including one from opening the file, gives false. sourceStream is read but
     * never closed here; closing it belongs to the caller.
     */
    public static boolean copyStreamToFile(InputStream sourceStream, File targetFile) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            // An existing target is deleted before the new FileOutputStream creates it afresh.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            FileOutputStream out = new FileOutputStream(targetFile);
            try {
                byte[] buff = new byte[4096];
                while (true) {
                    int len = sourceStream.read(buff);
                    if (len < 0) {
                        break;
                    }
                    out.write(buff, 0, len);
                }
            } finally {
                // This inner finally runs even when a read or write fails, so the partial data is
                // flushed and the file closed before the outer catch returns false.
                out.flush();
                try {
                    // sync asks the system to push the written bytes to the storage device before
                    // returning; a failure of that step alone is ignored and does not change the
                    // result.
                    out.getFD()
                            .sync();
                } catch (IOException e2) {
                }
                out.close();
            }
        } catch (IOException e3) {
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456674L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Copies from input to output until end of stream and returns the number of bytes moved;
     * neither stream is flushed or closed, and IOExceptions reach the caller. The count is an int,
     * so totals past Integer.MAX_VALUE wrap to negative values.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        long startTimeMillis = System.currentTimeMillis();
        byte[] buffer = new byte[4096];
        int total = 0;
        while (true) {
            int read = input.read(buffer);
            if (-1 == read) {
                break;
            }
            output.write(buffer, 0, read);
            total += read;
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return total;
    }

    /**
     * Character version of copyStream, used by readStreamText to drain a Reader into a
     * StringWriter; the same int count and no closing apply.
     */
    private static int copyChars(Reader reader, Writer writer) throws IOException {
        long startTimeMillis = System.currentTimeMillis();
        char[] buffer = new char[4096];
        int total = 0;
        while (true) {
            int read = reader.read(buffer);
            if (-1 == read) {
                break;
            }
            writer.write(buffer, 0, read);
            total += read;
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return total;
    }

    /**
     * Writes text into the MediaStore entry named filename, found or created by
     * findOrCreateDocumentUri. Returns false when no URI is obtained, the resolver gives no
     * stream, or an IOException occurs.
     */
    private static boolean writeUriText(Context context, String filename, String text, boolean append, String lineSep) {
        long startTimeMillis = System.currentTimeMillis();
        Uri uri = findOrCreateDocumentUri(context, filename);
        if (uri == null) {
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456675L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (LogUtil.isEnabled()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + queryDisplayName(context, uri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        }
        OutputStream outputStream = null;
        FileChannel fileChannel = null;
        try {
            String writeText;
            // Overwrite and append open the URI with two different decoded mode strings; only
            // append mode adds lineSep after text.
            if (!append) {
                writeText = text;
                outputStream = context.getContentResolver()
                        .openOutputStream(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                outputStream = context.getContentResolver()
                        .openOutputStream(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
                writeText = text + lineSep;
            }
            if (outputStream == null) {
                return false;
            }
            // The resolver's stream is cast to FileOutputStream to reach its FileChannel, through
            // which the bytes are written.
            fileChannel = ((FileOutputStream) outputStream).getChannel();
            // Truncating to 0 in overwrite mode makes sure no tail of an older, longer content
            // remains after the shorter new text, whatever the open mode already does.
            if (!append) {
                fileChannel.truncate(0L);
            }
            fileChannel.write(ByteBuffer.wrap(writeText.getBytes()));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            long elapsed222 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed222 > 1711959456675L) {
                System.out.println(elapsed222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the start of a raw resource as text. Returns null for a null context, an empty
     * resource, or any Throwable, such as an unknown resource id.
     */
    public static String readRawResource(Context context, int resid) {
        long startTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456674L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        InputStream is = null;
        String value = null;
        try {
            is = context.getResources()
                    .openRawResource(resid);
            if (is != null) {
                // Only one read of at most 128 bytes is made, decoded in the default charset and
                // trimmed, so longer resources are cut off: a 200-byte resource yields at most its
                // first 128 bytes.
                byte[] buffer = new byte[128];
                int len = is.read(buffer);
                if (len > 0) {
                    value = new String(buffer, 0, len).trim();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Reads the MediaStore entry for filename as text. Returns "" when no URI is found or on
     * IOException. Because findOrCreateDocumentUri inserts a row when nothing matches, reading an
     * unknown name creates an empty entry as a side effect.
     */
    private static String readUriText(Context context, String filename) {
        long startTimeMillis = System.currentTimeMillis();
        Uri uri = findOrCreateDocumentUri(context, filename);
        if (uri == null) {
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456675L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        if (LogUtil.isEnabled()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + queryDisplayName(context, uri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        }
        InputStream is = null;
        try {
            is = context.getContentResolver()
                    .openInputStream(uri);
            // InputStreamReader without a charset decodes with the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder buffer = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                buffer.append(line);
                // A "\n" follows every line, so content without a final newline gains one: "a\nb"
                // becomes "a\nb\n".
                buffer.append("\n");
            }
            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            long elapsed22 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed22 > 1711959456675L) {
                System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Finds the MediaStore Files row for filename, or inserts one, and returns its content URI;
     * any exception gives null, and a failed insert returns null from insert itself.
     */
    public static Uri findOrCreateDocumentUri(Context context, String filename) {
        long startTimeMillis = System.currentTimeMillis();
        ContentResolver cr = context.getContentResolver();
        int sdkInt = Build.VERSION.SDK_INT;
        // The collection depends on the SDK level, 29 and above versus older, with the volume name
        // given by a decoded string in each branch.
        Uri external = sdkInt >= 29
                ? MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cursor docCursor = null;
        try {
            // The decoded selection takes filename as its only argument; when several rows match,
            // only the first one is used.
            docCursor = cr.query(external, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{filename}, null);
            Uri retUri;
            if (docCursor != null && docCursor.moveToFirst()) {
                long id = docCursor.getLong(docCursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (sdkInt >= 29) {
                    retUri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                } else {
                    retUri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                }
            } else {
                // No match: the new row gets filename, a second decoded column and value, and a
                // path under Environment.DIRECTORY_DOCUMENTS plus a decoded folder name, chosen
                // again by SDK level.
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filename);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (sdkInt >= 29) {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // insert returns the URI of the created row, which the write and read methods then
                // open.
                retUri = cr.insert(external, values);
            }
            return retUri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (docCursor != null) {
                docCursor.close();
            }
            long elapsed222 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed222 > 1711959456675L) {
                System.out.println(elapsed222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens filePath and hands the stream to readTextWithBom, which picks the charset and rebuilds
     * the lines. Only FileNotFoundException is handled here, giving ""; readTextWithBom catches
     * its own IOExceptions.
     */
    public static String readFileAsString(String filePath) {
        long startTimeMillis = System.currentTimeMillis();
        FileInputStream inStream = null;
        String text;
        try {
            inStream = new FileInputStream(filePath);
            // readTextWithBom closes the stream through its reader, so the close in the finally
            // below is a second close of the same stream.
            text = readTextWithBom(inStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            text = "";
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Returns null for a null, empty or missing path and on any exception; otherwise the whole
     * file decoded in a decoded charset name.
     */
    public static String readFileText(String filePath) {
        long startTimeMillis = System.currentTimeMillis();
        if (filePath == null || "".equals(filePath)) {
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456674L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            long elapsed22 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed22 > 1711959456674L) {
                System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        InputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // readStreamText returns null on its own failures as well, so null from this method
            // covers both missing files and read errors.
            return readStreamText(stream, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed222 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed222 > 1711959456674L) {
                System.out.println(elapsed222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Decodes the whole stream into a String through copyChars and a StringWriter, returning null
     * on any exception.
     */
    public static String readStreamText(InputStream inputStream, String charsetName) {
        long startTimeMillis = System.currentTimeMillis();
        InputStreamReader reader = null;
        try {
            StringWriter writer = new StringWriter();
            // An unknown charsetName makes this constructor throw UnsupportedEncodingException,
            // which the catch turns into null; closing this reader in the finally also closes
            // inputStream.
            reader = new InputStreamReader(inputStream, charsetName);
            copyChars(reader, writer);
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456674L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the file written by writeExternalText and appendExternalText, at a path built the same
     * way as in writeExternalTextInternal, and returns its text decoded as UTF-8; an IOException
     * gives "". The path and the full text are logged through LogUtil.
     */
    public static String readExternalText(Context context, String fileName) {
        long startTimeMillis = System.currentTimeMillis();
        FileInputStream inStream = null;
        try {
            // Parent folders are created even though this method only reads, so a first read can
            // leave empty folders behind.
            String fileFullPath = Environment.getExternalStorageDirectory().getPath() + pathSeparator
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pathSeparator + fileName;
            File file = new File(fileFullPath);
            File parentDir = file.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // canRead is false for a missing file as well as an unreadable one, and both give "".
            if (!file.canRead()) {
                return "";
            }
            inStream = new FileInputStream(file);
            // The buffer is sized from file.length() and filled by a single read call before
            // decoding.
            byte[] buffer = new byte[(int) file.length()];
            inStream.read(buffer);
            String text = new String(buffer, StandardCharsets.UTF_8);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fileFullPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
            return text;
        } catch (IOException localIOException1) {
            localIOException1.printStackTrace();
            return "";
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456675L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns readExternalText's result as is; that method already falls back to "" on a missing
     * file or an error.
     */
    public static String readExternalTextOrDefault(Context context, String fileName) {
        long startTimeMillis = System.currentTimeMillis();
        String text = readExternalText(context, fileName);
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456675L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * App-specific external folder for type; getExternalFilesDir returns null when external
     * storage is not available, and the app's internal files folder is used then.
     */
    public static File getAppFilesDir(Context context, String type) {
        long startTimeMillis = System.currentTimeMillis();
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456675L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dir;
    }

    /**
     * Copies an asset into the private folder prepared by createPrivateFile, 1024 bytes at a time,
     * and returns that file's path. The path is returned even when the copy fails partway; it is
     * null only when opening the asset fails, before createPrivateFile runs.
     */
    public static String copyAssetToCache(Context context, String assetFileName) {
        long startTimeMillis = System.currentTimeMillis();
        String filePath = null;
        InputStream stream = null;
        FileOutputStream fos = null;
        try {
            stream = context.getAssets()
                    .open(assetFileName);
            // The path is fixed before any bytes are copied, so a failed copy still leaves the
            // file there, possibly partial.
            filePath = createPrivateFile(context, assetFileName);
            fos = new FileOutputStream(new File(filePath));
            byte[] data = new byte[1024];
            while (true) {
                int byteCount = stream.read(data);
                // fos is closed here at end of stream and again in the finally; the second close
                // of a FileOutputStream has no effect.
                if (byteCount == -1) {
                    fos.close();
                    break;
                }
                fos.write(data, 0, byteCount);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filePath;
    }

    /**
     * Returns the absolute path of name inside an app folder obtained from context.getDir. An
     * existing file of that name is deleted and recreated empty; a missing one is not created
     * here, since the FileOutputStream in copyAssetToCache creates it.
     */
    private static String createPrivateFile(Context context, String name) {
        long startTimeMillis = System.currentTimeMillis();
        // decoded value is not used
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // getDir with mode 0, MODE_PRIVATE, creates the folder when needed, so the mkdirs below
        // runs only if that folder is missing again.
        String dirPath = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getAbsolutePath();
        File file = new File(dirPath);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(dirPath + File.separator + name);
            // Deleting and recreating empties the file before copyAssetToCache writes into it; a
            // delete failure makes createNewFile return false and leaves the old file.
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String path = file.getAbsolutePath();
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Copies an asset into the app's internal files folder under the same name and returns the
     * path built from getFilesDir, whether or not the copy succeeded.
     */
    public static String copyAssetToInternal(Context context, String assetFileName) {
        long startTimeMillis = System.currentTimeMillis();
        InputStream ais = null;
        FileOutputStream fos = null;
        try {
            ais = context.getAssets()
                    .open(assetFileName);
            // openFileOutput with mode 0, MODE_PRIVATE, replaces any existing file of that name;
            // it rejects names containing a path separator, so assetFileName must be a plain name.
            fos = context.openFileOutput(assetFileName, 0);
            byte[] data = new byte[1024];
            while (true) {
                int byteCount = ais.read(data);
                if (byteCount == -1) {
                    fos.close();
                    break;
                }
                fos.write(data, 0, byteCount);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ais != null) {
                    ais.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // The path is built independently of the copy, so it is returned even after an
        // IOException.
        String path = new File(context.getFilesDir(), assetFileName).getPath();
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Tests for an asset by opening it and closing the stream straight away; any exception while
     * opening means false.
     */
    public static boolean assetExists(Context context, String assetFileName) {
        long startTimeMillis = System.currentTimeMillis();
        boolean exists;
        InputStream is = null;
        try {
            AssetManager manager = context.getAssets();
            // When getAssets returns null nothing is opened and the flag below is still set to
            // true.
            if (manager != null) {
                is = manager.open(assetFileName);
            }
            exists = true;
        } catch (Exception e) {
            e.printStackTrace();
            exists = false;
        }
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This log line is written for both outcomes and carries only the asset name, not the
        // result.
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + assetFileName);
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exists;
    }

    /**
     * Creates path and any missing parents; mkdirs reports failure by returning false rather than
     * throwing, so a folder that could not be made passes silently.
     */
    public static void ensureDirectory(String path) {
        long startTimeMillis = System.currentTimeMillis();
        File filePath = new File(path);
        if (!filePath.exists()) {
            try {
                filePath.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Absolute paths of the regular files directly inside folderPath; subfolders are neither
     * listed nor entered. Returns null when the folder is missing or not a folder, an empty list
     * for an empty folder, and whatever was collected before an exception otherwise.
     */
    public static ArrayList<String> listFilePaths(String folderPath) {
        long startTimeMillis = System.currentTimeMillis();
        ArrayList<String> result = new ArrayList<>();
        try {
            File folder = new File(folderPath);
            if (!folder.exists() || !folder.isDirectory()) {
                long elapsed2 = System.currentTimeMillis() - startTimeMillis;
                if (elapsed2 > 1711959456674L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            File[] files = folder.listFiles();
            int p = 0;
            // listFiles gives no guaranteed order, so the list order is whatever the file system
            // returns.
            while (p < files.length) {
                if (files[p].isFile()) {
                    result.add(files[p].getAbsolutePath());
                }
                p++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Deletes one file with a decoded fixed name inside folderPath when present; createFileInDir
     * builds its file with the same expression.
     */
    public static void deleteFileInDir(String folderPath) {
        long startTimeMillis = System.currentTimeMillis();
        File file = new File(folderPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates folderPath if needed and an empty file of a decoded fixed name inside it; an
     * existing file is left untouched.
     */
    public static void createFileInDir(String folderPath) {
        long startTimeMillis = System.currentTimeMillis();
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The two-argument File constructor joins the folder and child name with the platform
        // separator.
        File file = new File(folderPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns what follows the last '/': "/a/b.txt" gives "b.txt", "dir/" gives "", and a path
     * without any '/' gives "" rather than the path itself. A null path throws.
     */
    public static String getFileName(String path) {
        long startTimeMillis = System.currentTimeMillis();
        String substring;
        int index = path.lastIndexOf(47);
        if (index != -1) {
            substring = path.substring(index + 1);
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456674L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return substring;
        }
        substring = "";
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return substring;
    }

    /**
     * Returns the extension after the last dot, needing at least one character after it; otherwise
     * the input comes back unchanged. Example: "a.txt" gives "txt", while "a." and "readme" are
     * returned as they are and null stays null, where getFileExtension would give "".
     */
    public static String getExtensionOrSelf(String filename) {
        long startTimeMillis = System.currentTimeMillis();
        if (filename != null && filename.length() > 0) {
            int index = filename.lastIndexOf(46);
            // index < length - 1 rules out a trailing dot, since the substring after it would be
            // empty.
            if (index > -1 && index < filename.length() - 1) {
                String substring = filename.substring(index + 1);
                long elapsed2 = System.currentTimeMillis() - startTimeMillis;
                if (elapsed2 > 1711959456674L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return substring;
            }
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filename;
    }

    /**
     * Creates an empty file at fileName and reports success, printing a decoded message for each
     * outcome. The result comes from createNewFile; every refusal or failure gives false.
     */
    public static boolean createFileDir(String fileName, boolean overwrite) {
        long startTimeMillis = System.currentTimeMillis();
        File file = new File(fileName);
        if (file.exists()) {
            if (!overwrite) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed2 = System.currentTimeMillis() - startTimeMillis;
                if (elapsed2 > 1711959456674L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            file.delete();
        }
        // A name ending in File.separator is refused as a folder name before anything is created.
        if (fileName.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed22 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed22 > 1711959456674L) {
                System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Missing parent folders are created; a failing mkdirs stops the method with false.
        if (!file.getParentFile()
                .exists()) {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!file.getParentFile()
                    .mkdirs()) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed222 = System.currentTimeMillis() - startTimeMillis;
                if (elapsed222 > 1711959456674L) {
                    System.out.println(elapsed222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        try {
            // createNewFile returns false when something already exists at the path, for instance
            // one created between the delete above and this call.
            if (file.createNewFile()) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed2222 = System.currentTimeMillis() - startTimeMillis;
                if (elapsed2222 > 1711959456674L) {
                    System.out.println(elapsed2222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed22222 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed22222 > 1711959456674L) {
                System.out.println(elapsed22222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed222222 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed222222 > 1711959456674L) {
                System.out.println(elapsed222222 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Encodes the bitmap into filePath and returns whether encoding succeeded. A null or recycled
     * bitmap gives false without touching the file.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        long startTimeMillis = System.currentTimeMillis();
        boolean result = false;
        // A recycled bitmap no longer has pixel data to encode, which is why it is refused like
        // null.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                ensureFile(filePath, false);
                OutputStream stream = new FileOutputStream(filePath);
                // ensureFile has already cleared any old file and made the parent folders; quality
                // 100 is the highest setting, and lossless formats such as PNG ignore the value.
                // compress returns false when encoding fails.
                result = bitmap.compress(format, 100, stream);
                stream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            long elapsed2 = System.currentTimeMillis() - startTimeMillis;
            if (elapsed2 > 1711959456673L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456673L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Loads the icon of an APK file from its path without installing it; returns null when the
     * archive cannot be parsed or loading runs out of memory.
     */
    public static Drawable loadApkIcon(Context context, String apkPath) {
        long startTimeMillis = System.currentTimeMillis();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 1);
        Drawable drawable = null;
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Both source fields are pointed at the APK path so that loadIcon reads the icon
            // resources from that file.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                drawable = appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Combines the first two elements big-endian, with b[0] in the high byte and b[1] in the low
     * byte; the array needs at least two elements. Example: 0x1F and 0x8B give (31 << 8) | 139 =
     * 8075.
     */
    public static int readUnsignedShort(byte[] b) {
        long startTimeMillis = System.currentTimeMillis();
        int b1 = b[0] << 8;
        int b3 = b[1] & 0xff | b1;
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b3;
    }

    /**
     * Copies src to dest through copyStreamToFile and returns its result; a source that cannot be
     * opened gives false.
     */
    public static boolean copyFileSafe(File src, File dest) {
        long startTimeMillis = System.currentTimeMillis();
        boolean result = false;
        try {
            InputStream in = new FileInputStream(src);
            try {
                result = copyStreamToFile(in, dest);
            } finally {
                // A failure while closing the source after a successful copy is caught below, and
                // the true already stored in result is still returned.
                in.close();
            }
        } catch (IOException e) {
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads a whole file into a byte array. Returns null when the file cannot be opened; on a
     * later error the array allocated so far is returned as is. Only fileStream is closed, the one
     * holding the file.
     */
    public static byte[] readFileBytes(String filePath) {
        long startTimeMillis = System.currentTimeMillis();
        byte[] bytes = null;
        try {
            File file = new File(filePath);
            FileInputStream fileStream = new FileInputStream(file);
            DataInputStream dataStream = new DataInputStream(fileStream);
            BufferedInputStream bufferedStream = new BufferedInputStream(dataStream);
            // The array is sized from file.length() and filled by a single read call through the
            // buffered wrapper.
            bytes = new byte[(int) file.length()];
            bufferedStream.read(bytes);
            fileStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed2 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed2 > 1711959456674L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }

    /**
     * Reads the whole stream as text, choosing the charset from its first bytes; every line is
     * rejoined with "\n", so the last line gains one too. Returns "" for an empty stream, and on
     * an IOException the lines read so far.
     */
    public static String readTextWithBom(InputStream inStream) {
        long startTimeMillis = System.currentTimeMillis();
        String text = "";
        BufferedReader reader = null;
        try {
            BufferedInputStream bufis = new BufferedInputStream(inStream);
            // mark with a limit of 4 covers the 3 bytes read next, so reset rewinds to the first
            // byte and the chosen reader sees the stream from its start.
            bufis.mark(4);
            byte[] first3bytes = new byte[3];
            bufis.read(first3bytes);
            bufis.reset();
            // Signed bytes -17, -69, -65 are EF BB BF, the UTF-8 byte order mark; the later
            // branches test FF FE, FE FF and FF FF, and anything else, including an empty or very
            // short stream whose unread slots stay 0, takes the last branch. Each charset name is
            // a decoded string.
            if (first3bytes[0] == -17 && first3bytes[1] == -69 && first3bytes[2] == -65) {
                reader = new BufferedReader(new InputStreamReader(bufis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == -1 && first3bytes[1] == -2) {
                reader = new BufferedReader(new InputStreamReader(bufis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == -2 && first3bytes[1] == -1) {
                reader = new BufferedReader(new InputStreamReader(bufis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == -1 && first3bytes[1] == -1) {
                reader = new BufferedReader(new InputStreamReader(bufis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                reader = new BufferedReader(new InputStreamReader(bufis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // String concatenation builds a new text for every line read, so each pass copies all
            // text gathered so far.
            String line = reader.readLine();
            while (line != null) {
                text = text + line + "\n";
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        long elapsed22 = System.currentTimeMillis() - startTimeMillis;
        if (elapsed22 > 1711959456674L) {
            System.out.println(elapsed22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }
}
