/*
 * An AdPriceListener whose key is always 0 and whose register and requestLoad ignore their
 * arguments, so these methods call back nothing.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * {@link AdManager3} 的计数数据源。它计的数和报出用的事件码在代码里都没有留下（只有 AdManager3 建它），
 * 所以它不报出数值。
 */
public class CounterStore implements AdPriceListener {

    @Override
    public int getKey() {
        return 0;
    }

    @Override
    public void register(Callback2 callback) {
    }

    @Override
    public void requestLoad(AdLoader adLoader, Callback2 callback) {
    }
}
