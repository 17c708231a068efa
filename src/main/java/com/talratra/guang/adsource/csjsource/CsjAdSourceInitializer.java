/*
 * Fills a ClassRegistration with this ad source's SDK initializer class and loader factory class,
 * and registers it with AdapterManager when androidx.startup calls create. With no dependencies
 * declared, androidx.startup places it after no other initializer.
 */
package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdapterManager;
import unnamed.AdLoaderFactory8;
import unnamed.ClassRegistration;
import unnamed.AdSdkInitializer2;
import unnamed.StringDecoder;

/**
 * Registers the CSJ (Pangle) ad source with {@link AdapterManager} when the app starts
 * (listed under androidx.startup's InitializationProvider in the manifest).
 */
public class CsjAdSourceInitializer implements Initializer<Boolean> {

    /**
     * The source name and tag come from StringDecoder, and both classes are given as Class
     * objects.
     */
    private ClassRegistration newAdSourceInfo() {
        ClassRegistration info = new ClassRegistration();
        info.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        info.initClass = AdSdkInitializer2.class;
        info.loaderFactoryClass = AdLoaderFactory8.class;
        info.sourceCode = 30002;
        info.sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        return info;
    }

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        // androidx.startup calls create once per process and keeps the returned TRUE, so
        // registration happens once.
        AdapterManager.registerSourceInfo(newAdSourceInfo());
        return Boolean.TRUE;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Nothing has to be initialized before this source.
        return Collections.emptyList();
    }
}
