/*
 * Startup entry point that tells the common Mapbox base initializer which ComponentInitializer
 * class carries out the search core setup.
 */
package com.mapbox.search.core;

import com.mapbox.common.BaseMapboxInitializer;

import unnamed.ComponentInitializer;

public class MapboxSearchCoreInitializer extends BaseMapboxInitializer<Boolean> {
    public MapboxSearchCoreInitializer() {
        super();
    }

    @Override
    public Class<? extends ComponentInitializer> getInitializerClass() {
        return MapboxSearchCoreInitializerImpl.class;
    }
}
