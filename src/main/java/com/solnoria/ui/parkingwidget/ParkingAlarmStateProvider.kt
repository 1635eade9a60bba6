package com.solnoria.ui.parkingwidget

import java.time.Instant
import unnamed.Observable

interface ParkingAlarmStateProvider {
    /**
     * Emits alarm states produced by user choices, timer ticks and parking state changes.
     */
    val parkingAlarmTimeEmitter: Observable<ParkingAlarmState>

    fun onAlarmTimeSelected(parkingTimeSpan: ParkingTimeSpan, parkedTime: Instant)
}
