/*
 * Base for feature-specific network clients: it keeps the application context and a Volley request
 * queue, sends GET and POST model requests through JsonRequests, and builds request addresses.
 * Every address method calls DeviceInfo3.buildSignedToken with the caller's path as the third
 * argument. The second argument is the subclass's getFunName(), except in getUrl(String, String),
 * which takes it as a parameter. The first argument differs by method: getHost(), the device id,
 * the carrier name or the channel id. destroy() cancels queued requests and nulls both the context
 * and the queue, so requestBuilder() called afterwards hands nulls to ApiRequest2.Builder.create.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseNetworkClient {
  public static final int DEFAULT_AD_TIMEOUT = 5000;

  /** Ad SDK请求失败重试次数 */
  public static final int NO_RETRY = 0;
  public static final int RETRY_ONE_TIME = 1;

  public Context mContext;
  public RequestQueue mRequestQueue;

  public BaseNetworkClient(Context context) {
    // Keeps the application context rather than the caller's, so a client that outlives an
    // Activity does not hold on to that Activity.
    mContext = context.getApplicationContext();
    mRequestQueue = RequestQueues.getDefaultQueue(mContext);
  }

  public void destroy() {
    long startTime = System.currentTimeMillis();
    if (mRequestQueue != null) {
      // apply returns true for every request, so this cancels everything in the queue, not only
      // requests this client started.
      mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
        @Override
        public boolean apply(Request<?> request) {
          long startTime = System.currentTimeMillis();
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1711959456653L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return true;
        }
      });
      // With the queue nulled, the check above makes a second destroy() skip cancellation.
      mRequestQueue = null;
    }
    mContext = null;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Delegates to JsonRequests with Request.Method.GET. callback2 may be null and is typed for the
   * raw JSONObject. callback3 is required and is typed for an ApiResult of clazz.
   */
  public <T extends BaseModel> void get(Object uniqueTag, String action, Class<T> clazz,
      @Nullable ResultCallback4<JSONObject> callback2, @NonNull ResultCallback4<ApiResult<T>> callback3) {
    long startTime = System.currentTimeMillis();
    JsonRequests.requestModel(this, uniqueTag, Request.Method.GET, action, clazz, callback2, callback3);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same as get except it passes Request.Method.POST.
   */
  public <T extends BaseModel> void post(Object uniqueTag, String action, Class<T> clazz,
      @Nullable ResultCallback4<JSONObject> callback2, @NonNull ResultCallback4<ApiResult<T>> callback3) {
    long startTime = System.currentTimeMillis();
    JsonRequests.requestModel(this, uniqueTag, Request.Method.POST, action, clazz, callback2, callback3);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 构建请求
   */
  public ApiRequest2.Builder requestBuilder() {
    long startTime = System.currentTimeMillis();
    // Passes the current fields, which are both null once destroy() has run.
    ApiRequest2.Builder builder = ApiRequest2.Builder.create(mContext, mRequestQueue);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return builder;
  }

  public String getUrl(String action) {
    long startTime = System.currentTimeMillis();
    // For example, getUrl("x") gives the same result as getUrl(getFunName(), "x").
    String url = getUrl(getFunName(), action);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return url;
  }

  public String getNewUrl(String overridePath) {
    long startTime = System.currentTimeMillis();
    // Uses the device id as the first argument, where getUrl uses getHost().
    String host = DeviceInfo3.buildSignedToken(DeviceInfo3.getDeviceId(), getFunName(), overridePath);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return host;
  }

  public String getUrl(String funName, String overridePath) {
    long startTime = System.currentTimeMillis();
    // Both getUrl overloads go through here, so a subclass that overrides getHost() changes the
    // first argument for both.
    String host = DeviceInfo3.buildSignedToken(getHost(), funName, overridePath);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return host;
  }

  public String getTag() {
    long startTime = System.currentTimeMillis();
    // Uses the runtime class, so each subclass reports its own simple name.
    String simpleName = getClass().getSimpleName();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return simpleName;
  }

  /**
   * Supplies the second buildSignedToken argument for getUrl(String), getNewUrl,
   * getHostCommerceNew and getHostXmsensors.
   */
  public abstract String getFunName();

  /**
   * 获取不同功能对应的域名
   */
  public String getHost() {
    long startTime = System.currentTimeMillis();
    String host = DeviceInfo3.getSimOperator();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return host;
  }

  /**
   * 获取不同功能对应的域名
   */
  public String getHostCommerceNew(String overridePath) {
    long startTime = System.currentTimeMillis();
    // Differs from getHostXmsensors only in passing the carrier name as the first argument.
    String url = DeviceInfo3.buildSignedToken(DeviceInfo3.getCarrierName(), getFunName(), overridePath);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return url;
  }

  /**
   * 获取不同功能对应的域名
   */
  public String getHostXmsensors(String overridePath) {
    long startTime = System.currentTimeMillis();
    // Passes the channel id as the first argument.
    String url = DeviceInfo3.buildSignedToken(DeviceInfo3.getChannelId(), getFunName(), overridePath);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456654L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return url;
  }
}
