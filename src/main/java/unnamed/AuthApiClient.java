/*
 * Sends the app's authentication and account-binding requests, each as a signed JSON request built
 * from collected device information. Every request method builds a URL with DeviceInfoCollector
 * from a decoded path plus either the app id or the stored device id and service name. It then
 * builds the wrapped device-info JSON for the inherited context and adds its own fields under
 * decoded keys. The body is wrapped with the debug flag, sent through SignedJsonRequest with the
 * alternate-URL flag set, and enqueued on RequestExecutor. A RequestResult handle is returned at
 * once, while outcomes reach the supplied success and error callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthApiClient extends BaseRequestClient {

   /**
    * Lazily filled by getInstance; the constructor is public, so other instances can still be
    * created directly.
    */
   private static AuthApiClient instance;

   /**
    * Hands the application context from SystemUtils to BaseRequestClient, which supplies the
    * context field the request methods pass to buildWrappedDeviceInfo.
    */
   public AuthApiClient() {
       super(SystemUtils.getAppContext());
   }

   /**
    * Synchronized so that two threads racing on the first call cannot each create and store a
    * separate instance.
    */
   public static synchronized AuthApiClient getInstance() {
       if (instance == null) {
           instance = new AuthApiClient();
       }
       return instance;
   }

   /**
    * Sends only the wrapped device info, to a URL signed with getAppId; any exception from
    * decoding, signing or JSON building propagates to the caller before anything is enqueued.
    */
   public RequestResult requestWithoutExtras(Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) throws Exception {
       String url = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(
               new byte[]{}, new byte[]{}), getAppId(), DebugConfig.isDebug());
       JSONObject clientData = DeviceInfoCollector.buildWrappedDeviceInfo(context);
       SignedJsonRequest request = new SignedJsonRequest(url, DeviceInfoCollector.wrapResponse(clientData, DebugConfig.isDebug()), listener, errorListener);
       // Every request method in this class sets this flag before enqueueing, so it is in place
       // before RequestExecutor handles the request.
       request.setUseAlternateUrl(true);
       RequestExecutor.enqueue(request);
       // The returned handle wraps the enqueued request; the response itself arrives through
       // listener or errorListener, not through this return value.
       return RequestResult.of(request);
   }

   /**
    * Adds the binding's auth code to the device info; a null bindResult throws
    * NullPointerException here.
    */
   public RequestResult requestWithBindInfo(AlipayBindResult bindResult, Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) throws Exception {
       String url = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(
               new byte[]{}, new byte[]{}), getAppId(), DebugConfig.isDebug());
       JSONObject clientData = DeviceInfoCollector.buildWrappedDeviceInfo(context);
       // With org.json, putting a null value removes the key, so a missing auth code is simply
       // left out of the body.
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
               bindResult.authCode);
       SignedJsonRequest request = new SignedJsonRequest(url, DeviceInfoCollector.wrapResponse(clientData, DebugConfig.isDebug()), listener, errorListener);
       request.setUseAlternateUrl(true);
       RequestExecutor.enqueue(request);
       return RequestResult.of(request);
   }

   public RequestResult requestSimple(Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) throws Exception {
       String url = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(
               new byte[]{}, new byte[]{}), getAppId(), DebugConfig.isDebug());
       JSONObject clientData = DeviceInfoCollector.buildWrappedDeviceInfo(context);
       SignedJsonRequest request = new SignedJsonRequest(url, DeviceInfoCollector.wrapResponse(clientData, DebugConfig.isDebug()), listener, errorListener);
       request.setUseAlternateUrl(true);
       RequestExecutor.enqueue(request);
       return RequestResult.of(request);
   }

   /**
    * Signs the URL with the stored device id and getServiceName instead of the app id, so it uses
    * buildSignedString rather than buildSignedStringWithId.
    */
   public RequestResult requestBasic(Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) throws Exception {
       String url = DeviceInfoCollector.buildSignedString(
               DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()), StringDecoder.decode(
               new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebug());
       JSONObject clientData = DeviceInfoCollector.buildWrappedDeviceInfo(context);
       SignedJsonRequest request = new SignedJsonRequest(url, DeviceInfoCollector.wrapResponse(clientData, DebugConfig.isDebug()), listener, errorListener);
       request.setUseAlternateUrl(true);
       RequestExecutor.enqueue(request);
       return RequestResult.of(request);
   }

   /**
    * Copies seven profile fields of bindResult into the body, each under its own decoded key;
    * fields that are null are dropped by put rather than sent as JSON null.
    */
   public RequestResult postUserInfo(AlipayBindResult bindResult, Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) throws Exception {
       String url = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(
               new byte[]{}, new byte[]{}), getAppId(), DebugConfig.isDebug());
       JSONObject clientData = DeviceInfoCollector.buildWrappedDeviceInfo(context);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
               bindResult.openId);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bindResult.userId);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bindResult.nickName);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bindResult.authCode);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bindResult.avatarUrl);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
               bindResult.gender);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
               bindResult.city);
       SignedJsonRequest request = new SignedJsonRequest(url, DeviceInfoCollector.wrapResponse(clientData, DebugConfig.isDebug()), listener, errorListener);
       request.setUseAlternateUrl(true);
       RequestExecutor.enqueue(request);
       return RequestResult.of(request);
   }

   /**
    * Sends the Alipay open id and user id from authBean alongside the device info.
    */
   public RequestResult requestAlipayAuth(AlipayAuthBean authBean, Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) throws Exception {
       String url = DeviceInfoCollector.buildSignedStringWithId(StringDecoder.decode(
               new byte[]{}, new byte[]{}), getAppId(), DebugConfig.isDebug());
       JSONObject clientData = DeviceInfoCollector.buildWrappedDeviceInfo(context);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliOpenId);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
               authBean.aliUserId);
       SignedJsonRequest request = new SignedJsonRequest(url, DeviceInfoCollector.wrapResponse(clientData, DebugConfig.isDebug()), listener, errorListener);
       request.setUseAlternateUrl(true);
       RequestExecutor.enqueue(request);
       return RequestResult.of(request);
   }

   public RequestResult requestWithSession(Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) throws Exception {
       // Read once so the same device id signs the URL and is later attached to the response, even
       // if the stored value changes in between.
       String pixId = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug());
       String url = DeviceInfoCollector.buildSignedString(
               pixId, StringDecoder.decode(new byte[]{},
                       new byte[]{}), getServiceName(), DebugConfig.isDebug());
       JSONObject clientData = DeviceInfoCollector.buildWrappedDeviceInfo(context);
       // The stored count is sent only when positive; zero or a negative value leaves the key out.
       int sessionCount = SettingsStore.getInstance().getIntSetting();
       if (sessionCount > 0) {
           clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionCount);
       }
       // Omitted when the account provider returns null or an empty string, since
       // TextUtils.isEmpty covers both.
       String extraData = ComponentManager.ComponentManagerHolder.getInstance().getAccountProvider().getExtraData();
       if (!TextUtils.isEmpty(extraData)) {
           clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
       }
       // Unlike the two fields above, this boolean is always added.
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
               SettingsStore.getInstance().isFlagSet());
       SignedJsonRequest request = new SignedJsonRequest(url, DeviceInfoCollector.wrapResponse(clientData, DebugConfig.isDebug()),
               response -> {
                   // Attach the stored device id to the response before handing it on
                   try {
                       // If the put throws, the exception is ignored and the listener still
                       // receives the response, just without the device id.
                       response.put(StringDecoder.decode(new byte[]{},
                               new byte[]{}), pixId);
                   } catch (JSONException ignored) {
                   }
                   listener.onResponse(response);
               }, errorListener);
       request.setUseAlternateUrl(true);
       RequestExecutor.enqueue(request);
       return RequestResult.of(request);
   }

   /**
    * The caller's count is added as given, including zero or negative values, unlike the
    * positive-only check in requestWithSession.
    */
   public RequestResult requestByCount(int count, Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) throws Exception {
       String url = DeviceInfoCollector.buildSignedString(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()),
               StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebug());
       JSONObject clientData = DeviceInfoCollector.buildWrappedDeviceInfo(context);
       clientData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
       SignedJsonRequest request = new SignedJsonRequest(url, DeviceInfoCollector.wrapResponse(clientData, DebugConfig.isDebug()), listener, errorListener);
       request.setUseAlternateUrl(true);
       RequestExecutor.enqueue(request);
       return RequestResult.of(request);
   }

   /**
    * Supplies the service-name part of the URL for the methods that sign with buildSignedString.
    */
   @Override
   public String getServiceName() {
       return StringDecoder.decode(new byte[]{},
               new byte[]{});
   }

   /**
    * Supplies the id part of the URL for the methods that sign with buildSignedStringWithId.
    */
   public String getAppId() {
       return StringDecoder.decode(new byte[]{},
               new byte[]{});
   }
}
