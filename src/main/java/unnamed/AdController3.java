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
        this.adComponent.setListener(this.listener = new ForwardingListener(this.adComponent, listener));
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
        this.adComponent.setListener(this.listener = new ForwardingListener(this.adComponent, listener));
    }
    
    /**
     * Creates a new AdController from an existing request and listener
     */
    public AdController3(AdRequestBuilder request, AdListenerAdapter listener) {
        this.adComponent = ComponentManager.ComponentManagerHolder.getInstance()
                .getFactory().createLoader(request);
        this.adComponent.setListener(this.listener = new ForwardingListener(this.adComponent, listener));
    }
    
    /**
     * Listener wrapper that forwards callbacks to the delegate and drops a close
     * or error that arrives after a timeout has already been reported
     */
    public class ForwardingListener extends AdListenerAdapter {
        private final AdListenerAdapter delegate;
        private final AdLoader2 component;

        public ForwardingListener(AdLoader2 component, AdListenerAdapter delegate) {
            this.component = component;
            this.delegate = delegate;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            delegate.onAdLoaded();
        }

        @Override
        public void onAdShown() {
            super.onAdShown();
            delegate.onAdShown();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            AdController3.getHandler(AdController3.this).removeCallbacksAndMessages(null);
            if (AdController3.isSkipNext(AdController3.this)) {
                AdController3.setSkipNext(AdController3.this, false);
                return;
            }
            delegate.onAdClosed();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdStarted() {
            super.onAdStarted();
            delegate.onAdStarted();
        }

        @Override
        public void onAdError(String error) {
            super.onAdError(error);
            AdController3.getHandler(AdController3.this).removeCallbacksAndMessages(null);
            if (AdController3.isSkipNext(AdController3.this)) {
                AdController3.setSkipNext(AdController3.this, false);
                return;
            }
            delegate.onAdError(error);
        }

        @Override
        public void onAdPaused() {
            super.onAdPaused();
            delegate.onAdPaused();
        }

        @Override
        public void onAdResumed() {
            super.onAdResumed();
            delegate.onAdResumed();
        }

        @Override
        public void onAdPrepared() {
            super.onAdPrepared();
            delegate.onAdPrepared();
        }

        @Override
        public void onAdExpired() {
            super.onAdExpired();
            delegate.onAdExpired();
        }

        @Override
        public void onAdFinished() {
            super.onAdFinished();
            delegate.onAdFinished();
        }

        @Override
        public void onAdDataChanged(ResultBean result) {
            super.onAdDataChanged(result);
            delegate.onAdDataChanged(result);
        }
    }
    
    /**
     * Sets the ad listener callback
     */
    public void setListener(AdListenerAdapter listener) {
        this.listener = new ForwardingListener(this.adComponent, listener);
        this.adComponent.getRequest().setAdListener(this.listener);
    }
    
    /**
     * Returns the current ad request
     */
    public AdRequestBuilder getRequest() {
        return this.adComponent.getRequest();
    }
    
    /**
     * Checks if the ad is loaded and ready to display
     */
    public boolean isReady() {
        return this.adComponent.isReady();
    }
    
    /**
     * Shows the ad when the settings store reports it active
     */
    public void showIfConnected() {
        if (SettingsStore.getInstance().isActive()) {
            this.adComponent.showIfConnected();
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
        
        this.adComponent.prepare();
        skipNext = false;
        handler.postDelayed(this::showAd, delayMillis);
    }
    
    /**
     * Reports a timeout error to the listener and ignores the next close or error callback
     */
    private void showAd() {
        if (this.listener != null) {
            this.listener.onAdError(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        
        this.adComponent.showSplash(activity);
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
        this.adComponent.pause();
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
        this.adComponent.close();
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
                    .getFactory().createLoader(request).showIfConnected(), delayMillis);
        } else {
            ComponentManager.ComponentManagerHolder.getInstance()
                    .getFactory().createLoader(request).showIfConnected();
        }
    }

    // Simulated expire and click callbacks used in debug mode
    private void releaseAd() {
        if (this.listener != null) {
            this.listener.onAdExpired();
            this.listener.onAdClicked();
        }
    }

    // Simulated close callback used in debug mode
    private void pauseAd() {
        if (this.listener != null) {
            this.listener.onAdClosed();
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
