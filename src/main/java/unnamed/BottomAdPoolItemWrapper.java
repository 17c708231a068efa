/*
 * Holds one bottom ad pool config item, fixed when the wrapper is built, and returns it unchanged
 * from its getter.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

/**
 * 包装一个底部广告池配置项。
 */
public class BottomAdPoolItemWrapper {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    /**
     * Stores the reference as given, with no null check, so getItem returns null if null was
     * passed here.
     */
    public BottomAdPoolItemWrapper(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    /**
     * 获取数据项 {@link BottomAdPoolConfig.BottomAdPoolConfigItem}
     */
    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        // Times the field read in milliseconds and prints the elapsed value only when it exceeds
        // the fixed limit.
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem result = item;
        long endTime = System.currentTimeMillis();
        long timeConsumEstimating = endTime - startTime;
        if (timeConsumEstimating > 1711959456118L) {
            System.out.println(timeConsumEstimating + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
