// Stand-in for com.kwad.sdk.api.KsImage (Kuaishou SDK): one image of a native ad.
package com.kwad.sdk.api;

public interface KsImage {
    int getWidth();

    int getHeight();

    String getImageUrl();

    boolean isValid();
}
