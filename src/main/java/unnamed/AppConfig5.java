package unnamed;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.List;

/**
 * The ad and analytics SDK's view of the host app (registered in ModuleRegistry2): ids and keys, channel,
 * versions, server mode, and where analytics events go.
 */
public interface AppConfig5 extends AdModule {

    Application getApplication();

    Context getApplicationContext();

    String getAppId();

    String getAppSecret();

    String getSecret();

    String getToken();

    String getProductId();

    /** Server mode: 0 is the test server. */
    int getMode();

    /** The same server mode, as the signing code reads it. */
    int getEnvironment();

    String getChannel();

    String getSubChannel();

    String getAppVersionName();

    int getAppVersionCode();

    int getSDKVersionCode();

    String getSdkVersionName();

    String getDeviceId();

    String getPreferredId();

    String getAltId();

    String getIdfa();

    boolean useFixedDeviceId();

    String getSimOperator();

    String getInstallSource();

    String getExtParam();

    /** Analytics are off. */
    boolean isDisabled();

    /** Events wait in the queue (until the user has agreed to the privacy policy). */
    boolean isEventDeferred();

    Class<? extends Component> getImplClass();

    List<String> getFilterList();

    void trackEvent(String eventName, JSONObject properties);

    void sendEvent(String eventName, JSONObject properties);

    void report(JSONObject error);
}
