/*
 * A single method with a default; news items inherit its null.
 */
package unnamed;

/**
 * 资讯列表中的一项（资讯或穿插的广告位）
 */
public interface ContentItem {
    /**
     * 广告位携带的广告位 id；资讯条目没有
     */
    default String getValue() {
        return null;
    }
}
