/*
 * Exposes parking state as an RxJava Observable of ParkingState values.
 */
package com.solnoria.utility

import com.solnoria.ui.parkingwidget.ParkingState
import io.reactivex.rxjava3.core.Observable

interface ParkingStateProvider {

    val parkingStateEmitter: Observable<ParkingState>
}
