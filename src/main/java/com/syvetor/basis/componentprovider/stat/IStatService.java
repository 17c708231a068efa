package com.syvetor.basis.componentprovider.stat;

import android.app.Application;

import org.json.JSONObject;

/**
 * Event statistics (Sensors Analytics).
 */
public interface IStatService {

    void init(Application application);

    void trackEvent(String eventName, JSONObject params);

    /** Sends the events collected so far. */
    void sync();
}
