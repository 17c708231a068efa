package com.syvetor.basis.componentprovider.push;

/**
 * Push messaging of the app (no push SDK is part of this build).
 */
public interface IPushService {
}
