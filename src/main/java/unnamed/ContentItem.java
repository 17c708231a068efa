package unnamed;

/**
 * 资讯列表中的一项（资讯或穿插的广告位）
 */
public interface ContentItem {
}
