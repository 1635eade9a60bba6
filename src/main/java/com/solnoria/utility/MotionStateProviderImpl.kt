package com.solnoria.utility

import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.core.Observable as jb7
import io.reactivex.rxjava3.subjects.BehaviorSubject as ak0

class MotionStateProviderImpl(
    private val logger: Logger,
    private val _deviceMotionStateEmitter: ak0<jb7<MotionStateCharacteristic.MotionState>> = ak0.create()
): MotionStateProvider {

    /**
     * Derived from _deviceMotionStateEmitter; the doOnNext lambda logs each value under the
     * "ordering" tag.
     */
    override val motionStateEmitter = jb7.switchOnNext(_deviceMotionStateEmitter)
        .doOnNext { logger.debug("ordering", "Motion state is: $it") }

    /**
     * Each new emitter is pushed into _deviceMotionStateEmitter rather than assigned directly.
     */
    override fun setDeviceMotionStateEmitter(newDeviceMotionStateEmitter: jb7<MotionStateCharacteristic.MotionState>) {
        _deviceMotionStateEmitter.onNext(newDeviceMotionStateEmitter)
    }
}
