/*
 * Constructs MapTileUpdater from four scope-resolved dependencies, matched to constructor
 * parameters only by position and inferred type.
 */
package com.solnoria


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapTileUpdaterFactory : Function2<Scope, ParametersHolder, MapTileUpdater> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): MapTileUpdater {
		return MapTileUpdater(scope.get(), scope.get(), scope.get(), scope.get())
	}
}
