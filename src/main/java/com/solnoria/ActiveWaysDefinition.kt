package com.solnoria

import com.solnoria.location.LocationManager
import com.solnoria.poi_detector.map.ActiveWays

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ActiveWaysDefinition : (Scope, DefinitionParameters) -> ActiveWays {

    /**
     * Takes only LocationManager's observable, but LocationManager must still be registered.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters) = ActiveWays(
        locationSource = scope.get<LocationManager>().locationObservable,
        mapTileManager = scope.get(),
        logger = scope.get()
    )
}
