package com.syvetor.basis.componentprovider.splash;

import java.lang.ref.WeakReference;

/**
 * Forwards the start ad's reports to the splash screen on show; with no splash screen shown the
 * reports have no one to go to.
 */
public class SplashServiceProxy implements ISplashService {

    private WeakReference<ISplashService> current = new WeakReference<>(null);

    public synchronized void attach(ISplashService screen) {
        current = new WeakReference<>(screen);
    }

    public synchronized void detach(ISplashService screen) {
        if (current.get() == screen) {
            current = new WeakReference<>(null);
        }
    }

    private synchronized ISplashService screen() {
        return current.get();
    }

    @Override
    public void onAdResult(boolean adPrepared, boolean launchImmediately) {
        ISplashService screen = screen();
        if (screen != null) {
            screen.onAdResult(adPrepared, launchImmediately);
        }
    }

    @Override
    public void onAdTimeout() {
        ISplashService screen = screen();
        if (screen != null) {
            screen.onAdTimeout();
        }
    }

    @Override
    public void dismissScreen() {
        ISplashService screen = screen();
        if (screen != null) {
            screen.dismissScreen();
        }
    }
}
