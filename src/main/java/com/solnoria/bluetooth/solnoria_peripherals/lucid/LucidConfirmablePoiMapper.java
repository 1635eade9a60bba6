/*
 * Copies a CurrentlyConfirmablePoi with the same uuid and confirmability, but forces to true the
 * third argument, which the Lucid updater fills from getHasBeenConfirmedOrRejected.
 */
package com.solnoria.bluetooth.solnoria_peripherals.lucid;

import java.util.function.UnaryOperator;

public final class LucidConfirmablePoiMapper implements UnaryOperator {

    @Override // java.util.function.Function
    public final Object apply(Object currentState) {
        LucidConfirmablePoiTracker.CurrentlyConfirmablePoi poi = (LucidConfirmablePoiTracker.CurrentlyConfirmablePoi) currentState;
        return poi.copy(poi.getUuid(), poi.isConfirmable(), true);
    }
}
