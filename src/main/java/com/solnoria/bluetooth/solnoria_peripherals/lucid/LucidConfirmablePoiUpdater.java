package com.solnoria.bluetooth.solnoria_peripherals.lucid;

import java.util.function.UnaryOperator;

/**
 * Same as ConfirmablePoiUpdater but also carries isReconfirm.
 */
public final class LucidConfirmablePoiUpdater implements UnaryOperator {
    public final boolean isUrgent;
    public final String poiId;
    public final boolean isConfirmable;
    public final boolean isReconfirm;

    public LucidConfirmablePoiUpdater(String poiId, boolean isUrgent, boolean isConfirmable, boolean isReconfirm) {
        this.isUrgent = isUrgent;
        this.poiId = poiId;
        this.isConfirmable = isConfirmable;
        this.isReconfirm = isReconfirm;
    }

    @Override // java.util.function.Function
    public final Object apply(Object o) {
        LucidConfirmablePoiTracker.CurrentlyConfirmablePoi currentState = (LucidConfirmablePoiTracker.CurrentlyConfirmablePoi) o;

        // applyUpdate takes isUrgent before poiId, unlike the constructor. The three booleans can
        // be swapped without a compile error, so keep this order.
        Object updatedPoi = LucidConfirmablePoiTracker.applyUpdate(this.isUrgent, this.poiId, this.isConfirmable, this.isReconfirm, currentState);
        return updatedPoi;
    }
}
