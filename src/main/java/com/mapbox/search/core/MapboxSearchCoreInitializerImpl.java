/*
 * Loads the SearchCore library through the common loader and reports success. It declares the
 * common SDK initializer as a dependency, so that one runs first.
 */
package com.mapbox.search.core;

import android.content.Context;

import com.mapbox.common.MapboxSDKCommonInitializerImpl;
import com.mapbox.common.core.module.CommonSingletonModuleProvider;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentInitializer;

public class MapboxSearchCoreInitializerImpl implements ComponentInitializer {
    public MapboxSearchCoreInitializerImpl() {
        super();
    }

    @Override
    public Boolean create(Context context) {

        // This call must not run before the common SDK setup, which the dependency list below is
        // there to ensure; a load failure surfaces as whatever the loader throws, since nothing
        // here catches it.
        CommonSingletonModuleProvider.INSTANCE.getLoaderInstance().load("SearchCore");
        Boolean result = Boolean.TRUE;
        return result;
    }

    @Override
    public List<Class<? extends ComponentInitializer>> dependencies() {

        ArrayList<Class<? extends ComponentInitializer>> arrayList = new ArrayList<>();
        List<Class<? extends ComponentInitializer>> list = arrayList;
        // A fresh list is built on each call, with exactly one entry.
        list.add(MapboxSDKCommonInitializerImpl.class);
        return list;
    }
}
