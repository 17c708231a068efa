/*
 * A fastjson-mapped holder for a user's profile, ticket counts, balances, experience, daily tasks
 * and episode data, plus several boolean flags.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserProfileData {
    public static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Several JSON keys differ from the Java names, such as currUnlockEpisodes,
     * userStatisticalData and viewDramaDetails, so renaming one of these fields keeps its key only
     * while the annotation stays.
     */
    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> unlockedEpisodes;
    /**
     * Public fields without an annotation use their Java names as JSON keys, so renaming them
     * changes the stored format.
     */
    public DramaItem2.Episode profileSettings;
    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;
    public DramaItem2 userProfile;

    @JSONField(name = "everydayTasks")
    public List<UserInfo3.CountRange> everydayTasks;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    public String sessionToken;
    public String nickname;
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    public boolean newUser;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "adTimes")
    public int adTimes;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "userStatisticalData")
    public UserInfo3.UserStatistics statisticalData;
    public String avatarUrl;
    @JSONField(name = "awardBalance")
    public double awardBalance;
    @JSONField(name = "viewDramaDetails")
    public List<UserInfo3.ViewDrama> viewedDramas;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "awardExp")
    public long awardExp;
    @JSONField(name = "userExp")
    public long userExp;
    /**
     * addTimes and adTimes are separate keys that map to separate fields.
     */
    @JSONField(name = "addTimes")
    public int addTimes;
    public int level;

    public boolean isPremium = false;
    public boolean isAdmin = false;
    public boolean signedIn;
    public boolean dailyRewardAvailable;
    public boolean pendingSync;
    /** 余额动画展示时关闭播放页 */
    public boolean closePlayActivity;
    /** 余额图标飞向红包位置 */
    public boolean flyRedPocket;
    /** 看完整部剧领到的奖励（剧终弹窗样式） */
    public boolean isOver;
}
