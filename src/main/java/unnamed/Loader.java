package unnamed;

/**
 * 内容页的加载器（由接入方提供）
 */
public interface Loader {
}
