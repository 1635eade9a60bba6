package com.solnoria.utility

import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.logging.Logger
import unnamed.ak0
import unnamed.jb7
import unnamed.ne7

class MotionStateProviderImpl(
    private val logger: Logger,
    private val _deviceMotionStateEmitter: ak0<jb7<MotionStateCharacteristic.MotionState>> = ak0.W8()
): MotionStateProvider {

    /**
     * Derived from _deviceMotionStateEmitter; the lambda passed to j2 logs each value under the
     * "ordering" tag.
     */
    override val motionStateEmitter = ne7.m(_deviceMotionStateEmitter)
        .j2 { logger.debug("ordering", "Motion state is: $it") }

    /**
     * Each new emitter is pushed into _deviceMotionStateEmitter rather than assigned directly.
     */
    override fun setDeviceMotionStateEmitter(newDeviceMotionStateEmitter: jb7<MotionStateCharacteristic.MotionState>) {
        _deviceMotionStateEmitter.onNext(newDeviceMotionStateEmitter)
    }
}
