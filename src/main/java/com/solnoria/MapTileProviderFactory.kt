/*
 * Answers MapTileProvider requests with the scope's ServerCommunicationManager instead of building
 * a new provider object.
 */
package com.solnoria

import com.solnoria.communication.MapTileProvider
import com.solnoria.communication.ServerCommunicationManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapTileProviderFactory : Function2<Scope, ParametersHolder, MapTileProvider> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): MapTileProvider {
		// The explicit type argument is required; without it, get would be inferred from the
		// return type and request MapTileProvider instead.
		return scope.get<ServerCommunicationManager>()
	}
}
