/*
 * Builds an ActiveWays from the Koin scope, giving it only the LocationManager's location stream
 * rather than the manager itself, plus a tile manager and logger.
 */
package com.solnoria

import com.solnoria.location.LocationManager
import com.solnoria.poi_detector.map.ActiveWays

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActiveWaysDefinition : (Scope, ParametersHolder) -> ActiveWays {

    override fun invoke(scope: Scope, parameter: ParametersHolder) = ActiveWays(
        locationObservable = scope.get<LocationManager>().locationObservable,
        tileManager = scope.get(),
        logger = scope.get()
    )
}
