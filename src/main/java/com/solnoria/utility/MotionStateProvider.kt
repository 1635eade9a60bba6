package com.solnoria.utility

import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import io.reactivex.rxjava3.core.Observable as jb7

/**
 * Implementations let the source behind motionStateEmitter be replaced at runtime.
 */
interface MotionStateProvider {
    val motionStateEmitter: jb7<MotionStateCharacteristic.MotionState>
    fun setDeviceMotionStateEmitter(newDeviceMotionStateEmitter: jb7<MotionStateCharacteristic.MotionState>)
}
