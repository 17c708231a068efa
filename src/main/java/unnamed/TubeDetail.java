/*
 * Holds one drama's details as public fields that fastjson fills and writes using the names in
 * each JSONField annotation; the boolean finished maps to the JSON name isFinished. copy makes a
 * field-by-field duplicate, and toString renders every field, including the free-form
 * tubeDetailParam.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 剧详情
 */
public class TubeDetail {

    /**
     * 作者id
     */
    @JSONField(name = "authorId")
    public String authorId;

    /**
     * 作者名
     */
    @JSONField(name = "authorName")
    public String authorName;

    /**
     * 剧id
     */
    @JSONField(name = "tubeId")
    public long tubeId;

    /**
     * 剧名
     */
    @JSONField(name = "tubeName")
    public String tubeName;

    /**
     * 总集数
     */
    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;

    /**
     * 播放数
     */
    @JSONField(name = "playCount")
    public long playCount;

    /**
     * 封面
     */
    @JSONField(name = "coverUrl")
    public String coverUrl;

    /**
     * 是否完结
     */
    @JSONField(name = "isFinished")
    public boolean finished;

    /**
     * 免费集数
     */
    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;

    /**
     * 已解锁集数
     */
    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;

    /**
     * Typed as Object, so fastjson keeps whatever JSON value arrives here, such as a JSONObject
     * for a nested object.
     */
    @JSONField(name = "kSTubeDetailParam")
    public Object tubeDetailParam;

    /**
     * Shallow copy of all fields except tubeDetailParam, which stays null in the result; passing
     * null throws NullPointerException on the first field read.
     */
    public static TubeDetail copy(TubeDetail tubeDetail) {
        TubeDetail ret = new TubeDetail();
        ret.authorId = tubeDetail.authorId;
        ret.authorName = tubeDetail.authorName;
        ret.tubeId = tubeDetail.tubeId;
        ret.tubeName = tubeDetail.tubeName;
        ret.totalEpisodeCount = tubeDetail.totalEpisodeCount;
        ret.playCount = tubeDetail.playCount;
        ret.coverUrl = tubeDetail.coverUrl;
        ret.finished = tubeDetail.finished;
        ret.freeEpisodeCount = tubeDetail.freeEpisodeCount;
        ret.unlockEpisodeCount = tubeDetail.unlockEpisodeCount;
        return ret;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null String field prints as null; string fields are
        // followed by a closing quote, while numeric and boolean ones are not.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                authorId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                authorName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                tubeId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                tubeName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                totalEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                playCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                coverUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                finished +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                freeEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                unlockEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                tubeDetailParam +
                '}';
    }
}
