/*
 * Decides whether to load and report a reward video ad, and broadcasts the outcome. An outside
 * timing value arrives through setDelay, and checkAndLoad arrives on its own; they share
 * pendingTime and the waiting flag, so whichever comes second drives the flow. A timing of 0 (not
 * yet received) starts a 5 s wait, NO_VALUE means no ad, and any other value goes to loadAd.
 * loadAd either uploads a debug price record or creates an ad loader and uploads the loaded ad's
 * info through EventTracker. Results go out through notifyResult, or through finishWithoutAd when
 * the wait times out.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 融合行为控制类：根据时机决定是否加载并上报激励视频，并统一通知结果
 */
public class AdShowController {
    /**
     * Timing value meaning no ad should be shown. In pendingTime, 0 means no value has arrived
     * yet, so a setDelay(0) made before checkAndLoad looks the same as none.
     */
    public static final long NO_VALUE = -1;

    /**
     * Timing stored by setDelay when checkAndLoad is not yet waiting.
     */
    private final AtomicLong pendingTime = new AtomicLong(0);
    /**
     * True only while checkAndLoad waits the 5 s for a timing value; setDelay reads it to choose
     * between acting now and just storing.
     */
    private AtomicBoolean waiting = new AtomicBoolean(false);
    /**
     * Timeout subscription from scheduleDelay, disposed by cancelTimer when the timing arrives in
     * time.
     */
    private Disposable timer;
    /**
     * Null until isEligible first runs; after that the answer is fixed for the singleton's life,
     * so later settings changes are not seen.
     */
    private Boolean eligible; // 资格结果缓存，避免多次计算

    private static volatile AdShowController instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public  static AdShowController getInstance(){
        if (instance == null){
            synchronized (AdShowController.class){
                if (instance == null){
                    instance = new AdShowController();
                }
            }
        }
        return instance;

    }



    /**
     * Loader from the latest loadAd. The listener reads this field rather than a captured copy, so
     * a later loadAd or releaseLoader changes what an earlier callback sees.
     */
    public AdLoader2 adLoader;

    private AdShowController() {
    }


    /**
     * Checks run in order: disabled by config gives false, never-enabled gives true, and otherwise
     * the third check decides.
     */
    public boolean isEligible(){
        if(eligible == null){
            if (!SettingsStore.getInstance().isEnabledByConfig()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                eligible = Boolean.FALSE;
                return eligible;
            }

            if (SettingsStore.getInstance().isNeverEnabled()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                eligible = Boolean.TRUE;
                return eligible;
            }

            // True only when the task code is empty and the flag is not active. For example, a
            // non-empty task code gives false even with the flag off.
            if (TextUtils.isEmpty(ComponentManager.ComponentManagerHolder.getInstance().getTaskProvider().getTaskCode()) && !SettingsStore.getInstance().isFlagActive()) {
                eligible = Boolean.TRUE;
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                eligible = Boolean.FALSE;
                return eligible;
            }
        }
        return eligible;

    }

    /**
     * While waiting, the timeout is cancelled and the value acts at once: NO_VALUE reports no ad,
     * and any other value loads. Otherwise the value is only kept for the next checkAndLoad.
     */
    public void setDelay(long delay) {
        if (waiting.get()) {
            // 进入广告显示流程
            waiting.set(false);
            cancelTimer();
            // 根据情况决定加载广告
            if (delay != NO_VALUE) {
                loadAd(delay);
            } else {
                // 未命中不显示广告
                notifyResult(false, false);
            }
        } else {
            pendingTime.set(delay);
        }
    }


    /**
     * Ineligible users get a no-ad result at once, and any wait is dropped.
     */
    public void checkAndLoad() {
        // 先判断是否有符合影响广告的因素
        if(!isEligible()){
            waiting.set(false);
            notifyResult(false ,false);
            return;
        }

        // 判断条件成立
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + pendingTime.get();
        // Trace: 0 waits, -1 reports no ad, and 3000 calls loadAd(3000).
        long timestamp = pendingTime.get();
        if (timestamp == 0) {    //没有返回值，先等待5秒
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Set before the timer starts, so a setDelay inside the window takes the immediate
            // path.
            waiting.set(true);
            scheduleDelay();
        } else if (timestamp == NO_VALUE) {
            // 不显示激励视频
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            waiting.set(false);
            notifyResult(false , false);
        } else {
            waiting.set(false);
            loadAd(timestamp);
        }
    }





    /**
     * 发广播
     *
     */
    private void postShowState(boolean show) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + show;

        // Sticky posting keeps the last state for subscribers that register later.
        ComponentManager.ComponentManagerHolder.getInstance().getScreenProvider().dismissScreen();

        EventBus.getDefault().postSticky(new MainEventSubscriberE(show));
    }

    /**
     * 通知结果
     *
     */
    private void notifyResult(boolean isAdPrepared, boolean shouldLaunchImmediately) {
        // The broadcast carries shouldLaunchImmediately, not isAdPrepared, so a prepared ad that
        // is not launched broadcasts false.
        postShowState(shouldLaunchImmediately);
        ComponentManager.ComponentManagerHolder.getInstance().getAdResultProvider().onAdResult(isAdPrepared, shouldLaunchImmediately);
    }



    private void scheduleDelay() {
        // 当5秒到达的时候判断一次
        timer = Observable.timer(5000L, TimeUnit.MILLISECONDS)   //5s
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> onDelayElapsed(aLong));
    }

    private void onDelayElapsed(Long aLong) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Cleared first, so a late setDelay is only stored and does not load.
        waiting.set(false);

        // 广播不显示激励视频
        finishWithoutAd();
    }

    public void cancelTimer() {
        if (timer != null) {
            // The field is not cleared; calling dispose again on an RxJava Disposable does
            // nothing.
            timer.dispose();
        }
    }


    private void loadAd(long decidedTime) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});

        long aid = decidedTime;

        // 进入上报流程，完成上报即可
        if (tryReportPrice()) return;

        // 即将弹激励视频，需要确保上次的广告请求销毁
        releaseLoader();

        // 普通广告流程：把外部的时机传递给广告加载器

        // 广告请求builder
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(AppManager.getContext());
        // The timing is sent as decimal text, so 3000 becomes "3000".
        builder.setTiming(aid + "");    // 告诉广告平台当前的时机
        // 通过builder，获取广告加载器
        adLoader = ComponentManager.ComponentManagerHolder.getInstance().getAdProvider().createAdLoader(builder);

        adLoader.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // A null field here means a later releaseLoader ran, so the result is reported
                // without an upload.
                if (adLoader == null) {
                    notifyResult(true, false);
                    return;
                }
                AdInfo2 adInfo = adLoader.getAdInfo();
                if (adInfo == null) {
                    notifyResult(true, false);
                    return;
                }

                // 上报广告信息
                uploadRecord(adInfo);
            }

            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                // 广告加载失败
                notifyResult(true, false);
            }
        });

        // 开始真实的加载广告
        adLoader.load();
    }


    // 进入上报逻辑，上报完毕后不在处理广告逻辑
    private boolean tryReportPrice() {
        // Runs only when DebugConfig is enabled and the edited price parses. For example, "12.5"
        // becomes ecpm 12.5, is uploaded, and returns true; "abc" returns false and the normal
        // load follows.
        if (!DebugConfig.isEnabled()) {
            return false;
        }

        // 获取当前上报的价格
        String price = InformationEdit.getPrice();
        if (TextUtils.isEmpty(price) || StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(price)) {
            return false;
        }

        AdInfo2 adInfo = new AdInfo2();
        adInfo.setPositionId(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        adInfo.setSourceId(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        adInfo.setSourceType(AInfoAdSourceType.REWARD_VIDEO);   //广告信息：来源 视屏广告
        adInfo.setPlacementId(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            adInfo.setEcpm(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }

        uploadRecord(adInfo);
        return true;
    }

    private void uploadRecord(AdInfo2 adInfo) {
        try {
            // Four fields are sent. Success leads to onUploadSuccess and a network error to
            // onUploadError; an exception while building or sending reports (true, false).
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),adInfo.getPositionId());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),adInfo.getEcpm() );
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),adInfo.getSourceId());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),adInfo.getPlacementId());

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + json.toString();

            EventTracker.getInstance().sendWithCallback(json, response -> {
                        onUploadSuccess(adInfo, response);
                    }, error -> {
                        onUploadError(error);
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(true, false);
        }
    }

    private void onUploadSuccess(AdInfo2 adInfo, JSONObject response) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        // 本地记录上次播放广告的时机
        SettingsStore.getInstance().setFlag(true);
        // The ecpm is stored as text, for example 12.5 becomes "12.5".
        SettingsStore.getInstance().setSettingText(String.valueOf(adInfo.getEcpm()));
        // The only path that passes shouldLaunchImmediately as true.
        notifyResult(true, true);
    }

    private void onUploadError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        notifyResult(true, false);
    }


    private void releaseLoader() {
        if (adLoader != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            adLoader.release();
            // Nulled so a pending callback from the released loader takes its null branch.
            adLoader = null;
        }
    }

    /**
     * 终止
     */
    private void finishWithoutAd() {
        postShowState(false);
        // Unlike notifyResult, this calls onAdTimeout instead of onAdResult.
        ComponentManager.ComponentManagerHolder.getInstance().getAdResultProvider().onAdTimeout();
    }



}
