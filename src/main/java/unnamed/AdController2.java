/*
 * Wraps one ad loader from the component provider's ad provider and offers loading with a timeout,
 * showing with an optional tip or dialog, ad info queries and lifecycle calls. The caller's
 * listener is wrapped in a ForwardingAdListener and registered on the loader, so loader events
 * reach the caller through it. The controller and the wrapper share the timeout handler, the
 * loadTimedOut flag and the pending tip and dialog config. A typical order is to construct with a
 * listener, call loadWithTimeout, and call a show method once loaded. In debug builds, a stored
 * property or a debug switch can skip the real load or show and replay simulated listener
 * callbacks after a short delay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.web.view.webdialog.Dialog2;

/**
 * 对外提供广告展示Controller
 */
public class AdController2 {
    /**
     * Every load, show, query and lifecycle call is delegated to this loader.
     */
    private final AdLoader2 adManager;
    /**
     * Stays null when built from a request alone and setAdListener is never called; the timeout
     * and simulated paths then report nothing.
     */
    private ForwardingAdListener adListener;
    /**
     * Holds only the load timeout callback, so removeCallbacksAndMessages(null) cancels exactly
     * that callback.
     */
    private Handler handler = new Handler();
    /**
     * Set by onLoadTimeout after the timeout failure has been forwarded, so the next real loaded
     * or failed result is dropped once.
     */
    private boolean loadTimedOut = false;
    /**
     * Read once by the wrapper's onAdShowed and cleared there.
     */
    private String tipText;
    /**
     * Read once by the wrapper's onAdShowed and cleared there.
     */
    private Dialog2.Config dialogConfig = null;
    /**
     * loadad时传入context
     */
    public AdController2(Context context, String adId, AdListenerAdapter adListener){
        AdRequestBuilder adRequest = new AdRequestBuilder();
        adRequest.setContext(context);
        adRequest.setPositionId(adId);
        adManager = ComponentManager.ComponentManagerHolder.getInstance().getAdProvider().createAdLoader(adRequest);
        // The wrapper is registered on the loader itself, so the loader's events pass through the
        // timeout check, visit counting and tip or dialog display.
        this.adListener = new ForwardingAdListener(adManager, adListener);
        adManager.setAdListener(this.adListener);
    }

    /**
     * 提前加载广告
     * @param delayMillis 延迟加载时间
     */
    public static void preloadAd(AdRequestBuilder adRequest, int delayMillis){
        // Each call creates a new loader that is used only for this preload and is not kept.
        if(delayMillis > 0){
            HandlerUtil.postDelayed(() -> ComponentManager.ComponentManagerHolder.getInstance().getAdProvider().createAdLoader(adRequest).preload(), delayMillis);
        }else{
            ComponentManager.ComponentManagerHolder.getInstance().getAdProvider().createAdLoader(adRequest).preload();
        }
    }

    public AdController2(Context context, String adId, ViewGroup bannerContainer, AdListenerAdapter adListener){
        AdRequestBuilder adRequest = new AdRequestBuilder();
        adRequest.setContext(context);
        adRequest.setPositionId(adId);
        // Same as the first constructor, except the request also carries the container the banner
        // is placed in.
        adRequest.setContainer(bannerContainer);
        adManager = ComponentManager.ComponentManagerHolder.getInstance().getAdProvider().createAdLoader(adRequest);
        this.adListener = new ForwardingAdListener(adManager, adListener);
        adManager.setAdListener(this.adListener);
    }

    public AdController2(AdRequestBuilder adRequest){
        // No listener is wrapped or registered here, so adListener stays null.
        adManager = ComponentManager.ComponentManagerHolder.getInstance().getAdProvider().createAdLoader(adRequest);
    }

    public AdController2(AdRequestBuilder adRequest, AdListenerAdapter adListener){
        adManager = ComponentManager.ComponentManagerHolder.getInstance().getAdProvider().createAdLoader(adRequest);
        this.adListener = new ForwardingAdListener(adManager, adListener);
        adManager.setAdListener(this.adListener);
    }

    public void setAdListener(AdListenerAdapter adListener){
        this.adListener = new ForwardingAdListener(adManager, adListener);
        // Unlike the constructors, this registers the wrapper on the loader's request rather than
        // through adManager.setAdListener.
        adManager.getAdRequest().setAdListener(this.adListener);
    }

    /*************************************** 请求广告 **************************************************/
    public void requestLoad(){
        //先获取配置
        if(SettingsStore.getInstance().isActive()) {
            // Preloads only when the settings store reports active; otherwise the call does
            // nothing.
            adManager.preload();
        }
    }

    /**************************************** 展示广告 *************************************************/
    /**
     * 显示广告
     * @param activity
     */
    public void showAd(Activity activity){
        // A null tip makes the wrapper's TextUtils.isEmpty check skip the tip view.
        showAdWithTip(activity, null);
    }

    public void showAdWithTip(Activity activity, String tip){
        // Cancels a pending load timeout so it cannot report a failure after the show starts.
        handler.removeCallbacksAndMessages(null);
        if(DebugConfig.isDebug()){
            // When the debug property matches, there is no real show: after 1 ms the listener gets
            // onAdShowed and then onAdClosed.
            String propertyValue = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(propertyValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                HandlerUtil.postDelayed(()->{
                    destroyAdDelayed();
                }, 1);
                return;
            }
        }
        // Stored before show so that onAdShowed can display it.
        this.tipText = tip;
        adManager.show(activity);
    }

    /**
     * 加载广告
     * @param timeout 加载超时
     */
    public void loadWithTimeout(long timeout){
        // Cancels any earlier timeout so only one is pending.
        handler.removeCallbacksAndMessages(null);
        if(DebugConfig.isDebug()){
            // When the debug property matches, no load or timeout happens; after 2000 ms the
            // listener is told the ad loaded.
            String propertyValue = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(propertyValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                HandlerUtil.postDelayed(()->{
                    showAdOnFailure();
                }, 2000);
                return;
            }
        }
        if(DebugConfig.isDebug()){
            // With the debug switch on, no load happens; after 2000 ms the listener is told the
            // load failed.
            if(DramaDebug.isSwitchOn()){
                HandlerUtil.postDelayed(()->{
                    failAdForDebug();
                }, 2000);
                return;
            }
        }
        //加载广告
        adManager.load();
        // Clears the flag for this attempt; a stale true from an earlier timeout would otherwise
        // drop this attempt's result.
        loadTimedOut = false;
        // The timeout is in milliseconds. For example, loadWithDefaultTimeout waits 5000 ms, and
        // if neither loaded nor failed arrives by then, onLoadTimeout runs.
        this.handler.postDelayed(()->{
            onLoadTimeout();
        }, timeout);
    }

    private void onLoadTimeout(){
        if(this.adListener != null){
            // The failure goes through the wrapper while loadTimedOut is still false, so it
            // reaches the caller. The flag is raised only afterwards.
            this.adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        loadTimedOut = true;
    }

    public void loadWithDefaultTimeout(){
        // 5000 ms.
        loadWithTimeout(5000);
    }

    private void showAdOnFailure(){
        if(this.adListener != null){
            // Goes through the wrapper, so it is dropped if loadTimedOut is still true.
            adListener.onAdLoaded();
        }
    }

    /**
     * 展示广告，展示后弹出对话框
     * @param activity
     * @param tip
     * @param dialogConfig
     */
    public void showWithDialog(Activity activity, String tip, Dialog2.Config dialogConfig){
        handler.removeCallbacksAndMessages(null);
        if(DebugConfig.isDebug()){
            // When the debug property matches, the show is skipped and a simulated show and close
            // follow after 1 ms.
            String propertyValue = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(propertyValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                HandlerUtil.postDelayed(()->{
                    destroyAdDeferred();
                }, 1);
                return;
            }
        }
        this.tipText = tip;
        // The dialog opens on the top activity once onAdShowed fires, and then the config is
        // cleared.
        this.dialogConfig = dialogConfig;
        adManager.show(activity);
    }

    public void showWithTip(Activity activity, String tip){
        handler.removeCallbacksAndMessages(null);
        if(DebugConfig.isDebug()){
            String propertyValue = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(propertyValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                HandlerUtil.postDelayed(()->{
                    destroyAdLater();
                }, 1);
                return;
            }
        }
        // tipText is not set here; the tip travels inside a fresh dialog config with showDuration
        // -1 instead.
        this.dialogConfig = new Dialog2.Config();
        dialogConfig.showDuration = -1;
        dialogConfig.tip = tip;
        adManager.show(activity);
    }

    /************************************** 广告相关信息 ***************************************************/
    public AdRequestBuilder getAdRequest(){
        return adManager.getAdRequest();
    }

    public AdInfo2 getAdInfo(){
        return adManager.getAdInfo();
    }

    public boolean isAdReady(){
        return adManager.isReady();
    }

    /*************************************** 生命周期 **************************************************/
    public void onResume(){
        // onResume and resumeAd make the same call.
        adManager.resume();
    }

    public void onPause(){
        adManager.onPause();
    }

    public void resumeAd(){
        adManager.resume();
    }

    public void releaseAd(){
        adManager.release();
    }

    /**
     * An inner class, so it reads and clears the controller's tip, dialog, flag and handler.
     */
    public class ForwardingAdListener extends AdListenerAdapter {
        private final AdListenerAdapter delegate;
        private final AdLoader2 adLoader;
        public ForwardingAdListener(AdLoader2 adLoader, AdListenerAdapter delegate) {
            this.adLoader = adLoader;
            this.delegate = delegate;
        }
        @Override
        public void onAdShowed() {
            super.onAdShowed();
            // Counts a show per position id, and only when the request and its id are non-null.
            if(this.adLoader.getAdRequest() != null && this.adLoader.getAdRequest().getPositionId() != null){
                VisitStats.INSTANCE.incrementCount(this.adLoader.getAdRequest().getPositionId());
            }
            // The tip shows once on the top activity and is cleared even when there is no
            // activity, so a later show does not repeat it.
            if(!TextUtils.isEmpty(AdController2.this.tipText)) {
                Activity activity = ActivityUtils.getTopActivity();
                if(activity != null){
                    AdTipView tipView = new AdTipView(activity);
                    tipView.show(AdController2.this.getAdRequest().getPositionId(), AdController2.this.tipText, null);
                    tipView.recordShown(AdController2.this.getAdRequest().getPositionId());
                }
                AdController2.this.tipText = null;
            }
            // The dialog is handled like the tip: shown once if a top activity exists, and cleared
            // either way.
            if(AdController2.this.dialogConfig != null){
                Activity activity = ActivityUtils.getTopActivity();
                if(activity != null){
                    Dialog2 dialog = new Dialog2(activity);
                    dialog.show(AdController2.this.dialogConfig);
                }
                AdController2.this.dialogConfig = null;
            }
            // The caller is notified only after the tip and dialog steps.
            delegate.onAdShowed();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            //移除超时回调
            AdController2.this.handler.removeCallbacksAndMessages(null);
            // True means the timeout already reported failure. For example, with a 5000 ms timeout
            // and a load that finishes at 6000 ms, the caller sees only the failure, and this late
            // result resets the flag and is dropped.
            if(AdController2.this.loadTimedOut){
                //超时回调了，重置标志
                AdController2.this.loadTimedOut = false;
                return;
            }
            delegate.onAdLoaded();
        }

        @Override
        public void onAdFailed(String errorInfo) {
            super.onAdFailed(errorInfo);
            //移除超时回调
            AdController2.this.handler.removeCallbacksAndMessages(null);
            // A late failure after the timeout is dropped the same way, so the caller gets at most
            // one failure per attempt.
            if(AdController2.this.loadTimedOut){
                //超时回调了，重置标志
                AdController2.this.loadTimedOut = false;
                return;
            }
            delegate.onAdFailed(errorInfo);
        }

        @Override
        public void onAdShowFailed(ResultBean info) {
            super.onAdShowFailed(info);
            // This and the remaining events are forwarded unchanged, with no timeout check.
            delegate.onAdShowFailed(info);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onRewardFinish() {
            super.onRewardFinish();
            delegate.onRewardFinish();
        }

        @Override
        public void onVideoFinish() {
            super.onVideoFinish();
            delegate.onVideoFinish();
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
        public void onAdExposure() {
            super.onAdExposure();
            delegate.onAdExposure();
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
    }

    private void destroyAdLater(){
        if(this.adListener != null) {
            // Replays a show and a close through the wrapper, so onAdShowed still counts the visit
            // and opens any pending tip or dialog.
            this.adListener.onAdShowed();
            this.adListener.onAdClosed();
        }
    }

    private void destroyAdDeferred(){
        if(this.adListener != null) {
            // Same simulated show-then-close sequence as destroyAdLater.
            this.adListener.onAdShowed();
            this.adListener.onAdClosed();
        }
    }

    private void destroyAdDelayed(){
        if(this.adListener != null) {
            // Same simulated show-then-close sequence as destroyAdLater.
            this.adListener.onAdShowed();
            this.adListener.onAdClosed();
        }
    }

    private void failAdForDebug(){
        if(this.adListener != null) {
            // Goes through the wrapper, so it is dropped if loadTimedOut is true.
            this.adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
