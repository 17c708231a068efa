/*
 * Wraps another ContentInfo and forwards every getter and both view callbacks to it, so the
 * wrapper can be used wherever a ContentItem or ContentInfo is expected. Each method reads the
 * clock before and after the delegate call and prints the elapsed time when it passes a fixed
 * limit. Values come back exactly as the delegate returns them; this class makes no copy and adds
 * no default. onClick is the only method that does more, reporting the click to the Sensors Data
 * auto-track helper after the delegate has handled it.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

public class ForwardingContentInfo implements ContentItem, ContentInfo {

  /**
   * Set once in the constructor and never changed. It is not checked for null, so a null delegate
   * fails with a NullPointerException at the first forwarded call.
   */
  private final ContentInfo delegate;

  public ForwardingContentInfo(ContentInfo delegate) {
    this.delegate = delegate;
  }

  /**
   * Whatever list the delegate returns, null included, is passed to the caller as the same
   * reference.
   */
  @Override public List<String> getImageUrls() {
    long l = System.currentTimeMillis();
    List<String> arrayList = delegate.getImageUrls();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    // The elapsed time covers only the delegate call. The comparison uses a fixed limit, and
    // printing happens only when it is exceeded; the return value is unaffected either way.
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return arrayList;
  }

  @Override public String getAppPackageName() {
    long l = System.currentTimeMillis();
    String abcstring = delegate.getAppPackageName();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return abcstring;
  }

  @Override public String getAppPermissionUrl() {
    long l = System.currentTimeMillis();
    String defstring = delegate.getAppPermissionUrl();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return defstring;
  }

  @Override public String getAppPrivacyUrl() {
    long l = System.currentTimeMillis();
    String appPrivacyUrl = delegate.getAppPrivacyUrl();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return appPrivacyUrl;
  }

  @Override public String getAppPublisher() {
    long l = System.currentTimeMillis();
    String appPublisher = delegate.getAppPublisher();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return appPublisher;
  }

  @Override public String getAppVersion() {
    long l = System.currentTimeMillis();
    String appVersion = delegate.getAppVersion();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return appVersion;
  }

  @Override public String getAuthor() {
    long l = System.currentTimeMillis();
    String a = delegate.getAuthor();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  /**
   * Primitive results such as this count are forwarded unchanged, with no range check or default.
   */
  @Override public int getCommentCount() {
    long l = System.currentTimeMillis();
    int commentCount = delegate.getCommentCount();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return commentCount;
  }

  @Override public String getLabel() {
    long l = System.currentTimeMillis();
    String a = delegate.getLabel();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  @Override public String getTitle() {
    long l = System.currentTimeMillis();
    String a = delegate.getTitle();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  /**
   * getType and getInfoType return two separate classifications, ContentType and InfoType, and
   * each is forwarded on its own.
   */
  @Override public ContentType getType() {
    long l = System.currentTimeMillis();
    ContentType a = delegate.getType();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  @Override public String getUpdateTime() {
    long l = System.currentTimeMillis();
    String a = delegate.getUpdateTime();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  @Override public int getVideoDuration() {
    long l = System.currentTimeMillis();
    int a = delegate.getVideoDuration();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  /**
   * The flag comes from the delegate with no logic of its own here.
   */
  @Override public boolean isNeedDownloadApp() {
    long l = System.currentTimeMillis();
    boolean vip = delegate.isNeedDownloadApp();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return vip;
  }

  @Override public String getBrandName() {
    long l = System.currentTimeMillis();
    String a = delegate.getBrandName();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  @Override public int getPlayCounts() {
    long l = System.currentTimeMillis();
    int a = delegate.getPlayCounts();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  /**
   * The score is a long and is passed through without conversion.
   */
  @Override public long getScore() {
    long l = System.currentTimeMillis();
    long a = delegate.getScore();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  @Override public List<String> getSmallImageUrls() {
    long l = System.currentTimeMillis();
    List<String> arrayList = delegate.getSmallImageUrls();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return arrayList;
  }

  @Override public String getThumbUrl() {
    long l = System.currentTimeMillis();
    String a = delegate.getThumbUrl();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  @Override public String getImageUrl() {
    long l = System.currentTimeMillis();
    String a = delegate.getImageUrl();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return a;
  }

  @Override public String getHotWord() {
    long l = System.currentTimeMillis();
    String s = delegate.getHotWord();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return s;
  }

  @Override public InfoType getInfoType() {
    long l = System.currentTimeMillis();
    InfoType pType = delegate.getInfoType();
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return pType;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    long l = System.currentTimeMillis();
    // The delegate handles the click first, then the click is reported for tracking. If the
    // delegate throws, neither the tracking call nor the timing check runs.
    delegate.onClick(view);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onImpression(View view) {
    long l = System.currentTimeMillis();
    // Unlike onClick, the impression is only forwarded and no tracking helper is called.
    delegate.onImpression(view);
    long l3 = System.currentTimeMillis();
    long l4 = l3 - l;
    if (l4 > 1711959456378L) {
      System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
