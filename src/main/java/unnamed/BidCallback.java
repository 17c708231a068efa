package unnamed;

/**
 * 异步请求（竞价、配置、策略）的结果回调。
 *
 * @param <T> 成功时的数据
 */
public interface BidCallback<T> {

    void onSuccess(T data);

    /** 请求失败；{@code message} 可为 null。 */
    default void onFailure(String message) {
    }
}
