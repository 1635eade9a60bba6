/*
 * Keeps a list of lights and a selector, then hands both plus the Expected success value to the
 * dynamic-light handler (selector 0) or the flat-light handler (anything else).
 */
package com.mapbox.maps.extension.compose.style.lights.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

import java.util.List;

public final class LightListBindAction implements Expected.Action {
    // Selects which callback this action dispatches to
    public final int switching_field;
    public final List lights;

    public LightListBindAction(List list, int i) {
        switching_field = i;
        lights = list;
    }

    @Override
    public final void run(Object obj) {
        int switching = this.switching_field;
        List lightList = lights;
        // The cast runs before the switch, so obj must be a None or null for every selector; a
        // String error here would throw ClassCastException.
        None noneValue = (None) obj;
        switch (switching) {
            case 0:
                MapboxLight$DynamicLight$BindToMap$1.handleSuccess(lightList, noneValue);
                return;
            default:
                MapboxLight$FlatLight$BindToMap$1.handleSuccess(lightList, noneValue);
                return;
        }
    }
}
