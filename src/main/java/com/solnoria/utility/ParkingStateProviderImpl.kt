/*
 * Turns motion readings, peripheral connection changes and login results into a delayed
 * ParkingState stream and keeps the last parking time in preferences. Motion states are merged
 * with a stopped fallback for disconnects, reduced to stopped or driving, deduplicated and mapped
 * to Driving or a timestamped Parked, while logout injects Unknown. A timer stage then delays
 * Driving and Parked by 10 seconds and drops a Parked that did not follow an emitted Driving. Each
 * Parked that gets through is written to preferences, and every subscriber first receives the
 * persisted state.
 */
package com.solnoria.utility

import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic.MotionState.DRIVING
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic.MotionState.PARKED
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic.MotionState.STOPPED
import com.solnoria.logging.Logger
import com.solnoria.ui.parkingwidget.ParkingState
import com.solnoria.user.repository.UserResult
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single

class ParkingStateProviderImpl(
        private val preferences: Preferences,
        private val logger: Logger,
        motionStateEmitter: Observable<MotionStateCharacteristic.MotionState>,
        userLoginStatusEmitter: Observable<UserResult>,
        peripheralStateEmitter: Observable<PeripheralState>
) : ParkingStateProvider {

    /**
     * Published and connected at construction, so parking times are stored without subscribers.
     * The persisted state is read for each subscriber and emitted first to it.
     */
    override val parkingStateEmitter: Observable<ParkingState> = let {
        // Emits Unknown when the login emitter reports NoResult; it is merged in before the timer
        // stage, so it also cancels any pending Driving or Parked delay.
        val signalHorn = setupClearParkingStateSignal(userLoginStatusEmitter)

        // Because the reduction runs before distinctUntilChanged below, a STOPPED followed by
        // PARKED, or a disconnect while already stopped, counts as no change and keeps the first
        // Parked timestamp.
        val consolidatedMotionStateEmitter = createMotionStateEmitter(motionStateEmitter, peripheralStateEmitter)

        // Shared and connected right away, so parking times are persisted even without subscribers
        consolidatedMotionStateEmitter
                .map(::reduceToStoppedAndDrivingState)
                .distinctUntilChanged()
                .map(::toParkingState)
                .mergeWith(signalHorn)
                .compose(createParkingStateTransformation(logger))
                .doOnNext { persistParkingTime((it as? ParkingState.Parked)?.time) }
                .publish()
                .also { it.connect() }
                .startWith(Observable.fromCallable<ParkingState> { getInitialState() })
    }

    /**
     * Merges the characteristic's motion states with a STOPPED for each Disconnected peripheral
     * state; every other peripheral state adds nothing.
     */
    private fun createMotionStateEmitter(
            motionStateEmitter: Observable<MotionStateCharacteristic.MotionState>,
            peripheralStateEmitter: Observable<PeripheralState>
    ): Observable<MotionStateCharacteristic.MotionState> {
        // A disconnected peripheral is treated as stopped
        val fallbackMotionStateEmitter = peripheralStateEmitter.switchMap { peripheralState ->
            when (peripheralState) {
                is PeripheralState.Disconnected -> MotionStateCharacteristic.MotionState.STOPPED
                is PeripheralState.Connecting, is PeripheralState.Verifying -> null
                is PeripheralState.Connected, is PeripheralState.Unsupported -> null
                is PeripheralState.Locked -> null
                is PeripheralState.UpdateRequired -> null
            }?.let { Observable.just(it) } ?: Observable.empty()
        }

        return Observable.merge(motionStateEmitter, fallbackMotionStateEmitter)
    }

    private fun createParkingStateTransformation(logger: Logger): ObservableTransformer<ParkingState, ParkingState> {
        // The flag is created once, when compose applies this transformer, and switchMapSingle
        // disposes the previous timer on each new state, so a later state cancels an earlier
        // pending one.
        return ObservableTransformer { parkingStateEmitter ->
            val hasBeenDrivingLongEnough = AtomicBoolean(false)
            // Driving is emitted after 10 s; Parked only if driving was emitted before it
            parkingStateEmitter
                    .switchMapSingle { parkingState ->
                        when (parkingState) {
                            ParkingState.Unknown -> {
                                logger.information(TAG, "Emitting $parkingState")
                                // Clearing the flag means a Parked after logout needs a freshly
                                // emitted Driving.
                                hasBeenDrivingLongEnough.set(false)
                                Single.just(parkingState)
                            }
                            ParkingState.Driving -> {
                                Single.timer(10, TimeUnit.SECONDS)
                                        .flatMap {
                                            logger.information(TAG, "Emitting $parkingState")
                                            hasBeenDrivingLongEnough.set(true)
                                            Single.just(parkingState)
                                        }

                            }
                            is ParkingState.Parked -> {
                                // Example: DRIVING at 0 s and STOPPED at 5 s cancels the Driving
                                // timer, so the flag stays false and the Parked due at 15 s is
                                // dropped; DRIVING held past 10 s sets the flag, and a later
                                // Parked goes out.
                                Single.timer(10, TimeUnit.SECONDS)
                                        .flatMap {
                                            // getAndSet clears the flag, so each emitted Driving
                                            // permits at most one Parked.
                                            val doPropagate = hasBeenDrivingLongEnough.getAndSet(false)
                                            if (doPropagate) {
                                                logger.information(TAG, "Emitting $parkingState")
                                                Single.just(parkingState)
                                            } else {
                                                logger.debug(TAG, "Hasn't been driving long enough - not propagating Parked state")
                                                // never keeps this inner Single silent until the
                                                // next upstream state switches it out, so nothing
                                                // reaches downstream.
                                                Single.never()
                                            }
                                        }
                            }
                        }
                    }
        }
    }

    /**
     * Parked with the stored time when one exists, otherwise Unknown.
     */
    private fun getInitialState() = getLastParkingTime().timestamp?.let { ParkingState.Parked(it) } ?: ParkingState.Unknown

    /**
     * A stored -1 marks no parking time and becomes a null timestamp.
     */
    private fun getLastParkingTime(): ParkingTime =
            ParkingTime(timestamp = preferences.lastParkingTime
                    .takeIf { it != -1L }
                    ?.let(Instant::ofEpochMilli)
            ).also {
                logger.debugW(TAG, "got parking time storage: ${it.timestamp} (at user timezone: ${it.timestamp?.atZone(ZoneId.systemDefault())?.format(DateTimeFormatter.ISO_DATE_TIME)})")
            }

    private fun persistParkingTime(parkingTimestamp: Instant?) {
        // Driving and Unknown arrive here as null, so only Parked states overwrite the stored time
        // and the previous value is kept otherwise.
        if (parkingTimestamp == null) {
            logger.debug("ordering", "ParkingTimestamp was null - not persisting")
            return
        }
        logger.debugW(TAG, "persisting parking time: $parkingTimestamp (at user timezone: ${parkingTimestamp.atZone(ZoneId.systemDefault())?.format(DateTimeFormatter.ISO_DATE_TIME)})")
        // Stored as epoch milliseconds, the unit getLastParkingTime reads back with
        // Instant.ofEpochMilli.
        preferences.lastParkingTime = parkingTimestamp.toEpochMilli()
    }

    private fun reduceToStoppedAndDrivingState(motionState: MotionStateCharacteristic.MotionState): MotionStateCharacteristic.MotionState = when (motionState) {
        STOPPED, PARKED -> MotionStateCharacteristic.MotionState.STOPPED
        DRIVING -> motionState
    }

    /**
     * Login results other than NoResult produce nothing; the never Single keeps the output silent
     * until the next login status arrives.
     */
    private fun setupClearParkingStateSignal(userLoginStatusEmitter: Observable<UserResult>): Observable<ParkingState> =
            userLoginStatusEmitter
                    .switchMapSingle {
                        when (it) {
                            UserResult.NoResult -> Single.just<ParkingState>(ParkingState.Unknown)
                            is UserResult.Result -> Single.never()
                        }
                    }

    private fun toParkingState(motionState: MotionStateCharacteristic.MotionState): ParkingState = when (motionState) {
        // The timestamp is taken when the stop arrives here, so the Parked emitted 10 s later, and
        // persisted, carries this earlier time.
        STOPPED, PARKED -> ParkingState.Parked(Instant.now())
        DRIVING -> ParkingState.Driving
    }
}
