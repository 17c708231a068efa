package com.syvetor.basis.componentprovider.main;

import unnamed.ResultCallback2;

/**
 * Whether the drama content SDK has finished starting.
 */
public interface IDramaComponent {

    boolean isReady();

    /** Calls back with the start result once the SDK has started (at once when it already has). */
    void whenReady(ResultCallback2<Boolean> callback);

    /** Stops a callback given to {@link #whenReady} from being called. */
    void removeCallback(ResultCallback2<Boolean> callback);
}
