package com.solnoria

import com.solnoria.ui.usermanagment.MembershipViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shares the scope's UserViewModel and subscription option repository rather than creating its
 * own.
 */
internal object MembershipViewModelDefinition : (Scope, ParametersHolder) -> MembershipViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = MembershipViewModel(
        logger = scope.get(),
        userViewModel = scope.get(),
        subscriptionOptionsRepository = scope.get()
    )
}
