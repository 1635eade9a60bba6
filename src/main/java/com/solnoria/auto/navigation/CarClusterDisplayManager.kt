/*
 * Pushes the current trip to the car's NavigationManager. updateTrip sends the current step and,
 * when there is one, the next step, each with a travel estimate built by CarAppModelsHelper.
 * setLoading sends a trip marked as loading.
 */
package com.solnoria.auto.navigation

import androidx.car.app.CarContext
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.model.Trip

import com.solnoria.routing.models.NavigationProgress
import com.solnoria.routing.models.NavigationStep

class CarClusterDisplayManager(
    carContext: CarContext,
) {

    private val carAppModelsHelper: CarAppModelsHelper = CarAppModelsHelper(carContext)
    private val carNavigationManager: NavigationManager =
        carContext.getCarService(NavigationManager::class.java)

    fun updateTrip(steps: List<NavigationStep>, progress: NavigationProgress) {
        carNavigationManager.updateTrip(
            Trip.Builder().apply {
                // steps must not be empty, because first() throws on an empty list.
                val currentStep = steps.first()

                addStep(
                    carAppModelsHelper.stepBuilder(
                        currentStep,
                        progress.currentStepRemainingDistance,
                    ).build(),
                    carAppModelsHelper
                        .estimateBuilder(
                            progress.currentStepRemainingDistance,
                            progress.currentStepRemainingDuration,
                        )
                        .build(),
                )

                // Only the first two steps are sent. The next step's distance and time add the
                // current step's full distance and duration to what remains of the current step.
                // For example, 300 m remaining plus a 1200 m step gives 1500 m, shown as 1.5 km.
                if (steps.size > 1) {
                    val nextStep = steps[1]

                    addStep(
                        carAppModelsHelper.stepBuilder(
                            nextStep,
                            progress.currentStepRemainingDistance + currentStep.distance,
                        ).build(),
                        carAppModelsHelper
                            .estimateBuilder(
                                progress.currentStepRemainingDistance + currentStep.distance,
                                progress.currentStepRemainingDuration + currentStep.duration,
                            )
                            .build(),
                    )
                }
            }.build(),
        )
    }

    fun setLoading() {
        carNavigationManager?.updateTrip(
            Trip.Builder().setLoading(true).build(),
        )
    }
}
