/*
 * Implements Kotlin's no-argument Function0, so invoke() simply returns whatever
 * MapTileUpdater$start$7.getUnit() yields.
 */
package com.solnoria;

import kotlin.jvm.functions.Function0;

public final class MapTileUpdaterInvoker implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MapTileUpdater$start$7.getUnit();
    }
}
