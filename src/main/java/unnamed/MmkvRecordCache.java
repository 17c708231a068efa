/*
 * Keeps a Catalog of volumes in a process-wide soft-reference cache backed by an MMKV store, where
 * each volume is stored as a JSON string under its own name and a separate key holds the joined
 * list of names. saveRecords replaces the cached catalog at once and rewrites the name list inside
 * a task passed to HandlerUtils.runTask. saveRecord and updateRecord write single volume bodies
 * the same way, through writeRecord. getRecords serves the soft cache and, when it is empty or was
 * cleared, rebuilds a catalog from the name list and the per-name entries.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvRecordCache {
    public static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String clearKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String updateTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String idListKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only cacheKey is ever put in this map. The SoftReference lets the garbage collector drop the
     * catalog under memory pressure, after which getRecords reloads it from the store.
     */
    private static final Map<String, SoftReference<Object>> softCache = new ConcurrentHashMap<>();

    public static void saveRecords(Catalog catalog) {
        long start = System.currentTimeMillis();
        // A null catalog, or one without primary items, returns early and leaves both the cache
        // and the store untouched, even if it has secondary items.
        if (catalog == null || catalog.getPrimaryItems() == null || catalog.getPrimaryItems().isEmpty()) {
            long time = System.currentTimeMillis()-start;
            if (time > 1711959456075L) {
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The cache is replaced before the write task is handed off, so getRecords returns this
        // catalog without waiting for the store.
        softCache.put(cacheKey, new SoftReference<>(catalog));
        final Catalog finalCatalog = catalog;
        // This task rewrites only the name list and update time. Volume bodies reach the store
        // only through writeRecord.
        HandlerUtils.runTask(() -> {
            long start1 = System.currentTimeMillis();
            persistAll(finalCatalog);
            long time = System.currentTimeMillis()-start1;
            if (time > 1711959456075L) {
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });


        long time = System.currentTimeMillis()-start;
        if (time > 1711959456075L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void updateRecord(final Catalog.Volume vol) {
        long start = System.currentTimeMillis();
        // The items matched below are the objects held by the catalog getRecords returns, so
        // setSections changes the cached catalog in place.
        Catalog catalog = getRecords();
        // The set merges both lists, so a volume present in both, by Volume's equals, is visited
        // once.
        Set<Catalog.Volume> items = new HashSet<>();
        if (catalog != null) {
            if (catalog.getSecondaryItems() != null) items.addAll(catalog.getSecondaryItems());
            if (catalog.getPrimaryItems() != null) items.addAll(catalog.getPrimaryItems());
        }
        if (items.size() > 0) {
            for (Catalog.Volume item : items) {
                // Every item whose name matches gets the new sections and its own write task.
                // vol.getName() must not be null.
                if (vol.getName().equals(item.getName())) {
                    item.setSections(vol.getSections());
                    final Catalog.Volume finalItem = item;
                    HandlerUtils.runTask(() -> {
                        long start1 = System.currentTimeMillis();
                        MMKV storage = StorageUtils.openStorage(storeName);
                        writeRecord(storage, finalItem);
                        long time = System.currentTimeMillis()-start1;
                        if (time > 1711959456075L) {
                            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + vol.getSections().size());
                }
            }
        }

        long time = System.currentTimeMillis()-start;
        if (time > 1711959456075L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Rebuilds the catalog from the stored id list; on a failure the entries read so far are kept.
    private static Catalog loadFromMmkv() {
        long start = System.currentTimeMillis();
        MMKV storage = StorageUtils.openStorage(storeName);
        long start1 = System.currentTimeMillis();
        Catalog catalog = null;
        try {
            String idStrTemp = storage.decodeString(idListKey);
            String[] idArray = null;
            if (!TextUtils.isEmpty(idStrTemp)) {
                // The split uses the same decoded separator persistAll joins with, so a stored
                // list built from names a and b yields the two keys a and b.
                idArray = idStrTemp.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (idArray == null || idArray.length == 0) {
                return null;
            }
            // Every volume is restored into the primary list and the secondary list is left unset,
            // whichever list the volume was saved from.
            catalog = new Catalog();
            ArrayList<Catalog.Volume> primaryItems = new ArrayList<>();
            catalog.setPrimaryItems(primaryItems);
            for (String s : idArray) {
                String itemStr = storage.decodeString(s);
                // Names whose entry is missing or empty are skipped, so the result can hold fewer
                // volumes than the name list.
                if (!TextUtils.isEmpty(itemStr)) {
                    Catalog.Volume vol = JSON.parseObject(itemStr, Catalog.Volume.class);
                    primaryItems.add(vol);
                }
            }
        } catch (Exception ex) {
            ErrorReport error = new ErrorReport();
            error.message = ex.getMessage();
            error.context = StringDecoder.decode(new byte[]{-39, -67, -121, -48, -73, -95, -40, -77, -103, -42, -69, -101, -43, -71, -82, -48, -99, -94, -44, -90, -108}, new byte[]{});
            EventReporter5.uploadSerialized(error);
        } finally {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - start1));
            long time = System.currentTimeMillis()-start;
            if (time > 1711959456075L) {
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Null when no name list is stored, otherwise the catalog built above, possibly partial.
        return catalog;
    }

    public static boolean hasStoredRecords() {
        long start = System.currentTimeMillis();
        boolean has = false;
        String idListStr = null;
        try {
            MMKV storage = StorageUtils.openStorage(storeName);
            // Returns true only when a non-empty string is stored under cacheKey.
            idListStr = storage.decodeString(cacheKey, null);
            has = !TextUtils.isEmpty(idListStr);
        } catch (Exception ex) {
            ErrorReport error = new ErrorReport();
            // idListStr is still null if opening the store or reading it threw.
            error.message = idListStr;
            error.context = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter5.uploadSerialized(error);
        }
        long time = System.currentTimeMillis()-start;
        if (time > 1711959456075L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    public static void saveRecord(final Catalog.Volume vol) {
        long start = System.currentTimeMillis();
        // The body is written on the task, while the log line below runs on the calling thread.
        HandlerUtils.runTask(() -> {
            long start1 = System.currentTimeMillis();
            MMKV storage = StorageUtils.openStorage(storeName);
            writeRecord(storage, vol);
            long time = System.currentTimeMillis()-start1;
            if (time > 1711959456075L) {
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // vol.getSections() is dereferenced here, so a volume with null sections throws in the
        // caller.
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vol.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + vol.getSections().size());

        long time = System.currentTimeMillis()-start;
        if (time > 1711959456075L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @WorkerThread
    private static void persistAll(Catalog catalog) {
        long start = System.currentTimeMillis();
        if (catalog == null) {

            long time = System.currentTimeMillis()-start;
            if (time > 1711959456075L) {
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        MMKV storage = StorageUtils.openStorage(storeName);
        // clearKey is removed on every full save, before the name list is rebuilt.
        storage.remove(clearKey);
        StringBuilder idStrBuilder = new StringBuilder();
        List<Catalog.Volume> items = new ArrayList<>();
        if (catalog.getSecondaryItems() != null) {
            items.addAll(catalog.getSecondaryItems());
        }
        if (catalog.getPrimaryItems() != null) {
            items.addAll(catalog.getPrimaryItems());
        }

        try {
            // Secondary names come first, then primary. For three volumes x, y, z this gives x,
            // separator, y, separator, z, with no trailing separator.
            for (int i = 0; i < items.size(); i++) {
                Catalog.Volume vol = items.get(i);
                idStrBuilder.append(vol.getName());
                if (i != items.size() - 1) {
                    idStrBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String idStr = idStrBuilder.toString();
            // The old list must be read before it is overwritten. Reading it afterwards would
            // compare the new list with itself and remove nothing.
            String oldIdStr = storage.decodeString(idListKey);
            storage.encode(idListKey, idStr);
            storage.encode(updateTimeKey, System.currentTimeMillis());
            // Stale removal runs only after the new list and time are stored.
            removeStaleIds(storage, oldIdStr, idStr);
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + idStr);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        final long time = System.currentTimeMillis()-start;
        if (time > 1711959456075L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Catalog getRecords() {
        long start = System.currentTimeMillis();
        Catalog catalog;
        SoftReference<Object> cacheRef = softCache.get(cacheKey);
        Object obj = (cacheRef != null) ? cacheRef.get() : null;
        if (obj instanceof Catalog) {
            Catalog oldCatalog = (Catalog) obj;
            long time = System.currentTimeMillis()-start;
            if (time > 1711959456075L) {
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return oldCatalog;
        }
        // A null result is not cached, so every call retries the store until something is saved.
        catalog = loadFromMmkv();
        if (catalog != null) {
            softCache.put(cacheKey, new SoftReference<>(catalog));
        }

        long time = System.currentTimeMillis()-start;
        if (time > 1711959456075L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return catalog;
    }

    @WorkerThread
    private static void writeRecord(MMKV storage, Catalog.Volume volume) {
        long start = System.currentTimeMillis();
        String json = JSON.toJSONString(volume);
        // The key is the volume name, the same string persistAll puts in the name list. Two
        // volumes with the same name overwrite each other.
        storage.encode(volume.getName(), json);

        long time = System.currentTimeMillis()-start;
        if (time > 1711959456075L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Drops stored entries (and their cached files) whose ids are no longer in the new id list.
    private static void removeStaleIds(MMKV storage, String oldIds, String newIds) throws Exception {
        long start = System.currentTimeMillis();
        // With no previous list there is nothing to compare, so nothing is removed.
        if (TextUtils.isEmpty(oldIds)) {

            long time = System.currentTimeMillis()-start;
            if (time > 1711959456075L) {
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String[] oldIdArr = oldIds.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] newIdArr = newIds.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each old id is checked against the whole new list, an old times new scan. An id found in
        // both lists is kept.
        for (String id : oldIdArr) {
            boolean contains = false;
            for (String value : newIdArr) {
                if (id.equals(value)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                // Both the stored entry and the file cached under that id are deleted.
                storage.remove(id);
                AdStrategyManager man = AdStrategyManager.getInstance();
                man.deleteFile(man.getCachedFile(id));
            }
        }

        long time = System.currentTimeMillis()-start;
        if (time > 1711959456075L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
