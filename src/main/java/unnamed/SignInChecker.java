/*
 * Decides whether today's sign-in earns a reward, using sign-in state cached in Prefs: a stored
 * day offset, a streak count, a reference date and a JSON list of SignInRecord rules. signIn picks
 * the rule whose date field equals the last character of the device ID. It then measures days from
 * the reference date. When checkReward is set, it updates and saves the day and streak before
 * handing everything to canReward. Missing state, an unmatched device, a bad date result or any
 * exception makes it return false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

/**
 * 检查签到,是否有奖励
 */
public class SignInChecker {


    /**
     * Decoded once, when the class is loaded.
     */
    public static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean signIn(boolean checkReward) {
        Prefs cachePrefs = Prefs.getCachePrefs(SystemUtils.getAppContext());

        // Each stored value defaults to -1 or an empty string, so an absent key makes the check
        // below fail.
        int firstSignDay = cachePrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int lastContinueSignDay = cachePrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String lastFirstSignDate = cachePrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String signInRecordsStr = cachePrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String signInLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSignDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastContinueSignDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastFirstSignDate;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String lastSignInRecordLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + signInRecordsStr;
        // All four values must be present; an empty string or -1 in any of them means there is no
        // usable state, so there is no reward.
        if (TextUtils.isEmpty(lastFirstSignDate) || firstSignDay == -1 || lastContinueSignDay == -1 || TextUtils.isEmpty(signInRecordsStr)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        try {
            // A malformed JSON string throws here and is turned into false by the catch block.
            List<SignInRecord> signInRecords = JSON.parseArray(signInRecordsStr, SignInRecord.class);
            if (signInRecords == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            String currentDeviceId = DeviceInfoCollector.getDeviceId(SystemUtils.getAppContext());
            // An empty ID must be rejected here, because the substring below would throw on length
            // 0.
            if (TextUtils.isEmpty(currentDeviceId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // Takes only the final character, so an ID ending in "7" selects the record whose date
            // is "7".
            String currentHashCode = currentDeviceId.substring(currentDeviceId.length() - 1);
            Integer rewardDay = null;
            Integer rewardLevel = null;
            // The first matching record wins because of the break, so later duplicates with the
            // same key are ignored.
            for (SignInRecord signInRecord : signInRecords) {
                if (currentHashCode.equals(signInRecord.date)) {
                    rewardDay = signInRecord.rewardDay;
                    rewardLevel = signInRecord.rewardPoints;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String signInRecordLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + signInRecord.date + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardLevel;
                    break;
                }
            }
            // The values stay null when no record matched, and then there is no reward.
            if (rewardDay == null || rewardLevel == null) {
                return false;
            }
            String currentDate = DateUtils3.formatDate(new Date());
            // A result of -1 from daysBetween is treated as a failure rather than as a real
            // offset.
            int betweenDays = DateUtils3.daysBetween(currentDate, lastFirstSignDate);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String dateLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastFirstSignDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + betweenDays;
            if (betweenDays == -1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // Shifts the offset to be 1-based: a daysBetween result of 0 becomes day 1, and 2
            // becomes day 3.
            betweenDays++;
            // When checkReward is false, the stored values are only read, never changed.
            if (checkReward) {
                // Repeating the stored offset extends the streak. For example, with a stored 3 and
                // a computed 3, the streak goes from 1 to 2.
                if (firstSignDay == betweenDays) {
                    lastContinueSignDay++;
                } else {
                    // A different offset replaces the stored one and restarts the streak at 1. For
                    // example, with a stored 2 and a computed 3, the day becomes 3 and the streak
                    // 1.
                    cachePrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), betweenDays);
                    firstSignDay = betweenDays;
                    lastContinueSignDay = 1;
                }
                // The streak key is written on both branches, while the offset key is written only
                // when it changed.
                cachePrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastContinueSignDay);
                cachePrefs.commit2();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logNow = StringDecoder.decode(new byte[]{}, new byte[]{}) + lastContinueSignDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSignDay;
            }
            // The Integer values are unboxed here; they cannot be null at this point because of
            // the earlier check.
            boolean b = canReward(rewardDay, rewardLevel, firstSignDay, lastContinueSignDay);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String recordLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + b;
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // rewardDay/rewardLevel: 0 表示对应值需大于1, 1 表示需等于1, 2 表示不限
    public static boolean canReward(int rewardDay, int rewardLevel, int firstSignDay, int lastContinueSignDay) {
        if (rewardDay == 0 && rewardLevel == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return firstSignDay > 1 && lastContinueSignDay > 1;
        } else if (rewardDay == 0 && rewardLevel == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return firstSignDay > 1 && lastContinueSignDay == 1;
        } else if (rewardDay == 0 && rewardLevel == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return firstSignDay > 1;
        }
        else if (rewardDay == 1 && rewardLevel == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return firstSignDay == 1 && lastContinueSignDay > 1;
        } else if (rewardDay == 1 && rewardLevel == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return firstSignDay == 1 && lastContinueSignDay == 1;
        } else if (rewardDay == 1 && rewardLevel == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return firstSignDay == 1;
        }
        else if (rewardDay == 2 && rewardLevel == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastContinueSignDay > 1;
        } else if (rewardDay == 2 && rewardLevel == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return lastContinueSignDay == 1;
        } else if (rewardDay == 2 && rewardLevel == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        // Any code outside 0 to 2 falls through to here and gives no reward.
        return false;
    }

}
