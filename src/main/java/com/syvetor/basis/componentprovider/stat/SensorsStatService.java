package com.syvetor.basis.componentprovider.stat;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import unnamed.SensorsAnalytics;

/**
 * Statistics through the Sensors Analytics SDK.
 */
public class SensorsStatService implements IStatService {

    /** Sets the device's profile once the SDK has started. */
    @Override
    public void init(Application application) {
        SensorsAnalytics.setDeviceProfile(application);
    }

    @Override
    public void trackEvent(String eventName, JSONObject params) {
        SensorsAnalytics.trackEvent(eventName, params);
    }

    @Override
    public void sync() {
        SensorsDataAPI.sharedInstance().flush();
    }
}
