package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.util.List;

/**
 * The ad cache: loaded ads waiting to be shown, with their prices.
 */
public interface ISyhService {

    /** Cached, not expired ads of {@code adTag} of the given ad type, best price first. */
    List<ValidCache> getValidCaches(String adTag, int adType);
}
