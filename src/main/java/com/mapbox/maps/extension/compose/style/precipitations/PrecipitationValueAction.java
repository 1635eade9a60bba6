/*
 * Dispatches an Expected outcome for a stored key and value to one of six rain or snow property
 * handlers. The handlers split into updated, applied and error callbacks. The first two take a
 * None and the error one takes a String, so the selector decides both the target and how obj is
 * cast.
 */
package com.mapbox.maps.extension.compose.style.precipitations;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

public final class PrecipitationValueAction implements Expected.Action {
    public PrecipitationValueAction(String key, Value value, int switching) {
        this.switching_field = switching;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run(Object obj) {
        Value v;
        // Rain uses 0 updated, 1 applied, 2 error, but snow uses 3 updated, 4 error and default
        // applied. For example, selector 4 calls the snow error handler, not the snow applied one.
        switch (this.switching_field) {
            case 0:
                v = this.value;
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handlePropertyUpdated(key, v, (None) obj);
                return;
            // Selector 1 and the default branch both cast obj to None; pairing either with an
            // error result throws ClassCastException.
            case 1:
                v = this.value;
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handlePropertyApplied(key, v, (None) obj);
                return;
            case 2:
                v = this.value;
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handlePropertyError(key, v, (String) obj);
                return;
            case 3:
                v = this.value;
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handlePropertyUpdated(key, v, (None) obj);
                return;
            case 4:
                v = this.value;
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handlePropertyError(key, v, (String) obj);
                return;
            // Any value outside 0 to 4, negatives included, falls through to snow's
            // handlePropertyApplied.
            default:
                v = this.value;
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.handlePropertyApplied(key, v, (None) obj);
                return;
        }
    }

    // Selects which callback this action dispatches to
    public final int switching_field;
    public final String key;
    public final Value value;
}
