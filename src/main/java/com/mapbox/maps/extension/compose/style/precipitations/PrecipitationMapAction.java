/*
 * Holds a rain or snow applier state, the map, a property key and its value, so an Expected error
 * can be routed to the matching handleApplierError. Selector 0 goes to the rain handler and any
 * other value to the snow handler. Unlike the success-side action, it carries no name, because the
 * error handlers take none.
 */
package com.mapbox.maps.extension.compose.style.precipitations;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxMap;

public final class PrecipitationMapAction implements Expected.Action {
    public PrecipitationMapAction(Object state, MapboxMap mapboxMap, String key, Value value, int switching) {
        this.switching_field = switching;
        this.applier = state;
        this.mapboxMap = mapboxMap;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run(Object obj) {
        switch (this.switching_field) {
            case 0:
                {
                    RainStateApplier rainStateApplier = (RainStateApplier) this.applier;
                    Value v = this.value;
                    // The error arrives as obj and is cast to String, so this action belongs on
                    // the error side of an Expected; a None would fail the cast.
                    String error = (String) obj;
                    RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handleApplierError(rainStateApplier, mapboxMap, key, v, error);
                    return;
                }
            // Every selector other than 0 comes here, which requires applier to be a
            // SnowStateApplier.
            default:
                {
                    SnowStateApplier snowStateApplier = (SnowStateApplier) this.applier;
                    Value v = this.value;
                    String error = (String) obj;
                    SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handleApplierError(snowStateApplier, mapboxMap, key, v, error);
                    return;
                }
        }
    }

    // Selects which callback this action dispatches to
    public final int switching_field;
    public final Object applier;
    public final MapboxMap mapboxMap;
    public final String key;
    public final Value value;
}
