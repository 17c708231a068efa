/*
 * Sends a POST request with an empty JSON body through a builder-configured JsonApiRequest. The
 * class overrides getFunName and getHost from BaseNetworkClient, and sendRequest takes its URL
 * from the inherited getUrl. Any exception while building or sending is logged and passed to the
 * error callback as a VolleyError, so callers handle failures in one place.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonPostRequest extends BaseNetworkClient {
   private static final String logTag;

   public JsonPostRequest(Context context) {
      super(context);
   }

   @Override
   public String getFunName() {
      long startTime = System.currentTimeMillis();
      String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959455798L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return funName;
   }

   @Override
   public String getHost() {
      long startTime = System.currentTimeMillis();
      // The host is whatever DeviceInfo3.getSimOperator returns. No fallback is applied here.
      String host = DeviceInfo3.getSimOperator();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959455798L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return host;
   }

   public void sendRequest(Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) {
      long startTime = System.currentTimeMillis();
      String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

      try {
         JSONObject jsonData = new JSONObject();
         // setMethod(1) matches Volley's Request.Method.POST. The body is a new, empty JSONObject.
         JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppManager.getApplication()).setUrl(url).setParams(jsonData).setSuccessCallback(listener).setErrorCallback(errorListener).setMethod(1).setRetryPolicy(new RequestRetryPolicy(30000, 1, 1.0F)).build();
         request.send();
      } catch (Exception e) {
         LogUtil.logException(logTag, e);
         e.printStackTrace();
         // The error callback is optional. Without it the failure is only logged and printed, and
         // the method returns normally.
         if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError(e));
         }
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959455798L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   static {
      // Set once when the class loads, before any instance can log with it.
      logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
   }
}
