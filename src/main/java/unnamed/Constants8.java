/*
 * Not instantiable; its only constant is Integer.MAX_VALUE written in decimal.
 */
package unnamed;

/**
 * 内容配置请求用到的常量
 */
public final class Constants8 {
    /**
     * 不分页：每页条数取 int 最大值
     */
    public static final String maxIntText = String.valueOf(Integer.MAX_VALUE);

    private Constants8() {
    }
}
