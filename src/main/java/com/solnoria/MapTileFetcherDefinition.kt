package com.solnoria

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Its only dependency is the communication instance from the scope.
 */
internal object MapTileFetcherDefinition : (Scope, DefinitionParameters) -> MapTileFetcher {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = MapTileFetcher(
        communication = scope.get()
    )
}
