package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 预置广告位配置（随包的本地策略）：首次启动、服务端配置取不到时，按它决定一个广告位能否用、用哪份配置
 * （实现是 {@link AdConfigManager}）。
 */
public interface AdManager2 {

    /** 读入随包的配置。 */
    void init(Context context);

    /** 广告位 posId 是否可以直接用预置配置（envFlag：调用方允许用预置配置）。 */
    @NonNull
    PositionConfigHolder checkAdAllowed(String posId, boolean envFlag);

    /** 广告位 posId（类型 type，0 为按广告位查）的预置配置。 */
    @NonNull
    PositionConfigHolder getAd(String posId, int type);

    /** 广告位 posId 用预置配置展示过一次。 */
    void markShown(String posId, int type);

    /** 广告位 posId 有预置配置可用。 */
    boolean isAdAllowed(String posId);
}
