/*
 * Koin factory that wires the parking widget controller from dependencies, four streams (parking
 * state, feature flags and parking alarm time, plus the ticker's ticks) and two view model
 * factories.
 */
package com.solnoria

import com.solnoria.ui.parkingwidget.ParkingAlarmStateProvider
import com.solnoria.ui.parkingwidget.ParkingWidgetController
import com.solnoria.ui.parkingwidget.ParkingWidgetControllerImpl
import com.solnoria.ui.parkingwidget.WidgetButtonUpdateTicker
import com.solnoria.utility.ParkingStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParkingWidgetControllerProvider:
    Function2<Scope, ParametersHolder, ParkingWidgetController> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ParkingWidgetController {
            return ParkingWidgetControllerImpl(scope.get(),
                scope.get(),
                scope.get<ParkingStateProvider>().parkingStateEmitter,
                scope.get<FeatureToggleRouter>().features,
                parkingAlarmStateEmitter = scope.get<ParkingAlarmStateProvider>().parkingAlarmTimeEmitter,
                widgetButtonUpdateTicker = WidgetButtonUpdateTicker(scope.get(),
                    scope.get(parameters = ParkingTickerParametersProvider)),
                parkingViewModelFactory = ParkingViewModelFactory(scope),
                parkingAlarmViewModelFactory = ParkingAlarmViewModelFactory(scope)
            )
        }
    }
