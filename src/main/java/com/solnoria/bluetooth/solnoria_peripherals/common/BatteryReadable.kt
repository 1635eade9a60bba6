/*
 * Implementers publish their battery level as an RxJava Observable of Int.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import io.reactivex.rxjava3.core.Observable

interface BatteryReadable {
    fun getBatteryLevelObservable(): Observable<Int>
}
