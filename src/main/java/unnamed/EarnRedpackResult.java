/*
 * Either field may be null, so a reader checks both before use.
 */
package unnamed;

/**
 * 赚钱红包进度：进度红包或雷达红包，服务端只下发其一。
 */
public class EarnRedpackResult {
    public ProgressRedpack progressRedpack;
    public RadarRedPacketConfig radarRedpack;
}
