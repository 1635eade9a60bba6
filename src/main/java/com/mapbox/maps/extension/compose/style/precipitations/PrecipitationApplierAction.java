/*
 * Carries a rain or snow applier state, the map, a property key, its value and a name, so a later
 * Expected success can reach the matching handleApplierSuccess with everything it needs. Selector
 * 0 picks the rain handler and any other value picks snow. The stored state is cast to the applier
 * type that branch expects only when run is called.
 */
package com.mapbox.maps.extension.compose.style.precipitations;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxMap;

public final class PrecipitationApplierAction implements Expected.Action {
    /**
     * The selector comes last here but is stored first. The state is kept as a plain Object, so a
     * state that does not match the selector is not caught here; it fails as a ClassCastException
     * in run.
     */
    public PrecipitationApplierAction(Object state, MapboxMap mapboxMap, String key, Value value, String name, int switching) {
        this.switching_field = switching;
        this.applier = state;
        this.mapboxMap = mapboxMap;
        this.key = key;
        this.value = value;
        this.name = name;
    }

    @Override
    public final void run(Object obj) {
        int switching = this.switching_field;
        Object state = this.applier;
        switch (switching) {
            case 0:
                {
                    RainStateApplier rainStateApplier = (RainStateApplier) state;
                    String nameArg = this.name;
                    None noneValue = (None) obj;
                    RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handleApplierSuccess(rainStateApplier, mapboxMap, key, value, nameArg, noneValue);
                    return;
                }
            // All selectors but 0 take this branch, so applier must then be a SnowStateApplier.
            // obj is cast to None, which fits this action only to the success side of an Expected.
            default:
                {
                    SnowStateApplier snowStateApplier = (SnowStateApplier) state;
                    String nameArg = this.name;
                    None noneValue = (None) obj;
                    SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handleApplierSuccess(snowStateApplier, mapboxMap, key, value, nameArg, noneValue);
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
    public final String name;
}
