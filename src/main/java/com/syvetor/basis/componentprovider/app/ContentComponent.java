package com.syvetor.basis.componentprovider.app;

import android.content.Context;

import unnamed.AppManager;

/**
 * Lets the content SDKs start once the privacy policy is agreed; before that their callers ask again.
 */
public class ContentComponent implements IContentComponent {

    @Override
    public boolean isEnabled() {
        return AppManager.isAgreed();
    }

    @Override
    public void initialize(Context context, Runnable onReady) {
        if (isEnabled()) {
            onReady.run();
        }
    }
}
