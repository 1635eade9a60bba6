package com.solnoria.utility

import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Each set call pushes a source into the BehaviorSubject. switchOnNext follows only the newest
 * source and drops the previous subscription. Because the subject replays its latest source, a
 * late subscriber still gets the current one.
 */
class MotionStateProviderImpl(
    private val logger: Logger,
    private val _deviceMotionStateEmitter: BehaviorSubject<Observable<MotionStateCharacteristic.MotionState>> = BehaviorSubject.create()
): MotionStateProvider {

    /**
     * Derived from _deviceMotionStateEmitter; the doOnNext lambda logs each value under the
     * "ordering" tag.
     */
    override val motionStateEmitter = Observable.switchOnNext(_deviceMotionStateEmitter)
        .doOnNext { logger.debug("ordering", "Motion state is: $it") }

    /**
     * Until the first call, motionStateEmitter emits nothing.
     */
    override fun setDeviceMotionStateEmitter(newDeviceMotionStateEmitter: Observable<MotionStateCharacteristic.MotionState>) {
        _deviceMotionStateEmitter.onNext(newDeviceMotionStateEmitter)
    }
}
