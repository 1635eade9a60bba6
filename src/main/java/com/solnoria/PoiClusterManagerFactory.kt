/*
 * Creates a PoiClusterManager for a GoogleMap that the caller must supply as the first Koin
 * parameter, combining it with scope services and two event streams.
 */
package com.solnoria

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.ext.onlyUiPois
import com.solnoria.logging.Logger
import com.solnoria.map.cluster.PoiClusterManager
import com.solnoria.utility.Preferences

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PoiClusterManagerFactory : Function2<Scope, ParametersHolder, PoiClusterManager> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): PoiClusterManager {
		// The map is the only value taken from the caller's parameters; everything else comes from
		// the scope.
		val param0: GoogleMap = parameters.component1()
		val param1 = scope.get<Context>()
		val param2 = scope.get<Logger>()
		// Only the POI emissions kept by onlyUiPois reach the cluster manager.
		val param3 = scope.get<TripManager>().getPoiEmitter().onlyUiPois()
		val param4 = scope.get<ServerCommunicationManager>().streamTerminationStatusEventEmitter
		val param5 = scope.get<Preferences>()
		// Constructor order differs from fetch order: the map goes third, after context and
		// logger.
		return PoiClusterManager(param1, param2, param0, param3, param4, param5)
	}
}
