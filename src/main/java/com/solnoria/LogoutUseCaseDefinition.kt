package com.solnoria

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Named arguments tie each resolved dependency to its parameter, whatever the constructor order.
 */
val LogoutUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    LogoutUseCase(
        logger = scope.get(),
        solnoriaManager = scope.get(),
        bluetoothManager = scope.get(),
        preferences = scope.get(),
        newsSyncScheduler = scope.get(),
        newsArticleRepository = scope.get(),
    )
}
