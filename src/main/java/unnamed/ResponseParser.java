package unnamed;

/**
 * 把接口返回的数据解析为业务对象
 *
 * @param <T> 解析结果
 * @param <I> 接口返回的数据
 */
public interface ResponseParser<T, I> {
    T parse(I response);
}
