/*
 * The two alarm states the widget stream reports: none, or a span with its remaining time.
 */
package com.solnoria.ui.parkingwidget

import java.time.Duration

sealed class ParkingAlarmState {
    object NotSet: ParkingAlarmState()

    data class Set(val parkingTimeSpan: ParkingTimeSpan, val remainingAlarmDuration: Duration): ParkingAlarmState()

    /**
     * Subclasses without their own toString print their simple class name, or N/A when it has
     * none.
     */
    override fun toString(): String {
        return this::class.simpleName ?: "N/A"
    }
}
