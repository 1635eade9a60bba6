/*
 * The contract for a stream of alarm states and for user span selection.
 */
package com.solnoria.ui.parkingwidget

import java.time.Instant
import io.reactivex.rxjava3.core.Observable

interface ParkingAlarmStateProvider {
    val parkingAlarmTimeEmitter: Observable<ParkingAlarmState>

    fun onAlarmTimeSelected(parkingTimeSpan: ParkingTimeSpan, parkedTime: Instant)
}
