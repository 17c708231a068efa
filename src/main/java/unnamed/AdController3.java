package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * A controller for loading and displaying ads through an ad loader component.
 * It provides a simplified API for ad operations and internal state management.
 */
public class AdController3 {
    
    // Underlying ad loader
    private final AdLoader2 adComponent;
    private ForwardingListener listener;
    private Handler handler = new Handler();
    private boolean skipNext = false;
    
    /**
     * Creates a new AdController for the given request without a listener
     */
    public AdController3(AdRequestBuilder request) {
        this.adComponent = ComponentManager.ComponentManagerHolder.getInstance()
                .getFactory().createLoader(request);
    }
    
    /**
     * Creates a new AdController with context, code ID and listener
     */
    public AdController3(Context context, String codeId, AdListenerAdapter listener) {
        AdRequestBuilder req = new AdRequestBuilder();
        req.setContext(context);
        req.setPositionId(codeId);
        
        this.adComponent = ComponentManager.ComponentManagerHolder.getInstance()
                .getFactory().createLoader(req);
        this.adComponent.setAdListener(this.listener = new ForwardingListener(this.adComponent, listener));
    }
    
    /**
     * Creates a new AdController with context, code ID, container and listener
     */
    public AdController3(Context context, String codeId, ViewGroup container, AdListenerAdapter listener) {
        AdRequestBuilder req = new AdRequestBuilder();
        req.setContext(context);
        req.setPositionId(codeId);
        req.setContainer(container);
        
        this.adComponent = ComponentManager.ComponentManagerHolder.getInstance()
                .getFactory().createLoader(req);
        this.adComponent.setAdListener(this.listener = new ForwardingListener(this.adComponent, listener));
    }
    
    /**
     * Creates a new AdController from an existing request and listener
     */
    public AdController3(AdRequestBuilder request, AdListenerAdapter listener) {
        this.adComponent = ComponentManager.ComponentManagerHolder.getInstance()
                .getFactory().createLoader(request);
        this.adComponent.setAdListener(this.listener = new ForwardingListener(this.adComponent, listener));
    }
    
    /**
     * Listener wrapper that forwards callbacks to the delegate and drops a load
     * result that arrives after a timeout has already been reported
     */
    public class ForwardingListener extends AdListenerAdapter {
        private final AdListenerAdapter delegate;
        private final AdLoader2 component;

        public ForwardingListener(AdLoader2 component, AdListenerAdapter delegate) {
            this.component = component;
            this.delegate = delegate;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdExposure() {
            super.onAdExposure();
            delegate.onAdExposure();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            AdController3.getHandler(AdController3.this).removeCallbacksAndMessages(null);
            if (AdController3.isSkipNext(AdController3.this)) {
                AdController3.setSkipNext(AdController3.this, false);
                return;
            }
            delegate.onAdLoaded();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            delegate.onAdClosed();
        }

        @Override
        public void onAdRequested() {
            super.onAdRequested();
            delegate.onAdRequested();
        }

        @Override
        public void onAdFailed(String error) {
            super.onAdFailed(error);
            AdController3.getHandler(AdController3.this).removeCallbacksAndMessages(null);
            if (AdController3.isSkipNext(AdController3.this)) {
                AdController3.setSkipNext(AdController3.this, false);
                return;
            }
            delegate.onAdFailed(error);
        }

        @Override
        public void onSkippedVideo() {
            super.onSkippedVideo();
            delegate.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            super.onStimulateSuccess();
            delegate.onStimulateSuccess();
        }

        @Override
        public void onRewardFinish() {
            super.onRewardFinish();
            delegate.onRewardFinish();
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            delegate.onAdShowed();
        }

        @Override
        public void onVideoFinish() {
            super.onVideoFinish();
            delegate.onVideoFinish();
        }

        @Override
        public void onAdShowFailed(ResultBean result) {
            super.onAdShowFailed(result);
            delegate.onAdShowFailed(result);
        }
    }
    
    /**
     * Sets the ad listener callback
     */
    public void setListener(AdListenerAdapter listener) {
        this.listener = new ForwardingListener(this.adComponent, listener);
        this.adComponent.getAdRequest().setAdListener(this.listener);
    }
    
    /**
     * Returns the current ad request
     */
    public AdRequestBuilder getRequest() {
        return this.adComponent.getAdRequest();
    }
    
    /**
     * Checks if the ad is loaded and ready to display
     */
    public boolean isReady() {
        return this.adComponent.isReady();
    }
    
    /**
     * Preloads the ad when the settings store reports it active
     */
    public void showIfConnected() {
        if (SettingsStore.getInstance().isActive()) {
            this.adComponent.preload();
        }
    }
    
    /**
     * Shows a splash ad in the given activity
     */
    public void showSplash(Activity activity) {
        this.showSplashAd(activity, null);
    }
    
    /**
     * Loads an ad and reports a timeout if nothing arrives within the given time
     */
    public void loadAdDelayed(long delayMillis) {
        handler.removeCallbacksAndMessages(null);

        // Handle debug mode simulation
        if (DebugConfig.isDebugMode() && PropertyStore.getInstance()
                .getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            HandlerUtil.postDelayed(this::pauseAd, 2000);
            return;
        }
        
        this.adComponent.load();
        skipNext = false;
        handler.postDelayed(this::showAd, delayMillis);
    }
    
    /**
     * Reports a timeout error to the listener and ignores the next load result
     */
    private void showAd() {
        if (this.listener != null) {
            this.listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        skipNext = true;
    }
    
    /**
     * Sends a request to load the ad
     */
    public void requestAd() {
        this.adComponent.load();
    }
    
    /**
     * Shows a splash ad in the given activity; the second argument is not used
     */
    public void showSplashAd(Activity activity, String placementId) {
        handler.removeCallbacksAndMessages(null);

        // Handle debug mode simulation
        if (DebugConfig.isDebugMode() && PropertyStore.getInstance()
                .getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            HandlerUtil.postDelayed(this::releaseAd, 1);
            return;
        }
        
        this.adComponent.show(activity);
    }
    
    /**
     * Loads ad with default timeout of 5000ms
     */
    public void loadAdWithTimeout() {
        this.loadAdDelayed(5000);
    }
    
    /**
     * Pauses the ad display
     */
    public void onPauseAd() {
        this.adComponent.onPause();
    }
    
    /**
     * Resumes the ad display
     */
    public void resumeAd() {
        this.adComponent.resume();
    }
    
    /**
     * Closes the ad display
     */
    public void closeAd() {
        this.adComponent.release();
    }
    
    /**
     * Returns information about the ad
     */
    public AdInfo2 getAdInfo() {
        return this.adComponent.getAdInfo();
    }
    
    /**
     * Preloads an ad with the specified delay
     */
    public static void preloadWithDelay(AdRequestBuilder request, int delayMillis) {
        if (delayMillis > 0) {
            HandlerUtil.postDelayed(() -> ComponentManager.ComponentManagerHolder.getInstance()
                    .getFactory().createLoader(request).preload(), delayMillis);
        } else {
            ComponentManager.ComponentManagerHolder.getInstance()
                    .getFactory().createLoader(request).preload();
        }
    }

    // Simulated show and close callbacks used in debug mode
    private void releaseAd() {
        if (this.listener != null) {
            this.listener.onAdShowed();
            this.listener.onAdClosed();
        }
    }

    // Simulated load callback used in debug mode
    private void pauseAd() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    public static boolean isSkipNext(AdController3 controller) {
        return controller.skipNext;
    }

    public static boolean setSkipNext(AdController3 controller, boolean skip) {
        return controller.skipNext = skip;
    }

    public static Handler getHandler(AdController3 controller) {
        return controller.handler;
    }
}
