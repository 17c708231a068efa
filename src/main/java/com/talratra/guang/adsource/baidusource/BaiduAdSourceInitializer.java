/*
 * Builds a ClassRegistration that names this ad source's SDK initializer class and its loader
 * factory class, and hands it to AdapterManager when androidx.startup calls create. It declares no
 * startup dependencies, so androidx.startup does not order it after any other initializer.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdapterManager;
import unnamed.AdLoaderCreator;
import unnamed.ClassRegistration;
import unnamed.AdSdkInitializer;
import unnamed.StringDecoder;

/**
 * Registers the Baidu ad source with {@link AdapterManager} when the app starts
 * (listed under androidx.startup's InitializationProvider in the manifest).
 */
public class BaiduAdSourceInitializer implements Initializer<Boolean> {

    /**
     * The name and tag come from StringDecoder. The init and loader classes are passed as Class
     * objects, not instances.
     */
    private ClassRegistration newAdSourceInfo() {
        ClassRegistration info = new ClassRegistration();
        info.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        info.initClass = AdSdkInitializer.class;
        info.loaderFactoryClass = AdLoaderCreator.class;
        info.sourceCode = 30002;
        info.sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        return info;
    }

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        // androidx.startup runs create once per process and caches the TRUE result, so the source
        // is registered once.
        AdapterManager.registerSourceInfo(newAdSourceInfo());
        return Boolean.TRUE;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // An empty list means no other initializer has to run first.
        return Collections.emptyList();
    }
}
