/*
 * Wraps a Baidu native feed ad slot behind the BaseAdLoader contract: loadAd asks
 * BaiduNativeManager for feed ads and gets its results back through a FeedAdListener. On success
 * the first NativeResponse is kept in nativeResponse, optionally priced for bidding, wrapped as a
 * BaiduFeedAd2 in adWrapper, and the listener is told the ad loaded. showAd later binds the
 * wrapper to the showing Activity and chains a listener that reports bidding success, while
 * onBiddingLoss reports a lost bid on the same response. The static one-line helpers give the
 * anonymous callbacks access to the loader's fields and inherited methods, so loadAd must run
 * before showAd, createAdObject or bidding reports have a response to work with.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Loader for one Baidu feed position; nativeResponse and adWrapper stay null until a load callback
 * fills them, and every later step checks or depends on that.
 */
public class BaiduFeedAdLoader2 extends BaseAdLoader {

    /**
     * 百度信息流广告数据
     */
    private NativeResponse nativeResponse;

    /**
     * 百度feed广告管理器
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Passes all arguments to BaseAdLoader unchanged, then builds the SDK manager from the
     * inherited positionId, so positionId must already be set by the super constructor at this
     * point.
     */
    public BaiduFeedAdLoader2(Context context,
                             BaseAdLoader2 parentLoader,
                             PositionConfigBean.PositionConfigItem loaderItem,
                             AdListener2 listener,
                             PageState pageState,
                             String slotId) {
        super(context, parentLoader, loaderItem, listener, pageState, slotId);
        // One manager per loader instance; every loadAd call reuses it for the same position.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

        /**
         * Called from onNoAd after the failure has been reported, so the reset happens only once
         * the failure has been passed on.
         */
        public static void handleNoAd(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
        loader.resetState();
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
        /**
         * Forwards the combined code-and-message text built in onNativeFail to onLoadFailed.
         */
        public static void reportFailure(BaiduFeedAdLoader2 loader, String message) {
      long l = System.currentTimeMillis();
        loader.onLoadFailed(message);
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
        /**
         * Returns positionId, used as the log tag when no ad is returned.
         */
        public static String getSlotIdForNoAd(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    String str = loader.positionId;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return str;
    }
    
        /**
         * Stores the wrapper and returns the same object, so a caller can assign and use it in one
         * expression.
         */
        public static NativeAdData setAdWrapper(BaiduFeedAdLoader2 loader, NativeAdData adWrapper) {
      long l = System.currentTimeMillis();
        loader.adWrapper = adWrapper;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adWrapper;
    }
    
        /**
         * Returns the loader's listener, which is handed to the BaiduFeedAd2 wrapper at
         * construction.
         */
        public static AdListener2 getListenerForLoad(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    AdListener2 adListener2 = loader.listener;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adListener2;
    }
    
        /**
         * Returns positionId itself, which the show callback writes into its bidding log line.
         */
        public static String getAppId(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    String str = loader.positionId;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return str;
    }
    
        /**
         * Stores the response that later showAd, createAdObject and onBiddingLoss read; returns
         * the same response.
         */
        public static NativeResponse setNativeResponse(BaiduFeedAdLoader2 loader, NativeResponse response) {
      long l = System.currentTimeMillis();
        loader.nativeResponse = response;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return response;
    }
    
        /**
         * Returns positionId as the log tag for the landing-page-closed callback.
         */
        public static String getSlotIdForClose(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    String str = loader.positionId;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return str;
    }
    
        /**
         * Used when the SDK reports a load with a null or empty list, so that case goes through
         * onLoadFailed like an SDK error.
         */
        public static void reportEmptyResult(BaiduFeedAdLoader2 loader, String message) {
      long l = System.currentTimeMillis();
        loader.onLoadFailed(message);
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
        /**
         * Returns the same listener field as the other listener accessors; onNativeLoad uses it
         * only for its null check.
         */
        public static AdListener2 getListenerForShow(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    AdListener2 adListener2 = loader.listener;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adListener2;
    }
    
        /**
         * Returns the listener that receives onAdLoaded after the wrapper has been stored.
         */
        public static AdListener2 getListenerForAdLoaded(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    AdListener2 adListener2 = loader.listener;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adListener2;
    }
    
        /**
         * Returns positionId as the log tag for a successful video download.
         */
        public static String getSlotIdForVideoSuccess(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    String str = loader.positionId;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return str;
    }
    
        /**
         * Returns the loader's construction-time Context, which the wrapper starts with until
         * showAd replaces it with the Activity.
         */
        public static Context getContext(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    Context context = loader.context;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return context;
    }
    
        /**
         * Returns positionId as the log tag for native load failures.
         */
        public static String getSlotIdForFail(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    String str = loader.positionId;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return str;
    }
    
        /**
         * Called right after reportFailure in onNativeFail, keeping report-then-reset order.
         */
        public static void handleNativeFail(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
        loader.resetState();
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
        /**
         * Returns positionId as the log tag when the SDK delivers a load result.
         */
        public static String getSlotIdForLoad(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    String str = loader.positionId;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return str;
    }
    
        /**
         * Returns positionId as the log tag for the bidding-success line written on show.
         */
        public static String getSlotIdForBidding(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    String str = loader.positionId;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return str;
    }
    
        /**
         * Hands the parsed price to setBiddingEcpm; the double from onNativeLoad is autoboxed to
         * Double here.
         */
        public static void reportBidPrice(BaiduFeedAdLoader2 loader, Double price) {
      long l = System.currentTimeMillis();
        loader.setBiddingEcpm(price);
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
        /**
         * Forwards the SDK's no-ad text to onLoadFailed, the same path as reportFailure.
         */
        public static void reportNoAd(BaiduFeedAdLoader2 loader, String message) {
      long l = System.currentTimeMillis();
        loader.onLoadFailed(message);
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
        /**
         * Read after setNativeResponse in onNativeLoad and in the show callback, where it is
         * null-checked first.
         */
        public static NativeResponse getNativeResponse(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    NativeResponse nativeResponse = loader.nativeResponse;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return nativeResponse;
    }
    
        /**
         * Returns the same listener field as getListenerForDismiss; onLpClosed uses it only for
         * the null check.
         */
        public static AdListener2 getListenerForBidding(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    AdListener2 adListener2 = loader.listener;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adListener2;
    }
    
        /**
         * Returns positionId as the log tag for a failed video download.
         */
        public static String getSlotIdForVideoFail(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    String str = loader.positionId;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return str;
    }
    
        /**
         * Returns the listener that receives onAdClosed when the landing page closes.
         */
        public static AdListener2 getListenerForDismiss(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
    AdListener2 adListener2 = loader.listener;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adListener2;
    }
    
        /**
         * Runs after reportEmptyResult for an empty load, matching the order used for SDK
         * failures.
         */
        public static void handleEmptyLoad(BaiduFeedAdLoader2 loader) {
      long l = System.currentTimeMillis();
        loader.resetState();
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455713L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Adds nothing to the inherited availability result.
     */
    @Override
    public boolean isAvailable() {
      long l = System.currentTimeMillis();
    boolean bool = super.isAvailable();
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return bool;
    }

    /**
     * Always reports FEED, whatever the SDK returned.
     */
    @Override
    public AdSourceType getAdSourceType() {
      long l = System.currentTimeMillis();
    AdSourceType adSourceType = AdSourceType.FEED;
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adSourceType;
    }

    /**
     * Starts a request and returns; results arrive only through the listener below, so callers
     * must wait for onAdLoaded or a failure before calling showAd.
     */
    @Override
    public void loadAd() {
      long l = System.currentTimeMillis();
    RequestParameters requestParameters = buildRequestParameters().build();
    // The app sid is set on the manager before loadFeedAd so this request carries the value
    // currently in AppManager's config.
    this.nativeManager.setAppSid(AppManager.getConfig().getLongSetting());
    this.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
           
          // A closed landing page is passed on as onAdClosed, guarded by a null check on the
          // listener.
          @Override
          public void onLpClosed() {
          long l = System.currentTimeMillis();
            LogUtil.info(BaiduFeedAdLoader2.getSlotIdForClose(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (BaiduFeedAdLoader2.getListenerForBidding(BaiduFeedAdLoader2.this) != null)
              BaiduFeedAdLoader2.getListenerForDismiss(BaiduFeedAdLoader2.this).onAdClosed(); 
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1711959455716L)
          System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
      }
      
          // Joins the numeric code and the SDK message into one string so the log and onLoadFailed
          // receive the same text.
          @Override
          public void onNativeFail(int code, String message) {
          long l = System.currentTimeMillis();
        String str = code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
            LogUtil.error(BaiduFeedAdLoader2.getSlotIdForFail(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + str);
            BaiduFeedAdLoader2.reportFailure(BaiduFeedAdLoader2.this, str);
            BaiduFeedAdLoader2.handleNativeFail(BaiduFeedAdLoader2.this);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1711959455716L)
          System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
      }
      
          // Each success path ends by storing the wrapper and sending onAdLoaded; the empty case
          // returns early and leaves adWrapper and nativeResponse as they were.
          @Override
          public void onNativeLoad(List<NativeResponse> list) {
          long l = System.currentTimeMillis();
            LogUtil.info(BaiduFeedAdLoader2.getSlotIdForLoad(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
            // A null list and a zero-length list are treated alike, as a failed load.
            if (list == null || list.size() == 0) {
              BaiduFeedAdLoader2.reportEmptyResult(BaiduFeedAdLoader2.this, StringDecoder.decode(new byte[] {}, new byte[] {}));
          BaiduFeedAdLoader2.handleEmptyLoad(BaiduFeedAdLoader2.this);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1711959455716L)
          System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return;
} 
            // Only the first response is kept; with a list of three, elements 1 and 2 are dropped.
            BaiduFeedAdLoader2.setNativeResponse(BaiduFeedAdLoader2.this, list.get(0));
            // The ECPM level is parsed into a price only when isSuccessState holds, so outside
            // that state setBiddingEcpm is not called for this response.
            if (BaiduFeedAdLoader2.this.isSuccessState()) {
              double d = BaiduFeedAdLoader2.this.parsePrice(BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
            BaiduFeedAdLoader2.reportBidPrice(BaiduFeedAdLoader2.this, d);
      } 
          // The wrapper is built after nativeResponse is stored, because getNativeResponse is read
          // here for the constructor argument.
          BaiduFeedAdLoader2.setAdWrapper(BaiduFeedAdLoader2.this, new BaiduFeedAd2(BaiduFeedAdLoader2.getContext(BaiduFeedAdLoader2.this), BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this), BaiduFeedAdLoader2.getListenerForLoad(BaiduFeedAdLoader2.this)));
          // Loaded is announced only after adWrapper is set, so a listener that calls showAd at
          // once finds the wrapper present.
          if (BaiduFeedAdLoader2.getListenerForShow(BaiduFeedAdLoader2.this) != null)
            BaiduFeedAdLoader2.getListenerForAdLoaded(BaiduFeedAdLoader2.this).onAdLoaded(); 
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1711959455716L)
          System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
      }
      
          // Handled like onNativeFail: the code and message are joined, logged, reported, and then
          // the loader is reset.
          @Override
          public void onNoAd(int code, String message) {
          long l = System.currentTimeMillis();
        String str = code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
            LogUtil.error(BaiduFeedAdLoader2.getSlotIdForNoAd(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + str);
            BaiduFeedAdLoader2.reportNoAd(BaiduFeedAdLoader2.this, str);
            BaiduFeedAdLoader2.handleNoAd(BaiduFeedAdLoader2.this);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1711959455716L)
          System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
      }
      
          // Only logged; a failed video download does not change the loader's state or notify the
          // listener.
          @Override
          public void onVideoDownloadFailed() {
          long l = System.currentTimeMillis();
            LogUtil.error(BaiduFeedAdLoader2.getSlotIdForVideoFail(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1711959455716L)
          System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
      }
      
          // Only logged, with no state change.
          @Override
          public void onVideoDownloadSuccess() {
          long l = System.currentTimeMillis();
            LogUtil.info(BaiduFeedAdLoader2.getSlotIdForVideoSuccess(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1711959455716L)
          System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
      }
    });
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
  }

    /**
     * Binds the ad to the Activity and swaps in a chained listener; state and the used mark change
     * even when no ad was loaded.
     */
    @Override
    public void showAd(Activity activity) {
      long l = System.currentTimeMillis();
    NativeAdData adData = this.adWrapper;
    // With no wrapper nothing is rebound, but state is still set to 2 below.
    if (adData != null) {
      // Only a BaiduFeedAd2 has setContext, so any other NativeAdData keeps its original Context.
      if (adData instanceof BaiduFeedAd2)
        ((BaiduFeedAd2)adData).setContext(activity); 
      // The chain wraps the loader's listener, so the wrapper's show event reaches it before the
      // bidding code below runs.
      this.adWrapper.setListener(new AdListenerChain(this.listener, null) {
            @Override
            public void show() {
              long l = System.currentTimeMillis();
            super.show();
            // Bidding success is sent only in the success state and only when a response exists.
            if (BaiduFeedAdLoader2.this.isSuccessState() && BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this) != null) {
              LogUtil.debug(BaiduFeedAdLoader2.getSlotIdForBidding(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + BaiduFeedAdLoader2.this.getSource().getSlotId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + BaiduFeedAdLoader2.getAppId(BaiduFeedAdLoader2.this) + StringDecoder.decode(new byte[] {}, new byte[] {}) + BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
              // The winning price given to the SDK is the response's own ECPM level, the same
              // string parsed into the bid price during load.
              BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this).biddingSuccess(BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
        } 
          long l1 = System.currentTimeMillis() - l;
          if (l1 > 1711959455723L)
            System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
        }
      });
    } 
      // State 2 and markUsed run on every call, so one showAd marks the loader used whether or not
      // an ad was shown.
      this.state = 2;
    markUsed();
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
  }

    /**
     * Reads a private field of the stored NativeResponse by reflection; any lookup error is thrown
     * to the caller under the declared Throwable.
     */
    @Override
    public Object createAdObject() throws Throwable {
      long l = System.currentTimeMillis();
    // Depends on loadAd having stored a response first; before that nativeResponse is null.
    Object object = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
        return object;
  }

  
    /**
     * The base class handles the loss first; the SDK is told about the loss only if this loader
     * actually got a response.
     */
    @Override
    public void onBiddingLoss(AdLoader winnerLoader) {
      long l = System.currentTimeMillis();
    super.onBiddingLoss(winnerLoader);
    if (this.nativeResponse != null) {
      // The price status and the report map built from the winner are computed once and passed to
      // both the debug log and biddingFail, so both carry the same values.
      String str = getPriceStatus();
      HashMap hashMap = buildReportMap(winnerLoader);
      LogUtil.debug(this.positionId, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSlotId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + AppManager.getConfig().getRegion() + StringDecoder.decode(new byte[] {}, new byte[] {}) + str + StringDecoder.decode(new byte[] {}, new byte[] {}) + hashMap.toString());
      this.nativeResponse.biddingFail(str, hashMap);
  } 
    long l1 = System.currentTimeMillis() - l;
    if (l1 > 1711959455714L)
      System.out.println(l1 + StringDecoder.decode(new byte[] {}, new byte[] {})); 
  }
}
