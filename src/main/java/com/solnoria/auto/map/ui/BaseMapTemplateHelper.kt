/*
 * Keeps one mutable NavigationTemplate.Builder and rewrites it from navigation state and alarm
 * events, so buildTemplate returns whatever those updates last wrote. updateNavigationInfo fills
 * the travel estimate and routing steps. updateAlarmInfo puts a message into the navigation info
 * slot and raises a flag that stops routing updates from overwriting it until a clear event
 * arrives. Clearing an alarm, like any state other than navigating or rerouting, swaps in a fresh
 * builder and reinstalls the search action through the setupActionStrips hook, which subclasses
 * supply.
 */
package com.solnoria.auto.map.ui

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.navigation.model.TravelEstimate

import com.solnoria.auto.alarms.CarAlarmManager
import com.solnoria.auto.navigation.CarNavigationBuilderHelper
import com.solnoria.routing.NavigationManager

abstract class BaseMapTemplateHelper(carContext: CarContext) {

    var panMode: Boolean = false
    /**
     * True from an alarm message until a clear or do-nothing event; while true, navigating and
     * rerouting updates leave the navigation info slot alone so the message stays on screen.
     */
    private var showAlarm: Boolean = false
    private val carNavigationBuilderHelper = CarNavigationBuilderHelper(carContext)

    /**
     * Replaced rather than reset when leaving navigation or an alarm, so everything set on the old
     * instance is dropped at once.
     */
    var builder = NavigationTemplate.Builder()

    open fun buildTemplate(): NavigationTemplate {
        return builder.build()
    }

    fun updateNavigationInfo(state: NavigationManager.NavigationState) {
        when (state) {
            is NavigationManager.NavigationState.Navigating -> {
                setupActionStrips(getStopAction())
                val travelProgress = state.travelProgress

                // Arrival time and distance are formatted by the helper, and the estimate also
                // carries the raw remaining seconds.
                val zoneDateTime = carNavigationBuilderHelper.arrivalDate(travelProgress.remainingTime)
                val distance = carNavigationBuilderHelper.unitDistance(travelProgress.remainingDistance)

                val estimateBuilder = TravelEstimate.Builder(distance, zoneDateTime)
                    .setRemainingTimeSeconds(travelProgress.remainingTime.toLong())

                builder.setDestinationTravelEstimate(estimateBuilder.build())

                // The travel estimate above is refreshed even during an alarm; only the step info
                // is held back so the alarm message is not replaced.
                if (showAlarm) {
                    return
                }

                // With no steps there is no current step to show, so the routing info from an
                // earlier update stays on the builder.
                if (state.steps.isEmpty()) {
                    return
                }

                val firstStep = state.steps.first()
                val stepBuilder = carNavigationBuilderHelper.stepBuilder(
                    firstStep,
                    travelProgress.currentStepRemainingDistance
                )
                val stepDistance = carNavigationBuilderHelper.unitDistance(travelProgress.currentStepRemainingDistance)

                val routingInfoBuilder = RoutingInfo.Builder().setCurrentStep(stepBuilder.build(), stepDistance)
                // The next step's distance is the first step's distance plus the current step's
                // remaining distance, e.g. 200 and 50 give 250.
                if (state.steps.size > 1) {
                    routingInfoBuilder.setNextStep(
                        carNavigationBuilderHelper.stepBuilder(
                            state.steps[1],
                            firstStep.distance + travelProgress.currentStepRemainingDistance
                        ).build()
                    )
                }

                builder.setNavigationInfo(routingInfoBuilder.build())
            }

            is NavigationManager.NavigationState.Rerouting -> {
                setupActionStrips(getStopAction())

                if (showAlarm) {
                    return
                }

                builder.setNavigationInfo(
                    RoutingInfo.Builder()
                        .setLoading(true)
                        .build()
                )
            }

            else -> {
                // A fresh builder drops the estimate and routing info left from navigating;
                // showAlarm is not changed here.
                builder = NavigationTemplate.Builder()
                setupActionStrips(getSearchAction())
            }
        }
    }

    /**
     * Hook for subclasses to place the given main action on their action strips; the base does
     * nothing, so without an override the stop and search actions are built but never shown.
     */
    open fun setupActionStrips(mainAction: Action) {
    }

    open fun updateMapActionStrip(mapActions: List<Action>) {
        // do nothing.
    }

    fun updateAlarmInfo(event: CarAlarmManager.MessageEvent) {
        when (event) {
            is CarAlarmManager.MessageEvent.Message -> {
                val navInfo = MessageInfo.Builder(event.title)
                    .setText(event.text)
                    .setImage(CarIcon.Builder(event.icon).build())
                    .build()

                builder.setNavigationInfo(navInfo)

                showAlarm = true
            }

            // Acts only while a message is showing, so repeated clear events do not rebuild the
            // template each time.
            CarAlarmManager.MessageEvent.ClearMessage, CarAlarmManager.MessageEvent.DoNothingMessage -> {
                if (showAlarm) {
                    builder = NavigationTemplate.Builder()
                    setupActionStrips(getSearchAction())
                    showAlarm = false
                }
            }
        }
    }

    /**
     * The default search and stop actions are identical app-icon actions with no click listener
     * set here; subclasses override them to tell the two apart.
     */
    open fun getSearchAction(): Action {
        return Action.Builder().setIcon(CarIcon.APP_ICON).build()
    }

    open fun getStopAction(): Action {
        return Action.Builder().setIcon(CarIcon.APP_ICON).build()
    }

}
