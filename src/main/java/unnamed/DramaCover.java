/*
 * Holds the short-drama episode now shown on the content page, mapped to and from JSON by fastjson
 * under the given names. contentItem keeps the SDK's own item and is excluded from JSON both ways,
 * so it does not survive a round trip. The nested detail carries the drama's author, title, cover,
 * episode position and counts, and its unlock flags.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 快手短剧内容页当前的一集（内容页回调给业务层的剧集封面）
 */
public class DramaCover {

    /**
     * 内容id
     */
    @JSONField(name = "id")
    public String id;

    /**
     * 在内容页中的位置
     */
    @JSONField(name = "position")
    public int position;

    /**
     * 视频时长
     */
    @JSONField(name = "duration")
    public long duration;

    /**
     * 剧集详情
     */
    @JSONField(name = "detail")
    public KsDramaDetail detail;

    /**
     * SDK 内容项
     */
    @JSONField(serialize = false, deserialize = false)
    public Object contentItem;

    /**
     * 快手短剧剧集详情
     */
    public static class KsDramaDetail {

        @JSONField(name = "authorId")
        public String authorId;

        @JSONField(name = "authorName")
        public String authorName;

        /**
         * 剧id
         */
        @JSONField(name = "dramaId")
        public long dramaId;

        /**
         * 剧名
         */
        @JSONField(name = "title")
        public String title;

        @JSONField(name = "desc")
        public String desc;

        @JSONField(name = "coverUrl")
        public String coverUrl;

        /**
         * 当前集序号
         */
        @JSONField(name = "episodeIndex")
        public int episodeIndex;

        @JSONField(name = "episodeName")
        public String episodeName;

        /**
         * A missing JSON key leaves a primitive count at 0 and a boolean false, which cannot be
         * told apart from a real zero or false.
         */
        @JSONField(name = "totalEpisodeCount")
        public int totalEpisodeCount;

        @JSONField(name = "playCount")
        public long playCount;

        @JSONField(name = "isFinished")
        public boolean isFinished;

        /**
         * 本集是否需要激励解锁
         */
        @JSONField(name = "rewardEnabled")
        public boolean rewardEnabled;

        /**
         * Free and unlocked counts arrive as separate ints; nothing here checks them against
         * totalEpisodeCount.
         */
        @JSONField(name = "freeEpisodeCount")
        public int freeEpisodeCount;

        @JSONField(name = "unlockEpisodeCount")
        public int unlockEpisodeCount;
    }
}
