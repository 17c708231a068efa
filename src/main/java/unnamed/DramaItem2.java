/*
 * Holds one drama's viewing record as mapped by fastjson: episode progress, unlock state and heat.
 * The record is backed by either a Drama (dramaInfo) or a DramaCover (ksDrama). The getters for
 * count, name, image and description read dramaInfo first, then ksDrama, then fall back to 0 or an
 * empty string. copy builds a new record from another with fresh Episode objects, then recomputes
 * finishedNum and finishedMaxCount from them, so a copy's counters match its copied list rather
 * than the source's stored values. Fields marked serialize = false stay local and are left out of
 * JSON output.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DramaItem2 {

    @JSONField(name = "gzKSDrama")
    public DramaCover ksDrama;

    @JSONField(name = "lastViewNo")
    public int lastViewNo;

    @JSONField(name = "lastViewTime")
    public String lastViewTime;

    /**
     * Stored counters; copy overwrites them with countFinished and maxFinishedEpisode, so on a
     * copy they reflect its own episodes list.
     */
    @JSONField(name = "isFinishedNum")
    public int finishedNum;

    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxCount;

    @JSONField(name = "episode")
    public List<Episode> episodes;

    @JSONField(name = "indexUnlock")
    public int indexUnlock;
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;
    @JSONField(name = "finishEpisodes")
    public List<String> finishedEpisodes;

    @JSONField(name = "gzType")
    public int dramaType;

    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;

    @JSONField(name = "heatType")
    public int heatType;
    @JSONField(serialize = false)
    public String localPath;

    @JSONField(name = "viewOrder")
    public int viewOrder;

    @JSONField(name = "gzdpDrama")
    public Drama dramaInfo;
    @JSONField(name = "heatNum")
    public long heatNum;
    @JSONField(serialize = false)
    public String localTitle;
    @JSONField(serialize = false)
    public Integer localId;

    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    // Fallback heat number derived from a hash value.
    public static long heatFromHash(int n) {
        // Keeps the last four decimal digits of the absolute hash; e.g. a hash of -123456 gives
        // 123456 % 10000 = 3456.
        return Math.abs(n) % 10000;
    }

    /**
     * Builds an independent record from source, except for the list and cover references noted
     * below, which it shares.
     */
    public static DramaItem2 copy(DramaItem2 source) {
        final DramaItem2 result = new DramaItem2();
        final Drama drama = result.dramaInfo = Drama.copyOf(source.dramaInfo);
        // A zero heat in the source counts as unset, so a value is derived from the copied title;
        // the same title always yields the same heat.
        if (source.heatNum == 0L) {
            result.heatNum = heatFromHash(drama.title.hashCode());
        } else {
            result.heatNum = source.heatNum;
        }
        result.heatType = source.heatType;
        result.lastViewNo = source.lastViewNo;
        result.lastViewTime = source.lastViewTime;
        // The unlock and finish lists are assigned by reference, so the copy and the source share
        // them and changes through one show in the other.
        result.unlockEpisodes = source.unlockEpisodes;
        result.finishedEpisodes = source.finishedEpisodes;
        result.indexUnlock = source.indexUnlock;
        result.dramaType = source.dramaType;
        result.receiveFinishAwardNo = source.receiveFinishAwardNo;
        // Each episode is copied, so changing finished or locked on the copy leaves the source
        // untouched; a null source list leaves result.episodes null.
        if (source.episodes != null) {
            final ArrayList<Episode> episodes = new ArrayList<Episode>();
            for (final Episode episode : source.episodes) {
                episodes.add(Episode.copy(episode));
            }
            result.episodes = episodes;
        }
        // Must run after episodes is set, since both counts read result.episodes; run earlier,
        // both would be 0.
        result.finishedNum = result.countFinished();
        result.finishedMaxCount = result.maxFinishedEpisode();
        result.viewOrder = source.viewOrder;
        result.ksDrama = source.ksDrama;
        result.dramaSourceType = source.dramaSourceType;
        return result;
    }

    /**
     * Counts episodes with finished set; returns 0 when the list is null or empty.
     */
    public int countFinished() {
        int n = 0;
        if (this.episodes != null) {
            final Iterator<Episode> iterator = this.episodes.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().finished) {
                    ++n;
                }
            }
        }
        return n;
    }

    /**
     * Counts episodes whose locked flag is clear; e.g. locked flags true, false, false give 2.
     */
    public int countUnlocked() {
        int n = 0;
        if (this.episodes != null) {
            final Iterator<Episode> iterator = this.episodes.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().locked) {
                    ++n;
                }
            }
        }
        return n;
    }

    /**
     * n is a 1-based episode number, so n = 1 reads element 0; an n of 0 or less, or past the list
     * size, gives null instead of throwing.
     */
    public Episode getEpisode(int n) {
        if (this.episodes != null && n - 1 >= 0 && this.episodes.size() > n - 1) {
            return this.episodes.get(n - 1);
        }
        return null;
    }

    public int getEpisodeCount() {
        if (this.dramaInfo != null) {
            return this.dramaInfo.current;
        }
        if (this.ksDrama != null) {
            return this.ksDrama.detail.episodeIndex;
        }
        return 0;
    }

    /**
     * With a Drama attached, the total is the size of the local episode list (0 if null), not a
     * value from dramaInfo; only a cover-backed record takes the total from its detail.
     */
    public int getEpisodeTotal() {
        if (this.dramaInfo != null) {
            if (this.episodes == null) {
                return 0;
            }
            return this.episodes.size();
        } else if (this.ksDrama != null) {
            return this.ksDrama.detail.totalEpisodeCount;
        } else {
            return 0;
        }
    }

    public String getDramaName() {
        if (this.dramaInfo != null) {
            return this.dramaInfo.title;
        }
        if (this.ksDrama != null) {
            return this.ksDrama.detail.title;
        }
        return "";
    }

    public long getHeatNum() {
        if (this.dramaInfo != null) {
            return this.dramaInfo.id;
        }
        if (this.ksDrama != null) {
            return this.ksDrama.detail.dramaId;
        }
        return -1L;
    }

    /**
     * Each source is used only if it and its URL are non-null, so a Drama with a null cover falls
     * through to the cover detail.
     */
    public String getImageUrl() {
        if (this.dramaInfo != null && this.dramaInfo.coverImage != null) {
            return this.dramaInfo.coverImage;
        }
        if (this.ksDrama != null && this.ksDrama.detail != null && this.ksDrama.detail.coverUrl != null) {
            return this.ksDrama.detail.coverUrl;
        }
        return "";
    }

    /**
     * Reads the desc of either source, with the same order and null checks as getImageUrl.
     */
    public String getTitle() {
        if (this.dramaInfo != null && this.dramaInfo.desc != null) {
            return this.dramaInfo.desc;
        }
        if (this.ksDrama != null && this.ksDrama.detail != null && this.ksDrama.detail.desc != null) {
            return this.ksDrama.detail.desc;
        }
        return "";
    }

    /**
     * n is 1-based as in getEpisode, but there is no range check here, so n must lie in
     * 1..episodes.size(); a null list gives false.
     */
    public boolean isEpisodeLocked(int n) {
        return this.episodes != null && this.episodes.get(n - 1).locked;
    }

    /**
     * Returns the highest index among finished episodes, or 0 if none; e.g. finished indices 2, 5
     * and 3 give 5. The Integer index is unboxed for the comparison, so each episode needs a
     * non-null index.
     */
    public int maxFinishedEpisode() {
        int n = 0;
        if (this.episodes != null) {
            final Iterator<Episode> iterator = this.episodes.iterator();
            while (iterator.hasNext()) {
                Episode e = iterator.next();
                if (e.finished && e.index > n) {
                    n = (int) e.index;
                }
            }
        }
        return n;
    }

    /**
     * Same scan as maxFinishedEpisode, but over locked episodes.
     */
    public int maxLockedEpisode() {
        int n = 0;
        if (this.episodes != null) {
            Iterator<Episode> iterator = this.episodes.iterator();
            while (iterator.hasNext()) {
                Episode e = iterator.next();
                if (e.locked && e.index > n) {
                    n = (int) e.index;
                }
            }
        }
        return n;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.dramaInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.heatNum + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastViewNo + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastViewTime + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.unlockEpisodes + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.indexUnlock + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.episodes + '}';
    }

    /**
     * One episode entry; index is the number that compareTo sorts by, and label is a display
     * string built around that number.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "isFinished")
        public boolean finished;
        @JSONField(name = "isLock")
        public boolean locked;
        @JSONField(name = "episode")
        public String label;
        @JSONField(name = "episodeIndex")
        public Integer index;

        /**
         * Builds an episode numbered n with the given lock state; finished keeps its default of
         * false.
         */
        public static Episode createEpisode(int n, boolean b) {
            final Episode episode = new Episode();
            episode.index = n;
            episode.label = StringDecoder.decode(new byte[]{}, new byte[]{}) + n + StringDecoder.decode(new byte[]{}, new byte[]{});
            episode.locked = b;
            return episode;
        }

        /**
         * Copies all four fields into a new Episode, so flag changes on either object do not
         * affect the other.
         */
        public static Episode copy(final Episode episode) {
            final Episode episode2 = new Episode();
            episode2.index = episode.index;
            episode2.label = episode.label;
            episode2.locked = episode.locked;
            episode2.finished = episode.finished;
            return episode2;
        }

        @Override
        public int compareTo(final Episode episode) {
            return this.index.compareTo(episode.index);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.index + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.locked + '}';
        }
    }
}
