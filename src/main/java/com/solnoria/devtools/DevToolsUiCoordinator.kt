/*
 * Renders dev tool controls into ComposeViews that the caller passes in. Starting a driving
 * simulation takes the start point from the moving POI or from the last user location, asks the
 * action handler to start the trip, binds a new DebugRouteControlsViewModel to the handler's
 * simulator, registers it as the active trip control and renders it. restoreTripControlsIfNeeded
 * later renders every registered control again. One flag, isMovingPoi, picks between the
 * moving-POI view and the normal trip view throughout. The battery panel renders a slider whose
 * model wraps the given emitter.
 */
package com.solnoria.devtools

import android.location.Location
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.solnoria.design_system.theme.DesignSystemTheme
import io.reactivex.rxjava3.subjects.PublishSubject

internal class DevToolsUiCoordinator {
    /**
     * Renders each trip control the handler still holds. A control with isMovingPoi goes to
     * movingPoiTripControlsView and the others go to tripControlsView; a null view is skipped
     * inside renderTripControls.
     */
    fun restoreTripControlsIfNeeded(
        actionHandler: DevToolsActionHandler,
        tripControlsView: ComposeView?,
        movingPoiTripControlsView: ComposeView?,
        onShareDebugRoute: (String) -> Unit,
        onStop: (Boolean) -> Unit
    ) {
        actionHandler.allActiveTripControls.forEach { tripControl ->
            val controlsView = if (tripControl.isMovingPoi) {
                movingPoiTripControlsView
            } else {
                tripControlsView
            }

            renderTripControls(
                composeView = controlsView,
                controlsViewModel = tripControl.controlsViewModel,
                onShareDebugRoute = onShareDebugRoute,
                onStop = onStop
            )
        }
    }

    /**
     * A null view is ignored. Only visibility changes, so the content set earlier stays in place
     * until the next setContent.
     */
    fun hideControl(composeView: ComposeView?) {
        composeView?.apply {
            visibility = View.GONE
        }
    }

    fun startDrivingSimulation(
        lat: Double,
        lng: Double,
        lastUserLocation: Location?,
        actionHandler: DevToolsActionHandler,
        tripControlsView: ComposeView?,
        movingPoiTripControlsView: ComposeView?,
        onShareDebugRoute: (String) -> Unit,
        onStop: (Boolean) -> Unit
    ) {
        // The moving POI, when present, is both the start point and the flag that routes the
        // route, simulator and view to their moving-POI variants.
        val movingPoi = actionHandler.movingPoi
        val isMovingPoi = movingPoi != null
        val startLocation = if (movingPoi != null) {
            Location("simulation").apply {
                // The POI's y is used as latitude and its x as longitude.
                latitude = movingPoi.y
                longitude = movingPoi.x
            }
        } else {
            // With no moving POI and no known user location there is no start point, so the method
            // returns before starting a simulation or touching any view.
            lastUserLocation ?: return
        }
        // Copying startLocation keeps its provider and other fields; only the coordinates are
        // replaced with the destination.
        val endLocation = Location(startLocation).apply {
            latitude = lat
            longitude = lng
        }

        // simulateEmergencyVehicle is true only for moving-POI routes.
        val debugRoute = DevTools.DebugRoute(
            from = startLocation,
            to = endLocation,
            simulateEmergencyVehicle = isMovingPoi
        )
        actionHandler.startDrivingSimulationToDestination(
            startLocation,
            endLocation,
            isMovingPoi
        )

        // The nullable moving POI is passed on, and the controls model is bound to the simulator
        // the handler returns, together with the same route and flag.
        val simulator = actionHandler.simulatorFor(movingPoi)
        val controlsViewModel = DebugRouteControlsViewModel().apply {
            bind(simulator, debugRoute, isMovingPoi)
        }
        // Registering the model before rendering lets restoreTripControlsIfNeeded render this same
        // model again later.
        actionHandler.setActiveTripControls(controlsViewModel, isMovingPoi)

        renderTripControls(
            composeView = if (isMovingPoi) movingPoiTripControlsView else tripControlsView,
            controlsViewModel = controlsViewModel,
            onShareDebugRoute = onShareDebugRoute,
            onStop = onStop
        )
    }

    /**
     * A new BatteryMockViewModel is created on each call around the given emitter; when the view
     * is null, the model is never shown.
     */
    fun showBatteryControls(composeView: ComposeView?, batteryEmitter: PublishSubject<Int>) {
        val model = BatteryMockViewModel(batteryEmitter)

        composeView?.apply {
            visibility = View.VISIBLE
            setContent {
                showBatteryControlsContent(model = model)
            }
        }
    }

    @Composable
    private fun showBatteryControlsContent(
        model: BatteryMockViewModel
    ) {
        DesignSystemTheme {
            showLowPowerBatteryControl(model = model)
        }
    }

    @Composable
    private fun showLowPowerBatteryControl(model: BatteryMockViewModel) {
        LowPowerModeBatteryControl(model = model)
    }

    private fun renderTripControls(
        composeView: ComposeView?,
        controlsViewModel: DebugRouteControlsViewModel,
        onShareDebugRoute: (String) -> Unit,
        onStop: (Boolean) -> Unit
    ) {
        // Setting the content replaces what the view showed before, so a second render into the
        // same view shows only the newest model.
        composeView?.apply {
            visibility = View.VISIBLE
            setContent {
                renderTripControlsContent(
                    controlsViewModel = controlsViewModel,
                    onShareDebugRoute = onShareDebugRoute,
                    onStop = onStop
                )
            }
        }
    }

    @Composable
    private fun renderTripControlsContent(
        controlsViewModel: DebugRouteControlsViewModel,
        onShareDebugRoute: (String) -> Unit,
        onStop: (Boolean) -> Unit
    ) {
        DesignSystemTheme {
            renderTripControlsBody(
                controlsViewModel = controlsViewModel,
                onShareDebugRoute = onShareDebugRoute,
                onStop = onStop
            )
        }
    }

    @Composable
    private fun renderTripControlsBody(
        controlsViewModel: DebugRouteControlsViewModel,
        onShareDebugRoute: (String) -> Unit,
        onStop: (Boolean) -> Unit
    ) {
        // Collecting the model's state makes the controls recompose on each change of progress,
        // speed or mode.
        val controlsState = controlsViewModel.state.collectAsState()

        // The speed in km/h is passed as alertCount and isMovingPoi as isSirenActive. Dragging
        // sets progress, and the forward and backward clicks raise and lower the speed.
        TripControls(
            horizontalPosition = controlsState.value.progress,
            alertCount = controlsState.value.speedInKmh,
            isSirenActive = controlsState.value.isMovingPoi,
            onHorizontalPositionChange = controlsViewModel::onProgressChange,
            onForwardClick = controlsViewModel::onSpeedIncrease,
            onBackwardClick = controlsViewModel::onSpeedDecrease,
            onShareClick = { shareDebugRoute(controlsViewModel, onShareDebugRoute) },
            onStopClick = { notifyMovingPoiChanged(onStop, controlsState) }
        )
    }

    private fun shareDebugRoute(
        controlsViewModel: DebugRouteControlsViewModel,
        onShareDebugRoute: (String) -> Unit
    ) {
        // When the model builds no URL, nothing is shared.
        controlsViewModel.buildShareUrl()?.let(onShareDebugRoute)
    }

    // Reads the current state when stopping, not the one from the last composition
    private fun notifyMovingPoiChanged(
        onMovingPoiStateChange: (Boolean) -> Unit,
        controlsState: State<DebugRouteControlsState>
    ) {
        onMovingPoiStateChange(controlsState.value.isMovingPoi)
    }
}
