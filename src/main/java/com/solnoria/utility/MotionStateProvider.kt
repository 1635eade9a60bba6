/*
 * Exposes a single motion-state stream and lets a caller swap the device stream that feeds it.
 */
package com.solnoria.utility

import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import io.reactivex.rxjava3.core.Observable

interface MotionStateProvider {
    val motionStateEmitter: Observable<MotionStateCharacteristic.MotionState>
    fun setDeviceMotionStateEmitter(newDeviceMotionStateEmitter: Observable<MotionStateCharacteristic.MotionState>)
}
