/*
 * Holds the map state shared by car map screens: an optional map controller, screen layout and
 * size settings, and a hook that subclasses override when the controller becomes ready.
 */
package com.solnoria.auto.map

import androidx.car.app.CarContext
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.auto.screen.utils.CarBaseMapScreenManager
import com.solnoria.map.MapController

abstract class BaseMapScreen(carContext: CarContext, open var isNavigating: Boolean = false) : BaseScreen(carContext) {
    var mapController: MapController? = null
    var fixedScreenHeight = 0
    var useNewVisibleArea: Boolean? = null
    var screenLayout = CarBaseMapScreenManager.ScreenLayout.UNKNOWN
    var isSmallestScreen = false

    /**
     * The default hook logs and registers an empty map-loaded callback. A null mapController skips
     * the registration.
     */
    open fun mapControllerReady() {
        logger.information("BaseMapScreen", "mapControllerReady")
        mapController?.mapLoadedCallback { }
    }
}
