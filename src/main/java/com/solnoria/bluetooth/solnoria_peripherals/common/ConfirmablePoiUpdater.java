/*
 * UnaryOperator that captures a POI id and two flags, then passes them with the current
 * CurrentlyConfirmablePoi state to ConfirmablePoiTracker.updatePoiConfirmability and returns its
 * result.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common;

import java.util.function.UnaryOperator;

public final class ConfirmablePoiUpdater implements UnaryOperator {
    public final boolean isUrgent;
    public final String poiId;
    public final boolean isConfirmable;

    /**
     * The constructor takes poiId first, but updatePoiConfirmability takes isUrgent first; both
     * flags are booleans, so swapping them still compiles.
     */
    public ConfirmablePoiUpdater(String poiId, boolean isUrgent, boolean isConfirmable) {
        this.isUrgent = isUrgent;
        this.poiId = poiId;
        this.isConfirmable = isConfirmable;
    }

    @Override // java.util.function.Function
    public final Object apply(Object o) {
        ConfirmablePoiTracker.CurrentlyConfirmablePoi currentState = (ConfirmablePoiTracker.CurrentlyConfirmablePoi) o;

        Object updatedPoi = ConfirmablePoiTracker.updatePoiConfirmability(this.isUrgent, this.poiId, this.isConfirmable, currentState);
        return updatedPoi;
    }
}
