/*
 * fastjson data holder for one video play: its start and end times and an ecpm string. The
 * annotations fix the JSON keys, so renaming the fields keeps the wire format.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoPlayStats {

    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;

    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;

    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + startVideoTimes + StringDecoder.decode(new byte[]{},
                new byte[]{}) + endVideoTimes + StringDecoder.decode(new byte[]{},
                new byte[]{}) + ecpm + '\'' +
                '}';
    }
}
