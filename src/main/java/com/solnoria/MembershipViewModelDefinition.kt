package com.solnoria

import com.solnoria.ui.usermanagment.MembershipViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shares the scope's UserViewModel, use case and billing manager instances rather than creating
 * its own.
 */
internal object MembershipViewModelDefinition : (Scope, ParametersHolder) -> MembershipViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = MembershipViewModel(
        logger = scope.get(),
        userViewModel = scope.get(),
        refreshUserFeatureInfoUseCase = scope.get(),
        billingManager = scope.get()
    )
}
