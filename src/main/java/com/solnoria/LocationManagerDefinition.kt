/*
 * Builds the LocationManager from the Koin scope and feeds it a speed stream taken from the car
 * data service.
 */
package com.solnoria

import androidx.car.app.hardware.info.Speed
import com.solnoria.auto.cardata.CarDataService
import com.solnoria.location.LocationManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationManagerDefinition : (Scope, ParametersHolder) -> LocationManager {
    /**
     * ofType keeps only the Speed items from the car info stream and drops every other kind of car
     * data.
     */
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ) = LocationManager(
        context = scope.get(),
        logger = scope.get(),
        preferences = scope.get(),
        alarmScreens = scope.get(),
        speedObservable = scope.get<CarDataService>()
            .carInfoObservable
            .ofType(Speed::class.java),
    )
}
