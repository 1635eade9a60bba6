/*
 * Turns a stream of location and way candidates into slow-moving-traffic events published on
 * samples, using a stream of configuration values. start combines the latest candidate with the
 * latest config, and each pair goes through collectSlowMovingTraffic. That method adds a sample to
 * a short enter/exit window, works out whether the vehicle is in slow-moving traffic, and fills a
 * longer sample window while it is. emitSloMoIfNeeded then publishes Enter, IntervalExpired or
 * Exit events. All state lives in mutable fields that stop resets, and it is only touched from the
 * single subscription.
 */
package com.solnoria.report

import android.location.Location

import com.solnoria.PoiUiEvent
import com.solnoria.communication.AppConfiguration
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.logging.Logger

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables

class SlowMovingTrafficCollector(
    private val locationAndWayObservable: Observable<SlowMovingCandidate>,
    private val configObservable: Observable<SlowMovingConfig>,
    private val logger: Logger
) {
    companion object {
        private val TAG =
            "SolnoriaApp" + SlowMovingTrafficCollector::class.simpleName

        /**
         * Converts whole seconds to milliseconds, e.g. 30 becomes 30000L; the multiplication is
         * done in Int before widening.
         */
        private val Int.millis: Long
            get() = (this * 1000).toLong()

        /**
         * wayId becomes null when the event has no way at the location, which later makes the
         * collector leave slow-moving state.
         */
        val Observable<PoiUiEvent>.sloMoCandidateObservable: Observable<SlowMovingCandidate>
            get() = map {
                SlowMovingCandidate(
                    it.gpsLocation,
                    it.wayAtLocation?.wayId,
                    it.internalWaySpeedLimit
                )
            }

        /**
         * All duration fields are converted from seconds to milliseconds here, so SlowMovingConfig
         * durations are compared in milliseconds.
         */
        val Observable<AppConfiguration>.sloMoConfigObservable: Observable<SlowMovingConfig>
            get() = map {
                with(it.slowMovingTrafficConfiguration) {
                    SlowMovingConfig(
                        minimumSpeedLimit,
                        standardSpeedWhenSpeedLimitIsUnlimited,
                        reportingIntervalSeconds.millis,
                        relativeSpeedForEnteringSloMo,
                        minimumDurationForEnteringSloMo.millis,
                        relativeSpeedForExitingSloMo,
                        minimumDurationForExitingSloMo.millis
                    )
                }
            }
    }

    private var disposable: Disposable? = null

    /**
     * Events are pushed only to current subscribers of samples, so anything emitted before a
     * subscriber attaches is not replayed.
     */
    private val _samples: PublishSubject<SlowMovingEvent> = PublishSubject.create()
    val samples: Observable<SlowMovingEvent> = _samples.hide()

    /**
     * The highest speed seen since start or stop, used to hold off collection until a threshold
     * speed has been reached once.
     */
    private var maxSpeed: Double = 0.0
    private var isSlowMoving: Boolean = false
    private var sampleWindow: SlowMovingSampleWindow? = null
    /**
     * A short window of recent samples that decides entering or leaving slow-moving state; it is
     * recreated after every state change.
     */
    private var enterExitWindow: SlowMovingSampleWindow? = null
    private var previousCandidate: SlowMovingCandidate? = null
    /**
     * The location just before the current enter/exit window began, attached to every event
     * emitted while that window exists.
     */
    private var eventPreviousLocation: Location? = null

    fun start() {
        // combineLatest emits whenever either source emits, so a new config value also re-delivers
        // the latest candidate.
        disposable = Observables.combineLatest(locationAndWayObservable, configObservable)
            .subscribe({ (locationAndWay, config) ->
                maxSpeed = maxSpeed.coerceAtLeast(locationAndWay.location.speed)
                // An invalid config or too low a peak speed drops only the sample window; the
                // state flag and enter/exit window are kept.
                if (!config.isValid() || maxSpeed < 5.555555555555555) {
                    // Collect only after the speed has reached 20 km/h at least once.
                    sampleWindow = null
                    return@subscribe
                }
                collectSlowMovingTraffic(locationAndWay, previousCandidate, config)
                // Updated only after processing, so collectSlowMovingTraffic sees the candidate
                // from the previous accepted emission.
                previousCandidate = locationAndWay
            })

        logger.information(TAG, "Started Monitoring Slow Moving Traffic")
    }

    fun stop() {
        // Clearing all fields means a later start again waits for the speed threshold and begins
        // outside slow-moving state.
        maxSpeed = 0.0
        isSlowMoving = false
        sampleWindow = null
        enterExitWindow = null
        previousCandidate = null
        eventPreviousLocation = null
        disposable?.disposeIfNeeded()
        logger.information(TAG, "Stopped Monitoring Slow Moving Traffic")
    }

    private fun collectSlowMovingTraffic(
        locationAndWay: SlowMovingCandidate,
        previousCandidate: SlowMovingCandidate?,
        config: SlowMovingConfig
    ) {
        val (location, wayId, speedLimit) = locationAndWay
        // For example, with a minimum of 50 a limit of 30 gives null, and the sample is handled
        // like one without a way.
        val effectiveSpeedLimit = effectiveSpeedLimit(
            speedLimit, config.minimumSpeedLimit, config.standardSpeedWhenSpeedLimitIsUnlimited
        )

        // Early exit if wayId, speedLimit or effectiveSpeedLimit is null
        if (wayId == null || speedLimit == null || effectiveSpeedLimit == null) {
            // If slow-moving state was active and a sample window exists, emitSloMoIfNeeded emits
            // an Exit event here, because the enter/exit window passed is null and the state
            // counts as changed.
            val wasSlowMoving = isSlowMoving
            isSlowMoving = false
            emitSloMoIfNeeded(sampleWindow, null, false, wasSlowMoving, config)
            sampleWindow = null
            enterExitWindow = null
            eventPreviousLocation = null
            return
        }

        val sample = SlowMovingSample(location, effectiveSpeedLimit, speedLimit, wayId)
        // Captured only when a new enter/exit window is about to be created, so it marks where
        // that window started.
        if (enterExitWindow == null) {
            eventPreviousLocation = previousCandidate?.location?.backingLocation
        }
        maintainEnterExitWindow(sample, config, isSlowMoving)

        // The new state is computed before the sample window is filled, so the sample that
        // triggers entry is the first one in the new sample window.
        val newIsSlowMoving = updateSlowMovingState(isSlowMoving, config, enterExitWindow)

        val sloMoStateWasUpdated = newIsSlowMoving != isSlowMoving
        isSlowMoving = newIsSlowMoving
        if (isSlowMoving) {
            maintainSampleWindow(sample, config)
        }
        emitSloMoIfNeeded(sampleWindow, enterExitWindow, isSlowMoving, sloMoStateWasUpdated, config)

        // After any transition the enter/exit window is discarded, so the next sample starts a
        // fresh window using the duration for the opposite transition.
        if (sloMoStateWasUpdated) {
            enterExitWindow = null
            eventPreviousLocation = null
        }
    }

    private fun emitSloMoIfNeeded(
        sampleWindow: SlowMovingSampleWindow?,
        enterExitWindow: SlowMovingSampleWindow?,
        isSlowMoving: Boolean,
        sloMoStateWasUpdated: Boolean,
        config: SlowMovingConfig
    ) {
        // At most one event is emitted per call, checked in the order enter, interval, exit.
        when {
            isSlowMoving && sampleWindow != null && enterExitWindow != null -> {
                if (sloMoStateWasUpdated) {
                    // On entry the event carries the enter/exit window, whose samples led to the
                    // decision, rather than the sample window that was just created.
                    val samples = enterExitWindow
                    logger.information(TAG, "Entering Slow Moving Traffic")
                    _samples.onNext(
                        SlowMovingEvent(
                            samples,
                            eventPreviousLocation,
                            SlowMovingEvent.EventTrigger.Enter,
                        )
                    )
                } else if (sampleWindow.durationTravelled > config.reportingInterval) {
                    val samples = sampleWindow
                    logger.information(
                        TAG,
                        "Slow Moving Interval expired. Emitting: Slow Moving Traffic"
                    )
                    _samples.onNext(
                        SlowMovingEvent(
                            samples,
                            eventPreviousLocation,
                            SlowMovingEvent.EventTrigger.IntervalExpired,
                        )
                    )
                    // Clearing the window after an interval event makes the next slow sample start
                    // a new interval.
                    this.sampleWindow = null
                }
            }

            // An Exit is emitted only if a sample window holds samples not yet reported; if an
            // interval event just cleared it, no Exit follows.
            sloMoStateWasUpdated && sampleWindow != null -> {
                val samples = sampleWindow
                logger.information(TAG, "Exiting Slow Moving Traffic")
                _samples.onNext(
                    SlowMovingEvent(
                        samples,
                        eventPreviousLocation,
                        SlowMovingEvent.EventTrigger.Exit,
                    )
                )
                this.sampleWindow = null
            }
        }
    }

    private fun maintainEnterExitWindow(
        sample: SlowMovingSample,
        config: SlowMovingConfig,
        isSlowMoving: Boolean
    ) {
        resetEnterExitWindowIfNeeded(enterExitWindow, config, isSlowMoving)
        // addSample and adjustWindow run on the field after the reset, so a newly created window
        // gets this sample too.
        enterExitWindow?.addSample(sample)
        enterExitWindow?.adjustWindow()
    }

    private fun maintainSampleWindow(
        sample: SlowMovingSample,
        config: SlowMovingConfig
    ) {
        if (sampleWindow == null) {
            sampleWindow = SlowMovingSampleWindow(
                config.relativeSpeedForEnteringSloMo,
                config.relativeSpeedForExitingSloMo,
                config.reportingInterval
            )
        }

        sampleWindow?.addSample(sample)
    }

    private fun resetEnterExitWindowIfNeeded(
        enterExitWindow: SlowMovingSampleWindow?,
        config: SlowMovingConfig,
        isSlowMoving: Boolean
    ) {
        if (enterExitWindow == null) {
            // The required duration is chosen from the state at creation time: the exit duration
            // while slow moving, otherwise the entry duration.
            this.enterExitWindow = SlowMovingSampleWindow(
                config.relativeSpeedForEnteringSloMo,
                config.relativeSpeedForExitingSloMo,
                if (isSlowMoving)
                    config.minimumDurationForExitingSloMo
                else
                    config.minimumDurationForEnteringSloMo
            )
        }
    }

    private fun updateSlowMovingState(
        isCurrentlySlowMoving: Boolean,
        config: SlowMovingConfig,
        enterExitWindow: SlowMovingSampleWindow?
    ): Boolean {
        return if (enterExitWindow != null) {
            if (!isCurrentlySlowMoving)
                // Entering requires both a low relative speed and more than the minimum entry
                // duration. Staying slow holds until the window is above the exit limit and has
                // lasted at least the minimum exit duration.
                enterExitWindow.isBelowLimitForEnteringSloMo() && enterExitWindow.durationTravelled > config.minimumDurationForEnteringSloMo
            else
                !enterExitWindow.isAboveLimitForExitingSloMo() || enterExitWindow.durationTravelled < config.minimumDurationForExitingSloMo
        } else {
            false
        }
    }

    private fun effectiveSpeedLimit(
        speedLimit: Double?,
        minimumSpeedLimit: Double,
        defaultSpeedLimitWhenUnlimited: Double
    ): Double? {
        // Limits below the configured minimum give null, so such ways never produce slow-moving
        // samples.
        return if (speedLimit != null && speedLimit >= minimumSpeedLimit) {
            // 277.5 marks a way without a speed limit
            when (speedLimit) {
                277.5 -> defaultSpeedLimitWhenUnlimited
                else -> speedLimit
            }
        } else {
            null
        }
    }
}
