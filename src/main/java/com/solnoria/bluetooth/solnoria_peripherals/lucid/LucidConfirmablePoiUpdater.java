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

        // As the tracker's update lambda: isUrgent is its isWithinPostAlarmPeriod, poiId its
        // nullPoiUuid, isConfirmable its isCurrentlyConfirmable and isReconfirm its
        // isPostAlarmConfirmable. The three booleans can be swapped without a compile error.
        Object updatedPoi;
        if (!this.isUrgent && !this.poiId.equals(currentState.getUuid())) {
            updatedPoi = currentState.copy(this.poiId, this.isConfirmable, false);
        } else if (this.isUrgent) {
            updatedPoi = currentState.copy(currentState.getUuid(), this.isReconfirm, currentState.getHasBeenConfirmedOrRejected());
        } else {
            updatedPoi = currentState.copy(currentState.getUuid(), this.isConfirmable, currentState.getHasBeenConfirmedOrRejected());
        }
        return updatedPoi;
    }
}
