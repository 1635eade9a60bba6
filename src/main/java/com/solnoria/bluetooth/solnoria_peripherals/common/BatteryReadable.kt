package com.solnoria.bluetooth.solnoria_peripherals.common

import unnamed.Observable

interface BatteryReadable {
    fun getBatteryLevelObservable(): Observable<Int>
}
