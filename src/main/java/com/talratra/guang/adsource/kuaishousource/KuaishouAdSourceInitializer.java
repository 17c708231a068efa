/*
 * Builds a registration record for one ad source and hands it to AdapterManager when the
 * androidx.startup library runs this initializer. create delegates to registerSource, which builds
 * the record through newAdSourceInfo, registers it and returns TRUE. dependencies returns an empty
 * list, so no other initializer is declared as having to run first.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdapterManager;
import unnamed.AlternateAdLoaderFactory;
import unnamed.ClassRegistration;
import unnamed.KsInitializer;
import unnamed.StringDecoder;

public class KuaishouAdSourceInitializer implements Initializer {

    /**
     * Fills a fresh ClassRegistration with a source name and tag, the KsInitializer class that
     * starts the source, the AlternateAdLoaderFactory class that builds its loaders, and the fixed
     * code 30002 that identifies the source.
     */
    private ClassRegistration newAdSourceInfo() {
        long startTime = System.currentTimeMillis();
        ClassRegistration info = new ClassRegistration();
        info.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        info.initClass = KsInitializer.class;
        info.loaderFactoryClass = AlternateAdLoaderFactory.class;
        info.sourceCode = 30002;
        info.sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959455781L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // The object returned from create is the value androidx.startup keeps as this
        // initializer's result, here the Boolean from registerSource.
        Boolean result = registerSource(context);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959455781L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // An empty list puts no ordering constraint on this initializer relative to others.
        List<Class<? extends Initializer<?>>> emptyList = Collections.emptyList();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959455781L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return emptyList;
    }

    @NonNull
    public Boolean registerSource(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // A new record is built on each call, so every call to registerSource hands AdapterManager
        // a separate instance.
        AdapterManager.registerSourceInfo(newAdSourceInfo());
        Boolean bool = Boolean.TRUE;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959455781L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bool;
    }
}
