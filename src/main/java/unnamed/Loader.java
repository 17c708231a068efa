package unnamed;

/**
 * 内容页的加载器（由接入方提供）
 */
public interface Loader {

    /** Loads the content afresh (after the privacy consent is revoked, before logging out). */
    void load();
}
