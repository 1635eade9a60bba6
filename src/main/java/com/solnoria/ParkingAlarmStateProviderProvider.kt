/*
 * Koin factory that builds the parking widget's alarm state provider.
 */
package com.solnoria

import com.solnoria.ui.parkingwidget.ParkingAlarmStateProvider
import com.solnoria.ui.parkingwidget.ParkingAlarmStateProviderImpl
import com.solnoria.utility.ParkingStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParkingAlarmStateProviderProvider :
    Function2<Scope, ParametersHolder, ParkingAlarmStateProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ParkingAlarmStateProvider {
        // The first four arguments are resolved by constructor type; the fifth is the
        // parkingStateEmitter taken out of the ParkingStateProvider, so the alarm state provider
        // gets that provider's parking state stream.
        return ParkingAlarmStateProviderImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<ParkingStateProvider>().parkingStateEmitter
        )
    }
}
