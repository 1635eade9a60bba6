/*
 * Koin factory building PoiManager, which takes two event streams from ServerCommunicationManager
 * and its other collaborators from the scope.
 */
package com.solnoria

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.poi.PoiManager

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The context comes from androidContext() rather than get(), so the scope needs an Android
 * context; ServerCommunicationManager is looked up once for each stream.
 */
val PoiManagerDefinition = { scope: Scope, _: ParametersHolder ->
    PoiManager(
        context = scope.androidContext(),
        logger = scope.get(),
        streamTerminationStatusEvent = scope.get<ServerCommunicationManager>().getStreamTerminationStatusEventEmitter(),
        nearestPoiCalculator = scope.get(),
        checksumEmitter = scope.get<ServerCommunicationManager>().getChecksumEmitter(),
        solnoriaMapMatchAlgorithm = scope.get(),
        featureToggleRouter = scope.get(),
        oppositeSideDetectionHandler = scope.get(),
        activeWays = scope.get()
    )
}
