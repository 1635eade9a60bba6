package com.solnoria

import com.solnoria.map.MapboxLocationProvider
import com.solnoria.routing.NavigationManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapboxLocationProviderDefinition : Lambda<MapboxLocationProvider>(2), Function2<Scope, ParametersHolder, MapboxLocationProvider> {
    override operator fun invoke(single: Scope, parametersHolder: ParametersHolder): MapboxLocationProvider {
        // NavigationManager comes from serviceScope, not this scope; the car map controller reads
        // the same location observable.
        return MapboxLocationProvider(
            single.serviceScope.get<NavigationManager>().locationObservable
        )
    }
}
