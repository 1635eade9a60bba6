/*
 * Lists every state a parking widget can show: loading, ineligible, or one of five eligible
 * states, where only the alarm and parked states carry data.
 */
package com.solnoria.ui.parkingwidget

import java.time.Duration

/**
 * Represents the different states that widgets can be in.
 */
sealed class ParkingWidgetState {
    object Loading : ParkingWidgetState()

    object Ineligible : ParkingWidgetState()

    sealed class Eligible : ParkingWidgetState() {
        object Idle : Eligible()

        object Driving : Eligible()
        data class DrivingWithAlarm(val alarmDuration: Duration) : Eligible()

        data class Parked(val parkingViewModel: ParkingViewModel) : Eligible()

        data class ParkedWithAlarm(val parkingAlarmViewModel: ParkingAlarmViewModel) : Eligible()
    }

    /**
     * Objects print their simple class name; the data subclasses generate their own toString with
     * their fields, and "N/A" is used only when a class has no simple name.
     */
    override fun toString(): String =
        this::class.simpleName ?: "N/A"
}
