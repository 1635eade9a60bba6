/*
 * Koin definition that wraps the fastLocationObservable of the LocationManager found in
 * serviceScope in a MapboxLocationProvider. serviceScope must already define a LocationManager
 * when this runs, or resolution throws.
 */
package com.solnoria

import com.solnoria.ext.serviceScope
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.location.LocationManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapboxLocationProviderDefinition : Lambda<MapboxLocationProvider>(2), Function2<Scope, ParametersHolder, MapboxLocationProvider> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): MapboxLocationProvider {
        // LocationManager comes from serviceScope, not this scope.
        return MapboxLocationProvider(
            scope.serviceScope.get<LocationManager>().fastLocationObservable
        )
    }
}
