/*
 * Runs submitted work on the main thread by posting it to a handler bound to the main looper.
 */
package com.syvetor.basis.componentprovider.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main looper.
 */
public class MainThreadService implements IThreadService {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable runnable) {
        // A null runnable is dropped without reaching the handler.
        if (runnable != null) {
            handler.post(runnable);
        }
    }
}
