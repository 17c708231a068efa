package com.syvetor.basis.componentprovider.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named on/off switches kept in the app's preferences; all are off until turned on
 * (by the server config or the debug screen).
 */
public final class FeatureSwitches {

    private static final String STORE = "basis_feature_switches";

    private FeatureSwitches() {
    }

    public static IFeatureSwitch get(Context context, String name) {
        SharedPreferences store = context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
        return () -> store.getBoolean(name, false);
    }

    public static void set(Context context, String name, boolean enabled) {
        context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE)
                .edit().putBoolean(name, enabled).apply();
    }
}
