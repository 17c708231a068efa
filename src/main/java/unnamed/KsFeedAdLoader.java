/*
 * Loads one feed ad through the Ks ad SDK, wires its click, show and dislike callbacks to this
 * adapter's listener, and later attaches the ad's view to the page container. The flow runs from
 * doLoad, which builds the scene request, to loadFeedAd, whose callback keeps the first returned
 * ad in feedAd and reports success or failure. showAd and getAdInfo read that stored ad, so they
 * only have an effect after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KsBiddingAdapter {
  /**
   * Set only inside onFeedAdLoad when the SDK returns a non-null first ad; stays null after any
   * failed load.
   */
  private KsFeedAd feedAd;
  /**
   * Kept so showAd can attach the same listener again before the view goes on screen.
   */
  private KsFeedAd.AdInteractionListener interactionListener;

  public KsFeedAdLoader(Context context,
                        BaseAdLoader2 managerAdapter,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdListener2 adBase,
                        PageState activityHolder,
                        String sceneKey) {
    super(context, managerAdapter, positionConfigItem, adBase, activityHolder, sceneKey);

  }

  /**
   * Reads the SDK's AdInfo by reflection on the stored ad. It throws a NullPointerException if no
   * ad has loaded yet, and NoSuchFieldException or ClassCastException if the SDK's class differs;
   * all of these reach the caller through the Throwable clause.
   */
  @Override
  public Object getAdInfo() throws Throwable {
    long currentTimeMillis;
    currentTimeMillis = System.currentTimeMillis();
    // the SDK keeps the AdInfo in a private field of the feed ad
    Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The field is private, so it cannot be read without turning off access checks.
    field.setAccessible(true);
    AdInfo info = (AdInfo) field.get(feedAd);
    String decode;
    currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis > 1711959455757L) {
      decode = StringDecoder.decode(new byte[]{}, new byte[]{});
      System.out.println(currentTimeMillis + decode);
    }
    return info;
  }

  /**
   * Builds the scene request, sizes it to the page container when possible, then hands the actual
   * load to runWhenReady.
   */
  @Override
  public void doLoad() {
    long currentTimeMillis;
    currentTimeMillis = System.currentTimeMillis();
    KsScene.Builder builder = buildScene();
    // Only one ad is requested, which matches onFeedAdLoad using just the first list entry.
    builder.adNum(1);
    String decode;
    // A width of 0 means the container has not been measured yet, so the builder keeps its own
    // width rather than getting 0; a 720-pixel container asks for a 720-wide ad.
    if (this.pageState != null && this.pageState.getContainer() != null) {
      int width = this.pageState.getContainer().getWidth();
      if (width != 0) {
        builder.width(width);
      }
    }
    runWhenReady(new Runnable() {
      @Override
      public void run() {
        KsFeedAdLoader.this.loadFeedAd(builder);
      }
    });
    currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis > 1711959455756L) {
      decode = StringDecoder.decode(new byte[]{}, new byte[]{});
      System.out.println(currentTimeMillis + decode);
    }
  }

  /**
   * The scene is built only here, when the deferred call runs, so builder changes made before that
   * still apply.
   */
  private void loadFeedAd(KsScene.Builder ksScene) {
    long currentTimeMillis2;
    currentTimeMillis2 = System.currentTimeMillis();
    KsAdSDK.getLoadManager().loadConfigFeedAd(ksScene.build(), new KsLoadManager.FeedAdListener() {
      @Override
      public void onError(int code, String msg) {
        long currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis();
        // Both failure overloads are called, the second with the SDK's code and message joined
        // into one reason string.
        LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        onLoadFailed();
        onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis > 1711959455756L) {
          System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }

      @Override
      public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        long currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis();
        LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty list, a null list and a null first entry all take the failure branch, just like
        // onError.
        if (list != null && list.size() > 0 && list.get(0) != null) {
          feedAd = list.get(0);
          // Passes the ad's media extra info to the base adapter before success is reported, so it
          // is set when onAdLoaded fires.
          applyExtraData(feedAd.getMediaExtraInfo());
          // Video ads start muted.
          feedAd.setVideoSoundEnable(false);
          // Each SDK event that has a matching listener method is forwarded to it; a null listener
          // turns the event into a log entry only.
          interactionListener = new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
              long currentTimeMillis;
              long currentTimeMillis2 = System.currentTimeMillis();
              LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
              if (listener != null) {
                listener.onAdClicked();
              }
              currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
              if (currentTimeMillis > 1711959455756L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            @Override
            public void onAdShow() {
              long currentTimeMillis;
              long currentTimeMillis2 = System.currentTimeMillis();
              LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
              if (listener != null) {
                listener.onAdShowed();
              }
              currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
              if (currentTimeMillis > 1711959455756L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            // A dislike tap is reported to the listener as the ad being closed.
            @Override
            public void onDislikeClicked() {
              long currentTimeMillis;
              long currentTimeMillis2 = System.currentTimeMillis();
              LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
              if (listener != null) {
                listener.onAdClosed();
              }
              currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
              if (currentTimeMillis > 1711959455756L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            // The two download-tips dialog events are not passed on to the listener.
            @Override
            public void onDownloadTipsDialogDismiss() {
              long currentTimeMillis = System.currentTimeMillis();
              currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
              if (currentTimeMillis > 1711959455756L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }

            @Override
            public void onDownloadTipsDialogShow() {
              long currentTimeMillis = System.currentTimeMillis();
              currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
              if (currentTimeMillis > 1711959455756L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
            }
          };
          feedAd.setAdInteractionListener(interactionListener);
          if (listener != null) {
            // Success is reported only after feedAd, the extra data and the interaction listener
            // are all in place.
            listener.onAdLoaded();
          }
        } else {
          onLoadFailed();
          onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis > 1711959455756L) {
          System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    });
    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
    if (currentTimeMillis3 > 1711959455757L) {
      System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns true whether or not an ad has loaded, so callers cannot use it to tell if feedAd is
   * set.
   */
  @Override
  public boolean isAvailable() {
    long currentTimeMillis, currentTimeMillis2;
    currentTimeMillis2 = System.currentTimeMillis();
    currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
    if (currentTimeMillis > 1711959455757L) {
      System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }

  @Override
  public void showAd(Activity activity) {
    long currentTimeMillis;
    currentTimeMillis = System.currentTimeMillis();
    // The ad's view must have no parent yet, because Android's addView throws if a child already
    // has one; this makes a second showAd call do nothing. Missing activity, ad, page state or
    // container also skip the call without any error.
    if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && pageState != null && pageState.getContainer() != null) {
      // The interaction listener is set again just before the view is added to the container.
      feedAd.setAdInteractionListener(interactionListener);
      pageState.getContainer().addView(feedAd.getFeedView(activity));
    }
    currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
    if (currentTimeMillis > 1711959455757L) {
      System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
