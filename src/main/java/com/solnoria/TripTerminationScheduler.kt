/*
 * Delays a trip stop on an Android Handler. Scheduling publishes a triggered termination, marks
 * the trip as pending in TripManager and posts a single delayed runnable; cancelling removes that
 * runnable and publishes the cancellation.
 */
package com.solnoria

import android.os.Handler
import com.solnoria.data.triphistory.TripTermination
import com.solnoria.logging.Logger
import java.time.Duration
import unnamed.MessageFormatter2
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Supports a cancelable trip stop: scheduling marks the trip as pending termination and runs the
 * termination callback after the configured delay, unless the pending stop is cancelled first.
 */
class TripTerminationScheduler(
    private val logger: Logger,
    private val handler: Handler,
    private val delay: Duration = DEFAULT_STOP_TRIP_DELAY,
    private val tripTerminationBehaviorSubject: BehaviorSubject<TripTermination>,
    private val tripManager: TripManager,
    private val tripTerminationCallback: () -> Unit) {

    /**
     * One shared Runnable instance, so removeCallbacks can find and remove the one that was
     * posted.
     */
    private val scheduleCommand = Runnable {
        logger.debug(TAG, "Triggering trip termination")
        tripTerminationCallback()
    }

    fun cancelPendingTripStop() {
        logger.debug(TAG, "Cancelling scheduled stop trip")

        // Removing a runnable that was never posted does nothing, yet the cancellation is still
        // published.
        handler.removeCallbacks(scheduleCommand)
        tripTerminationBehaviorSubject.onNext(TripTermination.TripTerminationCancelled)
    }

    fun scheduleTripTermination() {
        logger.debug(TAG, "Scheduling trip termination to trigger in ${delay.seconds} seconds")

        tripTerminationBehaviorSubject.onNext(TripTermination.TripTerminationTriggered)

        tripManager.terminationPendingTrip()

        // Removing first makes a repeated schedule restart the delay instead of queueing a second
        // callback; with 60 s, scheduling at 0 s and again at 30 s fires once, at 90 s.
        handler.removeCallbacks(scheduleCommand)
        handler.postDelayed(scheduleCommand, delay.toMillis())
    }

    companion object {
        private val TAG = MessageFormatter2.concatTag(
            "Acme",
            TripTerminationScheduler::class.simpleName
        )

        /**
         * Delay used when the constructor is given none.
         */
        val DEFAULT_STOP_TRIP_DELAY: Duration = Duration.ofSeconds(60)
    }
}
