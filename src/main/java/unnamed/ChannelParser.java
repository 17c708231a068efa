/*
 * Finds the ZIP end-of-central-directory record and steps back from the central directory to the
 * signing block. It then scans the block's length-prefixed id/value pairs for the channel entry
 * and parses that entry's UTF-8 JSON into a string map. readChannelInfo takes the channel key out
 * of that map. A missing file, missing block, bad size, unreadable JSON or I/O error all end as
 * null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel values a packer wrote into the APK Signing Block (v2 signing): the block's entry
 * {@link #CHANNEL_BLOCK_ID} holds a JSON object of strings, the channel under {@link #CHANNEL_KEY}.
 */
final class ChannelParser {

    static final int CHANNEL_BLOCK_ID = 0x71777777;
    static final String CHANNEL_KEY = "channel";

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ChannelParser() {
    }

    /** The channel and the other values, or null when the APK holds none. */
    static ChannelInfo readChannelInfo(File apk) {
        Map<String, String> map = readChannelMap(apk);
        if (map == null) {
            return null;
        }
        // remove leaves only the other values in the extra map; the channel is null when the key
        // is absent.
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    /** All the values written in the channel entry, or null when the APK holds none. */
    static Map<String, String> readChannelMap(File apk) {
        String json = readChannelBlock(apk);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // If getString throws for any one value, the catch below drops the whole map, not
                // just that key.
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirOffset(file);
            // The block needs 32 bytes before the central directory: its leading 8-byte size plus
            // the 24-byte footer. The -1 from findCentralDirOffset also stops here.
            if (centralDirOffset < 32) {
                return null;
            }
            // The footer holds the block size again at offset 0, then the two magic halves at 8
            // and 16.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != BLOCK_MAGIC_LO || footer.getLong(16) != BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > Integer.MAX_VALUE - 8) {
                return null;
            }
            // blockSize excludes the leading size field. With the central directory at 10000 and a
            // blockSize of 4096, the block starts at 10000 - 4096 - 8 = 5896.
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockStart < 0) {
                return null;
            }
            ByteBuffer block = read(file, blockStart, (int) (blockSize + 8));
            // The leading size must equal the footer's copy, or the bytes are not taken as a
            // signing block.
            if (block.getLong(0) != blockSize) {
                return null;
            }
            int pos = 8;
            // Pairs start after the leading size and must end before the 24-byte footer.
            int end = block.capacity() - 24;
            while (pos + 12 <= end) {
                long length = block.getLong(pos);
                // length covers the 4-byte id plus the value, so it must be at least 4. A pair
                // that runs past the area stops the whole scan rather than being skipped.
                if (length < 4 || pos + 8 + length > end) {
                    return null;
                }
                int id = block.getInt(pos + 8);
                if (id == CHANNEL_BLOCK_ID) {
                    // The value is length minus the id: a length of 30 gives 26 bytes starting at
                    // pos + 12.
                    byte[] value = new byte[(int) (length - 4)];
                    block.position(pos + 12);
                    block.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                // Steps over the 8-byte length field and the length bytes it counts.
                pos += 8 + (int) length;
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    private static long findCentralDirOffset(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        // The ZIP comment is at most 0xffff bytes, so the record lies within the last 22 + 65535
        // bytes. A 1000-byte file is read whole, with maxCommentSize 978.
        int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = read(file, fileSize - EOCD_MIN_SIZE - maxCommentSize, EOCD_MIN_SIZE + maxCommentSize);
        // Tries the record closest to the end first and accepts a signature only where its stored
        // comment length, at offset 20, equals the bytes that follow it.
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int eocd = tail.capacity() - EOCD_MIN_SIZE - commentSize;
            if (tail.getInt(eocd) == EOCD_SIGNATURE && (tail.getShort(eocd + 20) & 0xffff) == commentSize) {
                // Offset 16 holds the central directory's start. The mask reads it as unsigned, so
                // offsets above 2 GB stay positive.
                return tail.getInt(eocd + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // The fields are little-endian. A short file makes readFully throw an IOException, which
        // readChannelBlock turns into null.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
