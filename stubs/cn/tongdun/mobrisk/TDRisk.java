// Stand-in for cn.tongdun.mobrisk.TDRisk (Tongdun risk SDK, not served). The SDK's "black box" is a device
// fingerprint that Tongdun's servers read; the stand-in's is a Base64 record of the partner, the app key and
// this install, made once initWithOptions has run (empty before).
package cn.tongdun.mobrisk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class TDRisk {
    public static final String COUNTRY_CN = "cn";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String blackBox = "";

    private TDRisk() {
    }

    public static class Builder {
        String partnerCode;
        String appKey;
        String country = COUNTRY_CN;
        boolean installPackageList = true;
        boolean sensor = true;

        public Builder partnerCode(String code) {
            partnerCode = code;
            return this;
        }

        public Builder appKey(String key) {
            appKey = key;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            sensor = false;
            return this;
        }
    }

    public static void initWithOptions(Context context, Builder options) {
        String raw = options.partnerCode + '|' + options.appKey + '|' + options.country + '|' + UUID.randomUUID();
        blackBox = Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getBlackBox() {
        return blackBox;
    }

    public static void getBlackBox(TDRiskCallback callback) {
        if (callback != null) {
            String box = blackBox;
            MAIN.post(() -> callback.onEvent(box));
        }
    }
}
