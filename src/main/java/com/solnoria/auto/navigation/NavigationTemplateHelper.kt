/*
 * Builds a Car App Library navigation template from the view model's screen state. Each
 * showScreenState call starts a fresh builder and fills it in a fixed order. An alarm message
 * comes first, then map padding for the alert state, then action strips and the trip estimate,
 * routing step or loading info for the navigation state. buildTemplate turns whatever the current
 * builder holds into a template, so it reflects the most recent showScreenState call, or only the
 * initial search strip if none has run yet.
 */
package com.solnoria.auto.navigation

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.navigation.model.TravelEstimate
import com.solnoria.auto.CarDisplayInfo
import com.solnoria.auto.alerts.AlertManager
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.logging.Logger
import com.solnoria.map.alarm.CarAlarmManager
import com.solnoria.routing.NavigationManager
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha

/**
 * Helper class that simplifies the creation of a NavigationTemplate
 */
class NavigationTemplateHelper(
    carContext: CarContext,
    private val searchAction: Action,
    private val stopAction: Action,
    private val reportAction: Action,
    private val carInfoAction: Action,
    private val mapActions: Map<NavigationScreen.MapActionType, Action>,
    private val preferences: Preferences,
    private val logger: Logger,
) {

    /**
     * Updated by the pan mode listener that every setupActionStrips call registers, so it tracks
     * the host's latest pan mode report for the current builder.
     */
    var panMode: Boolean = false
    private val carAppModelsHelper = CarAppModelsHelper(carContext)
    /**
     * Replaced on each showScreenState, so nothing set on an earlier builder carries over into the
     * next template.
     */
    private var builder = NavigationTemplate.Builder()

    init {
        builder = NavigationTemplate.Builder()
        // Start with the search action in the action strip
        setupActionStrips(searchAction, false)
    }

    /**
     * Builds the navigation template from the current builder
     */
    fun buildTemplate(): NavigationTemplate = builder.build()

    /**
     * Must run on every new builder, because the action strips and the pan mode listener live on
     * the builder and are lost when it is replaced.
     */
    private fun setupActionStrips(mainAction: Action, hasUserPanned: Boolean) {
        addMapActionsToMapActionStrip(hasUserPanned)

        // The alpha flag adds carInfoAction between the main action and the report action, giving
        // three actions instead of two.
        if (isAlpha) {
            builder.setActionStrip(
                ActionStrip.Builder()
                    .addAction(mainAction)
                    .addAction(carInfoAction)
                    .addAction(reportAction)
                    .build()
            )
        } else {
            builder.setActionStrip(
                ActionStrip.Builder()
                    .addAction(mainAction)
                    .addAction(reportAction)
                    .build()
            )
        }

        builder.setPanModeListener { isInPanMode ->
            panMode = isInPanMode
        }
    }

    /**
     * Builds the map strip by filtering mapActions for the current pan state. With an empty map no
     * map strip is set at all.
     */
    private fun addMapActionsToMapActionStrip(hasUserPanned: Boolean) {
        if (!mapActions.isNullOrEmpty()) {
            val mapActionStripBuilder = ActionStrip.Builder()
            mapActions.entries.forEach { (key, action) ->

                // hide FOLLOW_MODE when the user has not moved the map view
                if (!hasUserPanned && key == NavigationScreen.MapActionType.FOLLOW_MODE
                    // hide RESET_ZOOM when user has moved the map view or default value
                    || key == NavigationScreen.MapActionType.RESET_ZOOM
                    && (hasUserPanned || preferences.androidAutoPersonalZoom == 16.0f)
                ) {
                    // Skips only this entry; the remaining map actions are still added.
                    return@forEach
                } else {
                    mapActionStripBuilder.addAction(action)
                }
            }
            // If every entry was filtered out, an empty strip is still set.
            builder.setMapActionStrip(mapActionStripBuilder.build())
        }
    }

    /**
     * Processes the [ScreenState] and outputs the data as a navigation template
     */
    fun showScreenState(
        screenState: NavigationViewModel.ScreenState,
        hasUserPanned: Boolean,
        carMapController: CarMapController?
    ) {
        // Starts from a blank builder so that navigation info, estimate and strips from the
        // previous state do not leak into this one.
        builder = NavigationTemplate.Builder()
        // isMessage records whether message info now occupies the navigation info slot. Later
        // branches check it so routing info does not overwrite the message.
        val isMessage = when (screenState.alarm) {
            is CarAlarmManager.MessageEvent.Message -> {
                builder.setNavigationInfo(
                    MessageInfo.Builder(screenState.alarm.title).setText(screenState.alarm.text)
                        .setImage(
                            CarIcon.Builder(screenState.alarm.icon).build()
                        ).build()
                )
                true
            }

            // The builder was just reset, so clearing simply means no message info is set.
            CarAlarmManager.MessageEvent.ClearMessage -> false
        }

        // Show alert info events
        when (screenState.alertState) {
            AlertManager.AlertState.BUILT -> {
                logger.debug(TAG, "AlertState -> isBuilt")
            }

            AlertManager.AlertState.TIMED_OUT -> {
                logger.debug(TAG, "AlertState -> IsTimedOut")
                // Map padding is only adjusted while not navigating. Timing out restores the
                // default padding.
                if (screenState.navigationState is NavigationManager.NavigationState.NotNavigating) carMapController?.getMapController {
                    it.cameraManager.setMapPadding(
                        CarDisplayInfo.defaultPadding
                    )
                }
            }

            AlertManager.AlertState.VISIBLE -> {
                logger.debug(TAG, "AlertState -> IsVisible")
                // A visible alert switches to the confirm box padding so the map content is not
                // hidden behind it.
                if (screenState.navigationState is NavigationManager.NavigationState.NotNavigating) carMapController?.getMapController {
                    it.cameraManager?.setMapPadding(
                        CarDisplayInfo.confirmBoxCurrentPadding
                    )
                }
            }

            AlertManager.AlertState.NONE -> {
                logger.debug(TAG, "AlertState -> NONE")
                if (screenState.navigationState is NavigationManager.NavigationState.NotNavigating) carMapController?.getMapController {
                    it.cameraManager.setMapPadding(
                        CarDisplayInfo.defaultPadding
                    )
                }
            }

            // As with BUILT, this state only logs and leaves the padding as it is.
            AlertManager.AlertState.NOT_SUPPORTED -> {
                logger.debug(TAG, "AlertState -> NOT_SUPPORTED")
            }

            else -> {
                logger.debug(TAG, "AlertState -> CONFIRM OR REJECT")
                // Every AlertState not listed above restores the default padding when not
                // navigating.
                if (screenState.navigationState is NavigationManager.NavigationState.NotNavigating) carMapController?.getMapController {
                    it.cameraManager.setMapPadding(
                        CarDisplayInfo.defaultPadding
                    )
                }
            }
        }

        // Each branch calls setupActionStrips: stop while navigating or rerouting, search
        // otherwise.
        when (val state = screenState.navigationState) {
            is NavigationManager.NavigationState.Navigating -> {
                setupActionStrips(stopAction, hasUserPanned)

                val travelProgress = state.travelProgress

                // The arrival time is derived from the remaining time, and both are passed to the
                // travel estimate.
                val arrivalDate = carAppModelsHelper.arrivalDate(travelProgress.remainingTime)
                val remainingDistance =
                    carAppModelsHelper.unitDistance(travelProgress.remainingDistance)

                val estimate =
                    TravelEstimate.Builder(remainingDistance, arrivalDate)
                        .setRemainingTimeSeconds(travelProgress.remainingTime.toLong())
                        .build()

                builder.setDestinationTravelEstimate(estimate)

                // Do NOT show the step information while
                // displaying generic messages
                if (!isMessage && state.steps.isNotEmpty()) {
                    val firstStep = state.steps.first()

                    val stepBuilder = carAppModelsHelper.stepBuilder(
                        firstStep, travelProgress.currentStepRemainingDistance
                    )

                    // The current step's remaining distance is used twice. It is converted for
                    // display, and passed raw to stepBuilder.
                    val currentStepRemainingDistance = carAppModelsHelper.unitDistance(
                        travelProgress.currentStepRemainingDistance
                    )

                    val routingInfoBuilder = RoutingInfo.Builder().setCurrentStep(
                        stepBuilder.build(),
                        currentStepRemainingDistance
                    )

                    if (state.steps.size > 1) {
                        // Don't show the 'and then' annotation to user
                        // if we don't have anything to show for it
                        val nextStep = state.steps[1]
                        // The distance handed to stepBuilder for the next step is the current
                        // step's remaining distance plus firstStep.distance. For example, 120 plus
                        // 300 gives 420.
                        routingInfoBuilder.setNextStep(
                            carAppModelsHelper.stepBuilder(
                                nextStep,
                                travelProgress.currentStepRemainingDistance + firstStep.distance
                            ).build()
                        )
                    }

                    builder.setNavigationInfo(routingInfoBuilder.build())
                }
            }

            is NavigationManager.NavigationState.Rerouting -> {
                setupActionStrips(stopAction, hasUserPanned)
                // While rerouting, a loading indicator replaces step info, unless a message is
                // already shown.
                if (!isMessage) {
                    builder.setNavigationInfo(
                        RoutingInfo.Builder()
                            .setLoading(true)
                            .build()
                    )
                }
            }

            else -> setupActionStrips(searchAction, hasUserPanned)
        }
    }

    companion object {
        /**
         * Resolves to "SolnoriaAppNavigationTemplateHelper".
         */
        val TAG = "SolnoriaApp" + NavigationTemplateHelper::class.simpleName
    }
}
