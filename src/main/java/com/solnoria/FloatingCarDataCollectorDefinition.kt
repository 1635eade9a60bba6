package com.solnoria

import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.location.FloatingCarData
import com.solnoria.location.FloatingCarDataCollector
import com.solnoria.location.LocationManager
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The shared Logger goes to both FloatingCarData and the collector. LocationManager, TripManager,
 * SolnoriaManager and CurrentAppConfiguration must be registered in a loaded module, or creation
 * fails. Peripheral updates are delivered on the Android main thread.
 */
internal val FloatingCarDataCollectorDefinition: (Scope, ParametersHolder) ->
FloatingCarDataCollector =
  { scope, _ ->
    val theLogger = scope.get<Logger>()
    val unfilteredObservedLocation =
      scope.get<LocationManager>().unfilteredLocation
    val appConfiguration =
      scope.get<CurrentAppConfiguration>().appConfiguration
    val floatingCarConfiguration = appConfiguration.map(FloatingCarDataSelector)
    val tripStatusEmitter =
      scope.get<TripManager>().tripStatusEmitter
    val solnoriaPeripheralInformation =
      scope.get<SolnoriaManager>()
        .solnoriaPeripheralConnectionBehaviourSubject
        .map(SolnoriaPeripheralInformationSelector)
        .observeOn(AndroidSchedulers.mainThread())
    val floatingCarData = FloatingCarData(
      theLogger, unfilteredObservedLocation,
      floatingCarConfiguration, tripStatusEmitter, solnoriaPeripheralInformation,
    )
    FloatingCarDataCollector(floatingCarData, scope.get<Logger>())
  }
