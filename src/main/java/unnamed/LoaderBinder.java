/*
 * Keeps each ad loader once, and skips nulls, until the chain exists. Then it binds only the
 * loaders that still lack a controller.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次广告请求（请求 id）建链时建的加载器：{@link AdLoaderFactory2#buildLoaders} 逐个记下（{@link #applyToLoader}），
 * 链建好后把还没绑定请求的加载器绑定到处理链（{@link AbstractAdChain}）的请求上（{@link #propagateToChain}）。
 */
public class LoaderBinder {

    private final String requestId;
    private final List<AdLoader> loaders = new ArrayList<>();

    public LoaderBinder(String requestId) {
        this.requestId = requestId;
    }

    public void applyToLoader(AdLoader loader) {
        // contains uses equals, so adding the same loader twice keeps one entry.
        if (loader != null && !loaders.contains(loader)) {
            loaders.add(loader);
        }
    }

    public void propagateToChain(AbstractAdChain chain, String requestId) {
        if (chain == null) {
            return;
        }
        // A passed id wins; null falls back to the id given at construction.
        String id = requestId != null ? requestId : this.requestId;
        for (AdLoader loader : loaders) {
            // Loaders that already have a controller keep it, so calling this again binds only
            // newly added loaders.
            if (loader.getAdController() == null) {
                loader.bindController(chain.getPool(), id);
            }
        }
    }
}
