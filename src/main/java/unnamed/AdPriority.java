/*
 * Defines three level constants, 3, 2 and 1, and hands a given int to ValueBox.
 */
package unnamed;

/**
 * 广告业务相关的一些常量
 */
public class AdPriority extends ValueBox {

    public static final int LEVEL_HIGH = 3;

    public static final int LEVEL_MEDIUM = 2;

    public static final int LEVEL_LOW = 1;

    public AdPriority(int value) {
        super(value);
    }

}
