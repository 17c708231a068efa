package unnamed;

/**
 * 加载链（{@link AbstractAdChain}）的加载策略：按广告位配置由 {@link AdLoaderFactory2} 选定
 * （自动策略 {@link AdLoadSession}、竞价配置 {@link AdWaterfallController}、其余 {@link LoadTask}），
 * 决定链开始、超时、各组加载完时怎么继续。
 */
public interface ChainLoadStrategy {

    /** 链重新开始前：可以开始加载时为 true（否则策略已自己接手）。 */
    boolean tryLoadNext();

    /** 不再等待（超时或各加载器都已结束）：用已有的结果继续。 */
    void cancel();

    /** 链开始后、超时时间到时运行的任务。 */
    Runnable createStarter();

    /** 各组都已加载完：定下结果，没有结果时清空链头。 */
    void refreshState();

    /** 全部失败后的重试。 */
    void retryLoad();

    /** 开始（价格或配置）请求。 */
    void load();
}
