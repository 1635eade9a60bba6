package com.solnoria.auto.navigation

import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.model.Step
import androidx.car.app.navigation.model.Trip
import com.solnoria.routing.models.NavigationProgress
import com.solnoria.routing.models.NavigationStep

/**
 * A class which provides an abstraction over the somewhat convoluted process
 * of building up [Trip] objects to display on the cluster display.
 */
class CarRouteClusterDisplayManager(carContext: CarContext) {
    private val carNavigationBuilderHelper = CarNavigationBuilderHelper(carContext)
    private val carNavigationManager = carContext.getCarService(NavigationManager::class.java)

    /** Actually updates the trip for the cluster display. */
    private fun updateTrip(
        steps: List<NavigationStep>,
        travelProgress: NavigationProgress
    ): Boolean {
        // Returns false only on IllegalStateException. An empty steps list throws
        // NoSuchElementException from first(), and that is not caught.
        return try {
            carNavigationManager.run {
                val tripBuilder = Trip.Builder()

                val firstStep = steps.first()

                val firstTravelEstimate = carNavigationBuilderHelper.estimateBuilder(
                    travelProgress.currentStepRemainingDistance,
                    travelProgress.currentStepRemainingDuration
                ).build()

                // The remaining distance of the current step decides whether the road name or the
                // instruction is shown.
                val firstStepBuilder: Step = carNavigationBuilderHelper.stepBuilder(
                    firstStep, travelProgress.currentStepRemainingDistance
                )!!.build()

                tripBuilder.addStep(
                    firstStepBuilder,
                    firstTravelEstimate
                )

                if (steps.size > 1) {
                    // Only two steps are sent. The second step's estimate adds the whole first
                    // step to what remains: 300 m left plus a 1200 m step gives 1500 m.
                    val secondTravelEstimate = carNavigationBuilderHelper.estimateBuilder(
                        travelProgress.currentStepRemainingDistance + firstStep.distance,
                        travelProgress.currentStepRemainingDuration + firstStep.duration
                    ).build()

                    tripBuilder.addStep(
                        carNavigationBuilderHelper.stepBuilder(
                            steps[1],
                            travelProgress.currentStepRemainingDistance + firstStep.distance
                        )!!.build(),
                        secondTravelEstimate
                    )
                }

                // Inside run, this resolves to NavigationManager.updateTrip(Trip), not the private
                // overload.
                updateTrip(tripBuilder.build())
            }

            true
        } catch (e: IllegalStateException) {
            // Calling updateTrip() will throw IllegalStateException if navigation isn't started
            false
        }
    }

    /** Nullify any previous trip. Use when starting/restarting a trip. */
    fun setLoading() {
        try {
            carNavigationManager.run {
                // A loading trip has no steps and replaces whatever trip is currently shown.
                val tripBuilder = Trip.Builder().setLoading(true)

                updateTrip(tripBuilder.build())
            }
        } catch (e: IllegalStateException) {
            // Calling updateTrip() will throw IllegalStateException if navigation isn't started
        }
    }

    // Updates the cluster trip and reports success to the callback with a boolean
    fun updateTripOnUiThread(
        steps: List<NavigationStep>,
        travelProgress: NavigationProgress,
        function: (Boolean) -> Unit
    ) {
        // Build the trip on UI Thread!!!
        Handler(Looper.getMainLooper()).run {
            // The result callback also runs on the main thread, after the trip update has been
            // attempted.
            post { function(updateTrip(steps, travelProgress)) }
        }
    }

}
