package com.solnoria

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its only dependency is the tile provider from the scope.
 */
internal object MapTileFetcherDefinition : (Scope, ParametersHolder) -> MapTileFetcher {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ) = MapTileFetcher(
        mapTileProvider = scope.get()
    )
}
