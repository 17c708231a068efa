/*
 * Base class of playback callbacks for the drama detail player. Each method has a do-nothing
 * default and canUnlock answers false, so a subclass overrides only the events it needs. Each
 * event hands over a map of details, and onRewardRequired passes a RewardCallback that the
 * subclass calls once the reward has arrived.
 */
package unnamed;

import java.util.Map;

/**
 * 短剧详情播放监听，业务层按需覆写
 */
public abstract class DramaDetailListener {

    public void onPlayStart(Map<String, Object> map) {
    }

    public void onPause(Map<String, Object> map) {
    }

    public void onResume(Map<String, Object> map) {
    }

    /**
     * 切换到第 index 集
     */
    public void onEpisodeUpdate(int index, Map<String, Object> map) {
    }

    /**
     * 一集播放完成
     */
    public void onLastEpisode(Map<String, Object> map) {
    }

    public void onProgress(int index, long progress) {
    }

    /**
     * 剧集是否锁定（需要解锁才能看）
     */
    public boolean canUnlock(Drama drama, int index, Map<String, Object> map) {
        return false;
    }

    /**
     * 锁定剧集需要激励解锁，解锁后调用 {@link RewardCallback#onDramaRewardArrived()}
     */
    public void onRewardRequired(Drama drama, RewardCallback rewardCallback, Map<String, Object> map) {
    }

    public interface RewardCallback {
        void onDramaRewardArrived();
    }
}
