package com.solnoria

import com.solnoria.location.LocationManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationManagerDefinition : (Scope, ParametersHolder) -> LocationManager {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ) = LocationManager(
        context = scope.get(),
        logger = scope.get(),
        pref = scope.get()
    )
}
