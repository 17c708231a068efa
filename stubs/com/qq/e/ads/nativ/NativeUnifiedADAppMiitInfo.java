// Stand-in for com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo (Tencent GDT ad SDK): the app facts a download ad
// must show.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getPrivacyAgreement();

    String getPermissionsUrl();
}
