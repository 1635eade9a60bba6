/*
 * Routes an Expected outcome for a stored terrain property key and value. Selector 0 sends a None
 * success to handlePropertyUpdated; any other selector sends a String error to
 * handlePropertyError.
 */
package com.mapbox.maps.extension.compose.style.terrain;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

public final class TerrainPropertyAction implements Expected.Action {
    public TerrainPropertyAction(String key, Value value, int switching) {
        this.switching_field = switching;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run(Object obj) {
        Value v;
        // The selector fixes which type obj is cast to. A success value reaching the default
        // branch, or an error reaching case 0, throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                v = this.value;
                TerrainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handlePropertyUpdated(key, v, (None) obj);
                return;
            default:
                v = this.value;
                TerrainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handlePropertyError(key, v, (String) obj);
                return;
        }
    }

    // Selects which callback this action dispatches to
    public final int switching_field;
    public final String key;
    public final Value value;
}
