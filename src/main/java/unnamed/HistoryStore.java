/*
 * Keeps a newest-first list of AdInfo2 records, stored as one JSON string under a single key in an
 * MMKV store. addHistory passes each record to a shared executor, where addItem loads the list,
 * prepends the record and saves the whole list back.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class HistoryStore {

    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String historyKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static HistoryStore getInstance() {
        return HistoryStore.Holder.getInstance();
    }

    private HistoryStore() {
        // Only fetches an MMKV handle and discards it; every add reads the list afresh.
        KeyValueStore.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void saveList(List<AdInfo2> dataList) {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(storeId);
        if (mmkv == null) return;
        mmkv.encode(historyKey, JSON.toJSONString(dataList));
    }

    /**
     * Returns null when no handle exists, nothing is stored, or the JSON fails to parse, so
     * addItem then starts a new list.
     */
    private static List<AdInfo2> loadList() {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(storeId);
        if (mmkv == null) return null;
        try {
            String data = mmkv.decodeString(historyKey, "");
            if (!TextUtils.isEmpty(data)) {
                return JSON.parseArray(data, AdInfo2.class);
            }
            return null;
        }catch (Exception e){}
        return null;
    }

    private static void addItem(AdInfo2 adInfo) {
        List<AdInfo2> dataList = loadList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // Index 0 keeps the newest first; duplicates are not checked and nothing is removed.
        dataList.add(0, adInfo);
        saveList(dataList);
    }



    public void addHistory(final AdInfo2 adInfo) {
        // The caller does not wait for the load and save.
        ThreadPoolManager.getInstance().getExecutor().execute(() -> addItem(adInfo));
    }

    /**
     * The JVM runs Holder's initialization once, on the first getInstance call.
     */
    public static class Holder {
        private static final HistoryStore INSTANCE = new HistoryStore();

        private Holder() {
        }

        public static HistoryStore getInstance() {
            return Holder.INSTANCE;
        }
    }
}
