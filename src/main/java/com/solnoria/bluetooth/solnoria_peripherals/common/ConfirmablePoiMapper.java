/*
 * Stateless UnaryOperator that maps a CurrentlyConfirmablePoi state to whatever
 * ConfirmablePoiTracker.reset returns for it.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common;

import java.util.function.UnaryOperator;

public final class ConfirmablePoiMapper implements UnaryOperator {

    @Override // java.util.function.Function
    public final Object apply(Object currentState) {
        return ConfirmablePoiTracker.reset((ConfirmablePoiTracker.CurrentlyConfirmablePoi) currentState);
    }
}
