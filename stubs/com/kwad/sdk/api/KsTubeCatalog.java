// Stand-in data for the Kuaishou content SDK (com.kwad.sdk.api): the small drama catalogue that the stand-in
// tube page serves, pages and filters (the real SDK fetches it from Kuaishou's servers).
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.ArrayList;
import java.util.List;

final class KsTubeCatalog {
    /** tubeId, name, author id, author name, episodes, plays, finished (1/0). */
    private static final Object[][] TUBES = {
            {9001001L, "Stand-in drama 1", "ks-author-1", "Author 1", 60, 1_250_000L, 1},
            {9001002L, "Stand-in drama 2", "ks-author-2", "Author 2", 80, 980_000L, 1},
            {9001003L, "Stand-in drama 3", "ks-author-1", "Author 1", 45, 450_000L, 0},
            {9001004L, "Stand-in drama 4", "ks-author-3", "Author 3", 100, 2_300_000L, 1},
            {9001005L, "Stand-in drama 5", "ks-author-4", "Author 4", 30, 120_000L, 0},
            {9001006L, "Stand-in drama 6", "ks-author-2", "Author 2", 72, 760_000L, 1},
            {9001007L, "Stand-in drama 7", "ks-author-5", "Author 5", 55, 310_000L, 1},
    };

    private KsTubeCatalog() {
    }

    static int size() {
        return TUBES.length;
    }

    static KSTubeChannelData get(int index, KSTubeParam param) {
        Object[] row = TUBES[index];
        KSTubeChannelData d = new KSTubeChannelData();
        d.tubeId = (Long) row[0];
        d.tubeName = (String) row[1];
        d.authorId = (String) row[2];
        d.authorName = (String) row[3];
        d.totalEpisodeCount = (Integer) row[4];
        d.playCount = (Long) row[5];
        d.isFinished = ((Integer) row[6]) == 1;
        d.coverUrl = "https://stand-in.invalid/ks/cover/" + d.tubeId + ".jpg";
        if (param != null) {
            d.freeEpisodeCount = param.freeEpisodeCount;
            d.unlockEpisodeCount = param.unlockEpisodeCount;
        }
        return d;
    }

    /** Page {@code pageIndex} (from 1), {@code pageSize} long; empty past the end. */
    static List<KSTubeChannelData> page(int pageIndex, int pageSize, KSTubeParam param) {
        List<KSTubeChannelData> out = new ArrayList<>();
        if (pageIndex < 1 || pageSize < 1) {
            return out;
        }
        int from = (pageIndex - 1) * pageSize;
        for (int i = from; i < Math.min(from + pageSize, TUBES.length); i++) {
            out.add(get(i, param));
        }
        return out;
    }

    static List<KSTubeChannelData> byIds(List<Long> ids, KSTubeParam param) {
        List<KSTubeChannelData> out = new ArrayList<>();
        if (ids == null) {
            return out;
        }
        for (Long id : ids) {
            for (int i = 0; i < TUBES.length; i++) {
                if (id != null && id.equals(TUBES[i][0])) {
                    out.add(get(i, param));
                }
            }
        }
        return out;
    }
}
