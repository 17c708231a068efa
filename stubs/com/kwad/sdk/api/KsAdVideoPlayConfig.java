// Stand-in for com.kwad.sdk.api.KsAdVideoPlayConfig (Kuaishou SDK): how a native ad's video plays.
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
    void setVideoSoundEnable(boolean enable);

    boolean isVideoSoundEnable();
}
