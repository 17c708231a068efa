/*
 * Decides whether the current ad's ecpm reaches either of two bars taken from the parsed ad stats
 * config. The first bar is the ecpm of the play-count tier whose inclusive range holds the
 * config's reward video finish count. The second is the average of the last recentTimes recorded
 * ecpms, scaled by beyondPercent and a decoded factor. The checks run in that order and the first
 * one passed returns true. A missing config returns false at once, and a parse or arithmetic error
 * skips only the check it occurs in.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/**
 * 阈值检测工具类
 * <p>
 * 用于检测单次ecpm和平均ecpm是否满足阈值条件
 */
public class ThresholdChecker {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 检测单次ecpm和平均ecpm是否满足阈值条件
     *
     * @param rewardVideoPlayStats 激励视频播放统计信息列表
     * @param adShowRankControl    广告展示排名控制信息
     * @param currentEcpm          当前广告实时ecpm
     * @return true-任一条件满足，false-都不满足
     */
    public static boolean meetsThreshold(List<VideoPlayStats> rewardVideoPlayStats, RankStats adShowRankControl, String currentEcpm) {

        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (rewardVideoPlayStats != null) {
                rewardVideoPlayStats.toString();
            }
            if (adShowRankControl != null) {
                adShowRankControl.toString();
            }
        }

        // The config is parsed on every call, and null ends the method before any ecpm is read.
        AdStatsData adStatsData = ConfigCache.parseConfig();

        if (adStatsData == null) {
            if (DebugConfig.isDebug()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return false;
        }

        String debugLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + adStatsData.toString();

        // 按播放次数所在区间查找对应的单次ecpm
        if (rewardVideoPlayStats != null) {
            long rewardVideoFinishCount = adStatsData.rewardVideoFinishCount;
            VideoPlayStats videoPlayStats = null;
            for (VideoPlayStats v : rewardVideoPlayStats) {
                // Both ends of a tier are inclusive and the first match wins, so with tiers 1-5
                // and 5-10 a finish count of 5 picks 1-5; no match goes straight to the average
                // check.
                if (v.startVideoTimes <= rewardVideoFinishCount && rewardVideoFinishCount <= v.endVideoTimes) {
                    videoPlayStats = v;
                    break;
                }
            }

            if (videoPlayStats != null) {
                if (DebugConfig.isDebug()) {
                    String statsLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoPlayStats.toString();
                }

                try {
                    // A null or non-numeric currentEcpm or tier ecpm throws here and is caught,
                    // which falls through to the average check instead of returning.
                    BigDecimal currentEcpmBig = new BigDecimal(currentEcpm);
                    BigDecimal singleEcpmBig = new BigDecimal(videoPlayStats.ecpm);

                    if (currentEcpmBig.compareTo(singleEcpmBig) >= 0) {
                        if (DebugConfig.isDebug()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        }

        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (adShowRankControl != null && adStatsData.lastRewardVideoEcpms != null) {
            // The recorded ecpms arrive as one delimited string, and the tail of the split list is
            // taken as the most recent.
            List<String> ecpmsList = Arrays.asList(adStatsData.lastRewardVideoEcpms.split(StringDecoder.decode(new byte[]{}, new byte[]{})));

            int recentTimes = adShowRankControl.recentTimes;

            if (DebugConfig.isDebug()) {
                String sizeLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmsList.size();
            }

            // 检查是否有足够的历史数据
            if (ecpmsList.size() >= recentTimes) {
                if (DebugConfig.isDebug()) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                // 取最近recentTimes次的数据
                int startIndex = ecpmsList.size() - recentTimes;
                // For 5 entries and recentTimes 3, startIndex is 2 and the last three are kept;
                // equal sizes give 0 and keep the whole list. With recentTimes 0 the sublist is
                // empty, the division below throws, and the average check fails.
                if (startIndex > 0) {
                    ecpmsList = ecpmsList.subList(startIndex, ecpmsList.size());
                }

                // 计算平均ecpm并根据公式计算阈值
                try {
                    BigDecimal sum = new BigDecimal(0);
                    for (String ecpm : ecpmsList) {
                        sum = sum.add(new BigDecimal(ecpm));
                    }

                    // divide with HALF_UP keeps the sum's scale, so ecpms 10, 20 and 31 sum to 61
                    // and average to 20, not 20.33.
                    BigDecimal averageEcpm = sum.divide(new BigDecimal(ecpmsList.size()), RoundingMode.HALF_UP);

                    // 平均ecpm * beyondPercent * 系数
                    BigDecimal threshold = averageEcpm
                            .multiply(new BigDecimal(adShowRankControl.beyondPercent)
                                    .multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));

                    if (DebugConfig.isDebug()) {
                        String thresholdLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold.toString();
                    }

                    if (new BigDecimal(currentEcpm).compareTo(threshold) >= 0) {
                        if (DebugConfig.isDebug()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        }

        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }

}
