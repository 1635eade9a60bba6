/*
 * Builds the parking widget's display state from four reactive inputs and hands each result to
 * WidgetViewUpdater. Feature flags become an eligibility boolean, which is combined with the
 * latest parking state and alarm state whenever any input or a widget update event arrives. Update
 * events come from onWidgetUpdate and from the button ticker, which the parking stream starts on
 * Parked and clears otherwise. Each state is stored in currentState before the output transformer
 * runs, and the whole chain is subscribed once, in init.
 */
package com.solnoria.ui.parkingwidget

import com.solnoria.Features
import com.solnoria.logging.Logger
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class ParkingWidgetControllerImpl(
    private val logger: Logger,
    private val widgetViewUpdater: WidgetViewUpdater,
    parkingStateEmitter: Observable<ParkingState>,
    eligibilityEmitter: Observable<Features>,
    eligibilityTransformer: ObservableTransformer<Features, Boolean> = widgetEligibilityTransformation,
    parkingAlarmStateEmitter: Observable<ParkingAlarmState>,
    parkingWidgetStateEmitterTransformer: ObservableTransformer<ParkingWidgetState, ParkingWidgetState> = parkingStateEmitterTransformation,
    private val widgetButtonUpdateTicker: WidgetButtonUpdateTicker,
    parkingViewModelFactory: (Instant, Instant) -> ParkingViewModel,
    parkingAlarmViewModelFactory: (
        ParkingTimeSpan,
        Duration,
        Instant,
        Instant,
    ) -> ParkingAlarmViewModel,
) : ParkingWidgetController {
    /**
     * Receives SystemUpdate events from onWidgetUpdate; because the chain is subscribed in init,
     * events sent after construction reach a subscriber instead of being dropped by the subject.
     */
    private val systemUpdateEventSubject: PublishSubject<WidgetUpdateEvent> = PublishSubject.create()

    /**
     * combineLatest emits nothing until each of its four sources has emitted once, so starting
     * with SystemUpdate keeps this source from delaying the first real state until a system or
     * ticker event.
     */
    private val widgetUpdateEventStream: Observable<WidgetUpdateEvent> =
        Observable.merge(
            systemUpdateEventSubject,
            widgetButtonUpdateTicker.buttonUpdateEventStream.map { WidgetUpdateEvent.TimedButtonUpdate },
        ).startWithItem(WidgetUpdateEvent.SystemUpdate)

    /**
     * Latest combined state, read by isWidgetInClickableState; starts as Loading to match the
     * first item of the output.
     */
    private val currentState: AtomicReference<ParkingWidgetState> =
        AtomicReference(ParkingWidgetState.Loading)
    /**
     * Time of the current parking, or null while driving or unknown; written only by
     * updateCurrentParkingTime.
     */
    private val _currentParkingTime: AtomicReference<Instant?> = AtomicReference(null)

    override val currentParkingTime: Instant?
        get() = _currentParkingTime.get()

    init {
        // A Parked state starts the ticker with its parked time, so timed button events re-run the
        // combination, while Driving or Unknown clears it.
        val parkingStateLog = parkingStateEmitter.doOnNext { parkingState ->
            updateCurrentParkingTime(parkingState)

            when (parkingState) {
                ParkingState.Unknown,
                ParkingState.Driving,
                -> {
                    logger.information("button_update_timer", "clearing button update timer")
                    widgetButtonUpdateTicker.clearTimer()
                }

                is ParkingState.Parked -> {
                    logger.information("button_update_timer", "starting button update timer")
                    widgetButtonUpdateTicker.startTimer(parkingState.time)
                }
            }
        }

        val eligibilityLog = eligibilityEmitter.compose(eligibilityTransformer).doOnNext { eligibility ->
            logger.debug("ordering", "logging eligibility: $eligibility")
        }

        val parkingAlarmLog = parkingAlarmStateEmitter.doOnNext { parkingAlarmState ->
            logger.debug("ordering", "logging alarm: $parkingAlarmState")
        }

        val widgetEventUpdateLog = widgetUpdateEventStream.doOnNext { event ->
            logger.debug("ordering", "logging widget event: $event")
        }

        // Every widget update event re-evaluates the state from the latest eligibility, parking and alarm values
        val widgetStateStream = Observable.combineLatest(
            eligibilityLog,
            parkingStateLog.doOnNext { parkingState ->
                logger.debug("ordering", "logging parking state: $parkingState")
            },
            parkingAlarmLog,
            widgetEventUpdateLog,
        ) { eligibility, parkingState, parkingAlarmState, _ ->
            if (!eligibility) {
                // Ineligibility overrides everything, e.g. Parked with an alarm Set still yields
                // Ineligible.
                return@combineLatest ParkingWidgetState.Ineligible
            }

            // NotSet with Driving or Unknown gives Driving, NotSet with Parked gives Parked, Set
            // with Driving or Unknown gives DrivingWithAlarm, and Set with Parked gives
            // ParkedWithAlarm.
            when (parkingAlarmState) {
                ParkingAlarmState.NotSet -> {
                    when (parkingState) {
                        ParkingState.Driving,
                        ParkingState.Unknown,
                        -> {
                            ParkingWidgetState.Eligible.Driving
                        }

                        is ParkingState.Parked -> {
                            val parkedTime = parkingState.time
                            // The clock is read at every combination, so each ticker or system
                            // event builds a view model from the same parked time and a fresh
                            // current time.
                            val now = Instant.now()
                            ParkingWidgetState.Eligible.Parked(
                                parkingViewModelFactory(parkedTime, now),
                            )
                        }
                    }
                }

                is ParkingAlarmState.Set -> {
                    when (parkingState) {
                        ParkingState.Driving,
                        ParkingState.Unknown,
                        -> {
                            ParkingWidgetState.Eligible.DrivingWithAlarm(
                                parkingAlarmState.remainingAlarmDuration,
                            )
                        }

                        is ParkingState.Parked -> {
                            val parkingTimeSpan = parkingAlarmState.parkingTimeSpan
                            val remainingAlarmDuration =
                                parkingAlarmState.remainingAlarmDuration
                            val parkedTime = parkingState.time
                            val now = Instant.now()
                            ParkingWidgetState.Eligible.ParkedWithAlarm(
                                parkingAlarmViewModelFactory(
                                    parkingTimeSpan,
                                    remainingAlarmDuration,
                                    parkedTime,
                                    now,
                                ),
                            )
                        }
                    }
                }
            }
        }

        // Loading goes out before any combined state, so a state exists even while an input has
        // not yet emitted.
        val outputStream = widgetStateStream.startWithItem(ParkingWidgetState.Loading)
            .doOnNext { parkingWidgetState ->
                currentState.set(parkingWidgetState)
            }.compose(parkingWidgetStateEmitterTransformer).doOnNext { state ->
                logger.debug("ordering", "Logging final output: $state")
            }

        // Only states that pass the output transformer are drawn, so currentState can be newer
        // than the last state shown.
        outputStream.subscribeBy(
            onNext = widgetViewUpdater::updateWidgetsWithState,
        )
    }

    /**
     * Parked maps to its time and Driving or Unknown to null, so currentParkingTime follows the
     * latest parking state.
     */
    private fun updateCurrentParkingTime(parkingState: ParkingState) {
        val parkingTime = when (parkingState) {
            ParkingState.Driving,
            ParkingState.Unknown,
            -> {
                null
            }

            is ParkingState.Parked -> {
                parkingState.time
            }
        }
        _currentParkingTime.set(parkingTime)
    }


    /**
     * True only for the two parked states. The when has no else branch, so a new
     * ParkingWidgetState subtype must be listed here before it compiles.
     */
    override fun isWidgetInClickableState(): Boolean {
        return when (currentState.get()) {
            is ParkingWidgetState.Eligible.Parked,
            is ParkingWidgetState.Eligible.ParkedWithAlarm,
            -> {
                true
            }

            ParkingWidgetState.Ineligible,
            ParkingWidgetState.Eligible.Idle,
            ParkingWidgetState.Eligible.Driving,
            is ParkingWidgetState.Eligible.DrivingWithAlarm,
            ParkingWidgetState.Loading,
            -> {
                false
            }
        }
    }

    /**
     * Makes combineLatest rebuild the state from the stored inputs and a new current time.
     */
    override fun onWidgetUpdate() {
        systemUpdateEventSubject.onNext(WidgetUpdateEvent.SystemUpdate)
    }

    companion object {
        private val widgetEligibilityTransformation: ObservableTransformer<Features, Boolean> =
            ObservableTransformer { upstream -> upstream.map { it.isWidgetSupportEnabled() } }

        /**
         * Default output transformer, applied after currentState is recorded: a state is passed on
         * once 175 ms went by without a newer one.
         */
        private val parkingStateEmitterTransformation: ObservableTransformer<ParkingWidgetState, ParkingWidgetState> =
            ObservableTransformer { upstream -> upstream.debounce(175, TimeUnit.MILLISECONDS) }
    }
}
