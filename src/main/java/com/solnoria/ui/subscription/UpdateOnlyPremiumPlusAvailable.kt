package com.solnoria.ui.subscription

import com.solnoria.communication.Tier
import com.solnoria.ui.main.subflow.SubFlowViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Recomputes whether only `PREMIUM_PLUS` is offered for the activation, based on loaded
 * subscription options. Skipped after navigation has been initiated and left unchanged
 * while the options aren't ready.
 */
internal fun updateOnlyPremiumPlusAvailable(
    hasNavigated: MutableState<Boolean?>,
    subscriptionOptionsData: State<SubFlowViewModel.SubscriptionOptionData?>,
    onlyPremiumPlusAvailable: MutableState<Boolean?>,
) {
    if (hasNavigated.value == true) return

    // Returns without touching the flag while options are not Ready, so the previous value stays.
    val options = subscriptionOptionsData.value.let { optionData ->
        optionData as? SubFlowViewModel.SubscriptionOptionData.Ready
    }?.value ?: return

    // `all` is true for an empty list, so the emptiness check keeps "no options" from counting as
    // Premium Plus only.
    val isOnlyPremiumPlus = options.isNotEmpty() && options.all {
        it.tier == Tier.PREMIUM_PLUS
    }
    onlyPremiumPlusAvailable.value = isOnlyPremiumPlus
}
