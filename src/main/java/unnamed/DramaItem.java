/*
 * Plain holder with public fields, so dramaList stays null until assigned.
 */
package unnamed;

import java.util.List;

/**
 * 一个剧集分类（按热度类型）：分类号、分类名与该分类下排好序的剧集。
 */
public class DramaItem {
    public int type;
    public String name;
    public List<DramaItem2> dramaList;
}
