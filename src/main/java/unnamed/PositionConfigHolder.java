/*
 * Holds one PositionConfigBean together with a public enabled flag. Each read through
 * getPositionConfig switches the held bean to its preset cache before returning it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionConfigHolder {

    public boolean enabled;

    /**
     * This field is null until setPositionConfig is called, and getPositionConfig returns null in
     * the meantime.
     */
    private PositionConfigBean positionConfig;

    @Nullable
    public PositionConfigBean getPositionConfig() {
        long startTime = System.currentTimeMillis();
        // The flag is set on the stored reference itself, so the object originally passed to
        // setPositionConfig sees the change too.
        if (positionConfig != null) {
            positionConfig.setUsePresetCache(true);
        }
        PositionConfigBean bean = positionConfig;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959455908L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bean;
    }

    /**
     * Storing a bean does not set the cache flag. The flag is set on the next call to
     * getPositionConfig.
     */
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959455908L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
