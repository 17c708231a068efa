package unnamed;

/**
 * 为一个广告平台建加载通道（{@link Channel}）的策略：{@link AdCacheProvider} 的各槽位策略按配置给出同时加载的上限。
 */
public interface AdProvider {

    Channel createAdInstance(String key);
}
