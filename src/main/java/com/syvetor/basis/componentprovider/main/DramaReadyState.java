package com.syvetor.basis.componentprovider.main;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback2;

/**
 * Start state of the drama content SDK: the SDK's start code reports the result with
 * {@link #markReady(boolean)}; callers waiting in {@link #whenReady} get it then.
 */
public class DramaReadyState implements IDramaComponent {

    private final List<ResultCallback2<Boolean>> waiting = new ArrayList<>();
    private Boolean result;

    @Override
    public synchronized boolean isReady() {
        return result != null;
    }

    @Override
    public void whenReady(ResultCallback2<Boolean> callback) {
        Boolean known;
        synchronized (this) {
            known = result;
            if (known == null) {
                waiting.add(callback);
                return;
            }
        }
        callback.onResult(known);
    }

    @Override
    public synchronized void removeCallback(ResultCallback2<Boolean> callback) {
        waiting.remove(callback);
    }

    public void markReady(boolean success) {
        List<ResultCallback2<Boolean>> ready;
        synchronized (this) {
            result = success;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (ResultCallback2<Boolean> callback : ready) {
            callback.onResult(success);
        }
    }
}
