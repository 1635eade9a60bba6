/*
 * Koin factory that assembles a ParkedLocation from two scope dependencies and two streams.
 */
package com.solnoria

import com.solnoria.ext.serviceScope
import com.solnoria.location.LocationManager
import com.solnoria.location.ParkedLocation
import com.solnoria.utility.ParkingStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParkedLocationProvider : Function2<Scope, ParametersHolder, ParkedLocation> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ParkedLocation {
        // The location manager comes from serviceScope and only its unfilteredLocation stream is
        // passed; the parking state stream comes from the ParkingStateProvider in the caller's
        // scope.
        return ParkedLocation(scope.get(), scope.serviceScope.get<LocationManager>().unfilteredLocation,
            scope.get<ParkingStateProvider>().parkingStateEmitter, scope.get())
    }
}
