package com.syvetor.main.view;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.basis.R;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.splash.ISplashService;
import com.syvetor.basis.componentprovider.splash.SplashServiceProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SplashScreenSubscriber;

/**
 * The cover laid over the main screen at launch while the start ad is decided: it goes when the
 * ad is not shown, has timed out, the ad core dismisses it, or the splash is switched off.
 */
public class SplashScreen extends FrameLayout implements ISplashService {

    private boolean dismissed;

    public SplashScreen(Activity activity) {
        super(activity);
        inflate(activity, R.layout.main_view_splash_screen, this);
    }

    /** Lays a splash screen over {@code activity} and connects it to the start ad. */
    public static SplashScreen show(Activity activity) {
        SplashScreen screen = new SplashScreen(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        proxy().attach(screen);
        EventBus.getDefault().register(screen);
        return screen;
    }

    private static SplashServiceProxy proxy() {
        return (SplashServiceProxy) ComponentManager.getInstance().getAdResultProvider();
    }

    public boolean isDismissed() {
        return dismissed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSplashSwitch(SplashScreenSubscriber event) {
        if (!event.enabled) {
            dismissScreen();
        }
    }

    /** The ad is shown over the splash when it is ready and the app need not open at once. */
    @Override
    public void onAdResult(boolean adPrepared, boolean launchImmediately) {
        if (!adPrepared || launchImmediately) {
            dismissScreen();
        }
    }

    @Override
    public void onAdTimeout() {
        dismissScreen();
    }

    @Override
    public void dismissScreen() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::dismissScreen); // the start ad's timer ends on a background thread
            return;
        }
        if (dismissed) {
            return;
        }
        dismissed = true;
        proxy().detach(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
