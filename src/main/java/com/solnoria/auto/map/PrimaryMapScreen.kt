/*
 * Abstract car map screen that always uses a NavigationTemplate and wires map events into the UI
 * through two callback objects. The screen callback handles user interaction, alarm messages and
 * navigation state. Each of its handlers first pushes the new data into mapTemplateHelper and then
 * calls invalidate(), so the rebuilt template shows the current state. The camera callback turns
 * navigation and point-of-interest events into camera and route-line changes on mapController.
 * Both callbacks use safe calls throughout, so every handler does nothing to the map or helper
 * while mapController, its cameraManager or mapTemplateHelper is null.
 */
package com.solnoria.auto.map

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import com.solnoria.auto.alarms.CarAlarmManager
import com.solnoria.auto.alarms.CarAlarmNotifier
import com.solnoria.auto.map.camera.CameraCallback
import com.solnoria.auto.map.ui.BaseMapTemplateHelper
import com.solnoria.auto.map.utils.ScreenInvalidationCallback
import com.solnoria.auto.navigation.NavigationViewModel
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.map.camera.HeadingMode
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.models.RouteDisplaySettings
import com.solnoria.ui.AlarmScreens
import org.koin.core.component.inject

/**
 * Extends [BaseMapScreen] with integrated navigation state tracking and alarm monitoring.
 *
 * Subclasses provide [mapTemplateHelper] and may override [createMapActions] to configure UI.
 */
abstract class PrimaryMapScreen(carContext: CarContext) : BaseMapScreen(carContext) {
    /**
     * Helper for building template UI elements (action strips, alarm screens, etc.).
     */
    abstract val mapTemplateHelper: BaseMapTemplateHelper?

    var navViewModel: NavigationViewModel? = null
    /**
     * Both properties are public and mutable and start as null; nothing in this class assigns
     * them.
     */
    var carAlarmNotifier: CarAlarmNotifier? = null

    /**
     * Lazy-initialized alarm screen manager, resolved from the Koin scope.
     */
    val alarmScreens: AlarmScreens by inject()

    /**
     * Creates map action buttons for the action strip.
     *
     * @param includeFollowMode whether the follow-mode action should be included
     * @return list of actions to display
     */
    open fun createMapActions(includeFollowMode: Boolean): List<Action> {
        // With this default the action strip has no buttons; a subclass must override it to supply
        // any.
        return emptyList()
    }

    public override fun getTemplate(): Class<out Template> {
        return NavigationTemplate::class.java
    }

    /**
     * Callback for screen invalidation events.
     */
    val screenInvalidationCallback = object : ScreenInvalidationCallback {
        // If showAutoFollow is true, follow-location tracking is switched off and the strip is
        // rebuilt with the follow-mode action, so the user can re-enable tracking; if false, only
        // the strip is rebuilt.
        override fun onScreenInteraction(showAutoFollow: Boolean) {
            if (showAutoFollow) {
                mapController?.cameraManager?.setCameraModeFollowLocationEnabled(false)
            }
            mapTemplateHelper?.updateMapActionStrip(createMapActions(showAutoFollow))
            // The helper is updated before invalidate() so the next template build reads the new
            // action strip.
            invalidate()
        }

        override fun onAlarmUpdate(messageEvent: CarAlarmManager.MessageEvent) {
            mapTemplateHelper?.updateAlarmInfo(messageEvent)
            invalidate()
        }

        override fun onNavigationUpdate(navigationState: NavigationManager.NavigationState) {
            mapTemplateHelper?.updateNavigationInfo(navigationState)
            // Any state other than NotNavigating, including states not listed here, sets
            // isNavigating to true.
            isNavigating = navigationState !is NavigationManager.NavigationState.NotNavigating
            invalidate()
        }
    }

    val cameraCallback = object : CameraCallback {
        override fun updateZoomLevelForSpeed() {
            mapController?.cameraManager?.setClusterDisplayZoomLevelForSpeed()
        }

        override fun updateCameraAndRouteForNotNavigating() {
            // Routes are cleared before the camera leaves navigating mode, so no stale route line
            // stays on the free-moving map.
            mapController?.clearRoutes()
            mapController?.cameraManager?.setCameraModeNavigating(false)
        }

        override fun updateZoomLevelForPoi(poi: Poi) {
            mapController?.cameraManager?.enableAutoZoomForPoi(poi.coordinate)
        }

        override fun updateCameraAndRouteForNavigating(
            suggestedZoom: Double,
            routeDisplaySettings: RouteDisplaySettings
        ) {
            // Navigating mode is enabled before the suggested zoom is set, and the routes are
            // drawn last.
            mapController?.cameraManager?.setCameraModeNavigating(true)
            mapController?.cameraManager?.setSuggestedZoom(suggestedZoom)
            mapController?.displayRoutes(routeDisplaySettings)
        }
    }
    /**
     * This undoes the follow-location disable done in onScreenInteraction and also locks the
     * heading to compass bearing.
     */
    fun setStandardCameraOptions() {
        mapController?.cameraManager?.headingMode = HeadingMode.CompassBound
        mapController?.cameraManager?.setCameraModeFollowLocationEnabled(true)
    }
}
