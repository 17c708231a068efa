/*
 * Immutable value whose three final fields are set once by the constructor and then read directly,
 * with no getters.
 */
package unnamed;

/**
 * 缓存池的一次加载事件：加载到的广告信息、事件类型与广告位类型（{@link AdPreloadManager} 发给 {@link AdRequest}）。
 */
public class AdInfo {

    /** 高价池加载到了广告。 */
    public static final int TYPE_HIGH_ECPM_LOADED = 2;

    /** 加载到的广告（广告源、代码位、ecpm ...）。 */
    public final AdConfig3 info;
    /**
     * Event type, compared against constants such as TYPE_HIGH_ECPM_LOADED.
     */
    public final int type;
    /** 广告位类型。 */
    public final int adType;

    public AdInfo(AdConfig3 info, int type, int adType) {
        this.info = info;
        this.type = type;
        this.adType = adType;
    }
}
