/*
 * Registers this ad source with AdapterManager through a ClassRegistration naming GdtInitializer
 * and DefaultAdLoaderFactory. The registration happens in create, which androidx.startup invokes
 * at app start. No dependencies are listed, so it is not ordered after other initializers.
 */
package com.talratra.guang.adsource.gdtsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdapterManager;
import unnamed.DefaultAdLoaderFactory;
import unnamed.ClassRegistration;
import unnamed.GdtInitializer;
import unnamed.StringDecoder;

/**
 * Registers the GDT ad source with {@link AdapterManager} when the app starts
 * (listed under androidx.startup's InitializationProvider in the manifest).
 */
public class GdtAdSourceInitializer implements Initializer<Boolean> {

    /**
     * Name and tag are decoded through StringDecoder, and the initializer and factory are handed
     * over as classes.
     */
    private ClassRegistration newAdSourceInfo() {
        ClassRegistration info = new ClassRegistration();
        info.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        info.initClass = GdtInitializer.class;
        info.loaderFactoryClass = DefaultAdLoaderFactory.class;
        info.sourceCode = 30002;
        info.sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        return info;
    }

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        // Runs once per process under androidx.startup, which caches the TRUE result.
        AdapterManager.registerSourceInfo(newAdSourceInfo());
        return Boolean.TRUE;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Empty: nothing must be initialized before this source.
        return Collections.emptyList();
    }
}
