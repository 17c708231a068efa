package unnamed;

/**
 * 小满页面的附加功能回调
 */
public interface ExtraFunction {
}
