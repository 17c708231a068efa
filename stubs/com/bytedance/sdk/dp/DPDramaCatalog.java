// Stand-in data for the Pangle short-drama SDK (com.bytedance.sdk.dp): the small drama catalogue that the
// stand-in factory serves, pages and filters (the real SDK fetches it from Pangle's servers).
package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.List;

final class DPDramaCatalog {
    /** id, title, episodes, finished (1/0), type, script author. */
    private static final Object[][] DRAMAS = {
            {7001001L, "Stand-in drama A", 80, 1, "romance", "Writer A"},
            {7001002L, "Stand-in drama B", 60, 1, "family", "Writer B"},
            {7001003L, "Stand-in drama C", 100, 0, "fantasy", "Writer C"},
            {7001004L, "Stand-in drama D", 45, 1, "city", "Writer A"},
            {7001005L, "Stand-in drama E", 72, 1, "history", "Writer D"},
            {7001006L, "Stand-in drama F", 30, 0, "romance", "Writer E"},
            {7001007L, "Stand-in drama G", 90, 1, "suspense", "Writer B"},
            {7001008L, "Stand-in drama H", 55, 1, "comedy", "Writer F"},
    };

    private DPDramaCatalog() {
    }

    static int size() {
        return DRAMAS.length;
    }

    static DPDrama get(int i) {
        Object[] row = DRAMAS[i];
        DPDrama d = new DPDrama();
        d.id = (Long) row[0];
        d.title = (String) row[1];
        d.total = (Integer) row[2];
        d.status = (Integer) row[3];
        d.type = (String) row[4];
        d.scriptAuthor = (String) row[5];
        d.scriptName = d.title;
        d.desc = d.title + " (" + d.total + ")";
        d.coverImage = "https://stand-in.invalid/dp/cover/" + d.id + ".jpg";
        d.index = 1;
        return d;
    }

    /** Page {@code page} (from 1), {@code count} long, newest last unless {@code order}; empty past the end. */
    static List<DPDrama> page(int page, int count, boolean order) {
        List<DPDrama> out = new ArrayList<>();
        if (page < 1 || count < 1) {
            return out;
        }
        // The list comes from the fixed rows above, not from Pangle's servers as in the real SDK;
        // e.g. page 2, count 3 with order true gives rows 3, 4, 5, and with order false rows 4, 3,
        // 2.
        long from = (long) (page - 1) * count;
        long to = Math.min(from + count, DRAMAS.length);
        for (long i = from; i < to; i++) {
            int at = order ? (int) i : DRAMAS.length - 1 - (int) i;
            out.add(get(at));
        }
        return out;
    }

    static List<DPDrama> byIds(List<Long> ids) {
        List<DPDrama> out = new ArrayList<>();
        if (ids == null) {
            return out;
        }
        for (Long id : ids) {
            for (int i = 0; i < DRAMAS.length; i++) {
                if (id != null && id.equals(DRAMAS[i][0])) {
                    out.add(get(i));
                }
            }
        }
        return out;
    }

    static DPDrama byId(long id) {
        for (int i = 0; i < DRAMAS.length; i++) {
            if (id == (Long) DRAMAS[i][0]) {
                return get(i);
            }
        }
        return null;
    }
}
