/*
 * Tests one PositionConfigItem and returns whether it passes the filter.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * @note 广告位配置过滤器
 */
public interface PositionConfigFilter {

    boolean accept(PositionConfigBean.PositionConfigItem item);
}
