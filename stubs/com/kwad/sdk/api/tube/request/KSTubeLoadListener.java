// Stand-in for com.kwad.sdk.api.tube.request.KSTubeLoadListener (Kuaishou content SDK).
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onSuccess(KSTubeResult result);

    void onError(int code, String msg);
}
