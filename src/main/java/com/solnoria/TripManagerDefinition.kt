/*
 * Assembles a TripManager for Koin from scope-resolved services plus two streams lifted out of
 * other services. Besides the connected-peripherals subject from SolnoriaManager, the
 * slow-moving-traffic subject is read off the resolved ServerCommunicationManager, which is also
 * passed in whole.
 */
package com.solnoria

import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.communication.ServerCommunicationManager

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both subjects are read once while TripManager is built, so it keeps the subject instances that
 * exist at that moment.
 */
object TripManagerDefinition : Function2<Scope, ParametersHolder, TripManager> {
    /**
     * TripManager receives only SolnoriaManager's connected-peripherals subject, yet resolving TripManager
     * still forces SolnoriaManager to be resolved.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TripManager =
        TripManager(
            logger = scope.get(),
            serverCommunicationManager = scope.get(),
            locationManager = scope.get(),
            connectedPeripherals = scope.get<SolnoriaManager>().connectedPeripheralsHandler.peripheralConnectedOrDisconnectedBehaviorSubject,
            preferences = scope.get(),
            appInstallationDeviceValidationManager = scope.get(),
            slowMovingTrafficCollector = scope.get(),
            slowMovingTrafficSubject = scope.get<ServerCommunicationManager>().slowMovingTrafficSubject,
            errorReporter = scope.get(),
        )
}
