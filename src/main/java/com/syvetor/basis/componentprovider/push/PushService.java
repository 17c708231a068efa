package com.syvetor.basis.componentprovider.push;

/**
 * Push messaging: no push SDK is part of this build, so the service carries nothing.
 */
public class PushService implements IPushService {
}
