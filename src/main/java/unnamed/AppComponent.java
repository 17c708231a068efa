package unnamed;

/**
 * 内容基础模块（提供应用 Context）
 */
public interface AppComponent extends PlatformConfig {
}
