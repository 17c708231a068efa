/*
 * Initializes KsAdSDK for the loader framework that BaseAdLoader2 defines. doLoad reads an app id,
 * app key and web key from the AppConfig2, and only the id falls back to the first extras value
 * under a fixed key. If no id is found, it logs an error and stops. Otherwise it builds an
 * SdkConfig whose KsCustomController refuses OAID, phone-state and installed-package access while
 * still supplying stored or device-derived identifiers, then calls markLoaded. logStatus forwards
 * the privacy choice to the SDK's personalized-recommendation switch, and isAllowed and canShow
 * answer by fixed type numbers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

/**
 * Keeps no fields of its own. Every value comes from the AppConfig2 passed to doLoad or from fixed
 * constants.
 */
public class KsInitializer extends BaseAdLoader2 {

    /**
     * Runs the base class's handling first, then sets personalized recommendation to the same
     * flag, so passing false turns it off.
     */
    @Override
    public void logStatus(boolean isPrivacyUser) {
        long currentTimeMillis = System.currentTimeMillis();
        super.logStatus(isPrivacyUser);
        KsAdSDK.setPersonalRecommend(isPrivacyUser);
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959455748L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false whatever the type, so this loader is never allowed for any type even
     * though canShow accepts 1 and 2.
     */
    @Override
    public boolean isAllowed(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959455748L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean canShow(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only types 1 and 2 can be shown. Any other number, including 6 and 12, returns false.
        boolean result = type == 1 || type == 2;
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959455748L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getSlotId() {
        long currentTimeMillis = System.currentTimeMillis();
        String decrypt = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959455748L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypt;
    }

    @Override
    public void doLoad(Context context, AppConfig2 config) {
        long currentTimeMillis = System.currentTimeMillis();
        String kuaishou = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Three separate config getters feed the three SDK keys. Only idKey has the extras
        // fallback, and only idKey is required.
        String idKey = config.getPlacementId();
        String appKey = config.getBackupHost();
        String appWebKey = config.getDeviceId();
        // Fall back to the first value configured under this network's key
        if (TextUtils.isEmpty(idKey)) {
            List<String> values = config.getExtras(kuaishou);
            if (values != null && values.size() > 0) {
                idKey = values.get(0);
            }
        }
        // Without an id, the method returns before KsAdSDK.init and markLoaded, leaving the SDK
        // uninitialized and this loader unmarked.
        if (TextUtils.isEmpty(idKey)) {
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedRealtime > 1711959455748L) {
                System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // appKey and appWebKey are only null-checked, so null becomes "" while an empty string
        // passes through unchanged. The app name comes from getDefaultUserAgent and the debug flag
        // from isCacheEnabled2.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(idKey)
                .appName(config.getDefaultUserAgent())
                .showNotification(true)
                .debug(config.isCacheEnabled2())
                .appKey(appKey == null ? "" : appKey)
                .appWebKey(appWebKey == null ? "" : appWebKey)
                .customController(new KsCustomController() {
                    // Each can-use answer is fixed at false, while the getters below still return
                    // values from AppManager's storage and DeviceInfo2.
                    @Override
                    public boolean canUseOaid() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long elapsedRealtime2 = System.currentTimeMillis() - currentTimeMillis2;
                        if (elapsedRealtime2 > 1711959455748L) {
                            System.out.println(elapsedRealtime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }

                    @Override
                    public String getOaid() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // Returns whatever string AppManager's storage holds, even though
                        // canUseOaid reports false.
                        String str = AppManager.getStorage().get();
                        long elapsedRealtime2 = System.currentTimeMillis() - currentTimeMillis2;
                        if (elapsedRealtime2 > 1711959455748L) {
                            System.out.println(elapsedRealtime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return str;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long elapsedRealtime2 = System.currentTimeMillis() - currentTimeMillis2;
                        if (elapsedRealtime2 > 1711959455748L) {
                            System.out.println(elapsedRealtime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }

                    @Override
                    public String getImei() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // Uses the context passed to doLoad. That context is captured by this
                        // anonymous class, so the controller keeps a reference to it for as long
                        // as the controller itself is referenced.
                        String imei = DeviceInfo2.getImei(context);
                        long elapsedRealtime2 = System.currentTimeMillis() - currentTimeMillis2;
                        if (elapsedRealtime2 > 1711959455748L) {
                            System.out.println(elapsedRealtime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return imei;
                    }

                    @Override
                    public String getAndroidId() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // The Android ID answer comes from DeviceInfo2.getUniqueId with the same
                        // captured context.
                        String uniqueId = DeviceInfo2.getUniqueId(context);
                        long elapsedRealtime2 = System.currentTimeMillis() - currentTimeMillis2;
                        if (elapsedRealtime2 > 1711959455748L) {
                            System.out.println(elapsedRealtime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return uniqueId;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long elapsedRealtime2 = System.currentTimeMillis() - currentTimeMillis2;
                        if (elapsedRealtime2 > 1711959455748L) {
                            System.out.println(elapsedRealtime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                }).build());
        // Reached only when an id was found. The loader is marked loaded right after KsAdSDK.init
        // returns.
        markLoaded();
        long elapsedRealtime2 = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime2 > 1711959455748L) {
            System.out.println(elapsedRealtime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
