package com.syvetor.basis.componentprovider.app;

import android.content.Context;

/**
 * Gate of the content SDKs: they may start only once the user has agreed to the privacy policy.
 */
public interface IContentComponent {

    boolean isEnabled();

    /** Runs {@code onReady} as soon as the content SDKs may start (at once when they already may). */
    void initialize(Context context, Runnable onReady);
}
