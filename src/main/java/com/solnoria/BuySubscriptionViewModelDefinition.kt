package com.solnoria

import com.solnoria.ui.main.BuySubscriptionViewModel
import com.solnoria.utility.DeepLinkHandler

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuySubscriptionViewModelDefinition : (Scope, DefinitionParameters) -> BuySubscriptionViewModel {
    override fun invoke(scope: Scope, parameter: DefinitionParameters) = BuySubscriptionViewModel(
        logger = scope.get(),
        billingManager = scope.get(),
        refreshUserFeatureInfoUseCase = scope.get(),
        purchaseSuccessfulEmitter = scope.get<DeepLinkHandler>().purchaseSuccessfulEmitter,
        userViewModel = scope.get()
    )
}
