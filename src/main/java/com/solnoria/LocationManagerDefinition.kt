package com.solnoria

import com.solnoria.location.LocationManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationManagerDefinition : (Scope, DefinitionParameters) -> LocationManager {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = LocationManager(
        context = scope.get(),
        logger = scope.get(),
        pref = scope.get()
    )
}
