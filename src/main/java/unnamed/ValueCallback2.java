/*
 * Generic single-method callback that hands one value of type T to its implementer.
 */
package unnamed;

/**
 * @note 返回值回调
 */
public interface ValueCallback2<T> {
    
    void onResult(T value);
}
