/*
 * Builds a BuySubscriptionViewModel from the Koin scope, resolving each dependency by type. The
 * one exception is the purchase-success emitter, which is read from the DeepLinkHandler, so that
 * handler must be registered too.
 */
package com.solnoria

import com.solnoria.ui.main.BuySubscriptionViewModel
import com.solnoria.utility.DeepLinkHandler

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuySubscriptionViewModelDefinition : (Scope, ParametersHolder) -> BuySubscriptionViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = BuySubscriptionViewModel(
        logger = scope.get(),
        billingManager = scope.get(),
        refreshUserFeatureInfoUseCase = scope.get(),
        purchaseSuccessfulEventEmitter = scope.get<DeepLinkHandler>().purchaseSuccessfulEmitter,
        userViewModel = scope.get()
    )
}
