package com.solnoria

import com.solnoria.routing.viewmodels.RoutingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs a registered navigation manager; definition parameters are ignored.
 */
internal object RoutingViewModelDefinition : (Scope, ParametersHolder) -> RoutingViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = RoutingViewModel(
        navigationManager = scope.get()
    )
}
