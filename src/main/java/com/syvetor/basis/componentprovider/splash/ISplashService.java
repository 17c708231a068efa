package com.syvetor.basis.componentprovider.splash;

/**
 * The splash screen while it is shown: the start ad reports to it.
 */
public interface ISplashService {

    void onAdResult(boolean adPrepared, boolean launchImmediately);

    void onAdTimeout();

    void dismissScreen();
}
