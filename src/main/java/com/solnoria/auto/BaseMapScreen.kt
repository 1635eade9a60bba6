package com.solnoria.auto

import androidx.car.app.CarContext
import androidx.car.app.Screen
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import org.koin.core.component.KoinComponent

/**
 * Base class for a Screen that includes a map view
 */
abstract class BaseMapScreen(carContext: CarContext, open val carMapController: CarMapController) : Screen(carContext), KoinComponent {

    /**
     * Injected lazily from the service scope on first access, not at construction.
     */
    val logger: Logger by getServiceScope().inject()

}
