/*
 * Routes the result of an Expected to one of several light-binding handlers, chosen by an integer
 * fixed at construction. Selector 1 expects a None success value; 0, 2 and the rest expect a
 * String error.
 */
package com.mapbox.maps.extension.compose.style.lights.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public final class LightBindAction implements Expected.Action {
    // Selects which callback this action dispatches to
    public final int switching_field;

    public LightBindAction(int i) {
        switching_field = i;
    }

    @Override
    public final void run(Object obj) {
        switch (this.switching_field) {
            case 0:
                MapboxLight$Default$BindToMap$1.handleError((String) obj);
                return;
            case 1:
                MapboxLight$Default$BindToMap$1.handleSuccess((None) obj);
                return;
            case 2:
                MapboxLight$DynamicLight$BindToMap$1.handleError((String) obj);
                return;
            // Every selector other than 0, 1 or 2 lands here, negative values included, so obj
            // must then be a String or the cast throws ClassCastException.
            default:
                MapboxLight$FlatLight$BindToMap$1.handleError((String) obj);
                return;
        }
    }
}
