/*
 * Turns ad-related values into display text: a publish timestamp into an elapsed-time label, a
 * count into a label scaled by ten-thousands, and a check on whether a NativeResponse carries full
 * app details. The methods share no state and do not call each other. Both formatters build their
 * output from fragments decoded by StringDecoder on every call.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 文本处理工具类
 */
public class AdTextUtils {
    private static final long SECONDS_PER_MINUTE = 60; // 1分钟 = 60秒
    private static final long SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE; // 1小时 = 60分钟 = 3600秒
    private static final long SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR; // 1天 = 24小时 = 86400秒
    /**
     * A month is taken as 30 days and a year as 365, so 360 days gives 31,104,000 / 2,592,000 = 12
     * months, still below the year threshold.
     */
    private static final long SECONDS_PER_MONTH = 30 * SECONDS_PER_DAY; // 1月(30天) = 2592000秒
    private static final long SECONDS_PER_YEAR = 365 * SECONDS_PER_DAY; // 1年(365天) = 31536000秒

    /**
     * 格式化为距离现在的相对时间，解析失败或时间在未来时返回原字符串
     */
    public static String formatTimeAgo(String publishTime) {
        try {
            // The pattern comes from StringDecoder, and Locale.US keeps parsing independent of the
            // device locale. A parse failure, including a null publishTime, throws and is caught
            // below, so the input is returned unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            String timeAgo = null;
            Date pubDate = sdf.parse(publishTime);
            if (pubDate == null) return publishTime;
            long pubTimeInMillis = pubDate.getTime();

            long currentTimeInMillis = System.currentTimeMillis();
            // A timestamp in the future, for example from clock skew between server and device,
            // returns the raw string rather than a negative elapsed time.
            if (currentTimeInMillis < pubTimeInMillis) return publishTime;
            // Integer division truncates, so 90,500 ms gives 90 s, which lands in the minutes
            // branch as 90 / 60 = 1.
            long seconds = (currentTimeInMillis - pubTimeInMillis) / 1000;

            // The thresholds are tested in ascending order, so each result uses the largest unit
            // that still yields at least 1. For example, 7,200 s fails the minute test and gives
            // 7,200 / 3,600 = 2 in the hour branch.
            if (seconds < SECONDS_PER_MINUTE) {
                // 不足一分钟
                timeAgo = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < SECONDS_PER_HOUR) {
                // 按分钟计
                long minutes = seconds / SECONDS_PER_MINUTE;
                timeAgo = (int) minutes + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < SECONDS_PER_DAY) {
                // 按小时计
                long hours = seconds / SECONDS_PER_HOUR;
                timeAgo = (int) hours + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < SECONDS_PER_MONTH) {
                // 按天计
                long days = seconds / SECONDS_PER_DAY;
                timeAgo = (int) days + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (seconds < SECONDS_PER_YEAR) {
                // 按月计
                long months = seconds / SECONDS_PER_MONTH;
                timeAgo = (int) months + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // 按年计
                long years = seconds / SECONDS_PER_YEAR;
                timeAgo = (int) years + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            return timeAgo;
        } catch (Throwable e) {
            return publishTime;
        }
    }

    /**
     * 检查广告是否包含的appInfo
     */
    public static boolean hasAppInfo(NativeResponse nativeResponse) {
        // 1. 动作类型为 2
        // 2. appVersion隐私协议等均存在
        return nativeResponse.getAdActionType() == 2 &&
                !TextUtils.isEmpty(nativeResponse.getAppVersion()) &&
                !TextUtils.isEmpty(nativeResponse.getPublisher()) &&
                !TextUtils.isEmpty(nativeResponse.getAppPermissionLink()) &&
                !TextUtils.isEmpty(nativeResponse.getAppPrivacyLink());
    }

    /**
     * Values below 10000 are printed as they are. Larger values print the whole ten-thousands,
     * then, if any remainder exists, a separator and the remainder's thousands digit, then a unit
     * suffix. So 12,345 gives 1, separator, 2; 20,000 gives 2 only; 10,500 has rem 500, which
     * still appends the separator followed by 0.
     */
    public static String formatCount(int count) {
        // Every result, including the negative case, starts with this decoded prefix.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (count < 0) {
            // 异常值特殊处理
            sb.append(0);
        } else {
            if (count < 10000) {
                sb.append(count);
            } else {
                // 整数
                sb.append(count / 10000);
                int rem = count % 10000;
                if (rem > 0) {
                    // 添加千的尾数
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(rem / 1000);
                }

                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return sb.toString();

    }
}
