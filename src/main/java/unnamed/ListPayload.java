package unnamed;

import java.util.List;

/**
 * 推荐剧 id 的两个列表（"大家还在看" 与 "猜你喜欢"）。
 */
public class ListPayload {
    public List<String> primaryList;
    public List<String> secondaryList;
}
