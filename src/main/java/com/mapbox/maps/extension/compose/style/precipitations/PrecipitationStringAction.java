/*
 * Forwards an Expected error string, together with a stored key, value and name, to the rain
 * (selector 0) or snow (any other selector) handleUpdateError. It keeps no map or applier
 * reference.
 */
package com.mapbox.maps.extension.compose.style.precipitations;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;

public final class PrecipitationStringAction implements Expected.Action {
    /**
     * Arguments arrive as key, name, value, switching, but the handlers receive key, value, name,
     * error; keep both orders in step when changing either.
     */
    public PrecipitationStringAction(String key, String name, Value value, int switching) {
        this.switching_field = switching;
        this.key = key;
        this.value = value;
        this.name = name;
    }

    @Override
    public final void run(Object obj) {
        String nameArg;
        String error;
        // Both branches read the same fields and cast obj to String, so a None passed in would
        // throw.
        switch (this.switching_field) {
            case 0:
                nameArg = this.name;
                error = (String) obj;
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handleUpdateError(key, value, nameArg, error);
                return;
            default:
                nameArg = this.name;
                error = (String) obj;
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handleUpdateError(key, value, nameArg, error);
                return;
        }
    }

    // Selects which callback this action dispatches to
    public final int switching_field;
    public final String key;
    public final Value value;
    public final String name;
}
