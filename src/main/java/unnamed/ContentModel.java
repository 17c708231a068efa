package unnamed;

/**
 * 绑定到内容页的数据
 */
public class ContentModel {
}
