/*
 * Plain public fields, all null until set: position id and name, channel ids, and session id.
 */
package unnamed;

import java.util.List;

/**
 * 业务层构建资讯内容页时传入的参数（内容位与频道）
 */
public class ContentParams {

    public String contentPosId;

    public String contentPosName;

    public List<String> channelIds;

    public String sessionId;
}
