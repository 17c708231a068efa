package com.syvetor.basis.componentprovider.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;

/**
 * Lets the content SDKs start once the privacy policy is agreed; until then their start waits.
 */
public class ContentComponent implements IContentComponent {

    private final List<Runnable> waiting = new ArrayList<>();

    @Override
    public boolean isEnabled() {
        return AppManager.isAgreed();
    }

    @Override
    public void initialize(Context context, Runnable onReady) {
        if (isEnabled()) {
            onReady.run();
            return;
        }
        synchronized (waiting) {
            waiting.add(onReady);
        }
    }

    /** Called when the user agrees to the privacy policy: starts what was waiting. */
    public void onPolicyAgreed() {
        List<Runnable> ready;
        synchronized (waiting) {
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable runnable : ready) {
            main.post(runnable);
        }
    }
}
