package unnamed;

/**
 * EventBus 事件：全局广告配置已取到并生效（{@link AdConfigManager2} 发出，{@link AdCacheController} 据它开关缓存监控）。
 */
public class PageCheck {

    private final AdConfig4 config;

    public PageCheck(AdConfig4 config) {
        this.config = config;
    }

    /** 生效的全局配置；没有取到时为空。 */
    public AdConfig4 getSession() {
        return config;
    }
}
