package com.solnoria

import com.solnoria.bluetooth.SolnoriaManager

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TripManagerDefinition : Function2<Scope, ParametersHolder, TripManager> {
    /**
     * TripManager receives only SolnoriaManager's connection-state subject, yet resolving TripManager
     * still forces SolnoriaManager to be resolved.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TripManager =
        TripManager(
            logger = scope.get(),
            serverCommunicationManager = scope.get(),
            locationManager = scope.get(),
            solnoriaConnectionStateObservable = scope.get<SolnoriaManager>().solnoriaPeripheralConnectionBehaviourSubject,
            preferences = scope.get(),
            vehicleDeviceValidationManager = scope.get(),
        )
}
