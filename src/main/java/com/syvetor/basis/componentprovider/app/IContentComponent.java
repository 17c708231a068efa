package com.syvetor.basis.componentprovider.app;

import android.content.Context;

/**
 * Gate of the content SDKs: they may start only once the user has agreed to the privacy policy.
 */
public interface IContentComponent {

    boolean isEnabled();

    /** Runs {@code onReady} when the content SDKs may start; before that it does nothing. */
    void initialize(Context context, Runnable onReady);
}
