/*
 * Reduces three loading results for the buy-subscription screen into one view state that carries
 * no data.
 */
package com.solnoria.ui.main.subflow

import com.solnoria.communication.SubscriptionOwnership
import com.solnoria.communication.callable_grpc.SubscriptionFirstOfferResult

private class BuySubscriptionViewStateCombiner {
    suspend operator fun invoke(
        subscriptionResult: SubFlowViewModel.DataResult<List<SubscriptionOwnership>>,
        subscriptionOptions: SubFlowViewModel.SubscriptionOptionData,
        eligibleConversion: SubFlowViewModel.DataResult<SubscriptionFirstOfferResult>
    ): SubFlowViewModel.ViewState<Unit> {
        // Loading takes priority over failure: if any input is still loading, the state is
        // LoadingData even when another input has already failed.
        if (subscriptionResult is SubFlowViewModel.DataResult.Loading ||
            subscriptionOptions is SubFlowViewModel.SubscriptionOptionData.Loading ||
            eligibleConversion is SubFlowViewModel.DataResult.Loading
        ) {
            return SubFlowViewModel.ViewState.LoadingData
        }
        // Only the ownership list and the options can produce Error; a Failure in
        // eligibleConversion falls through to Ready.
        if (subscriptionResult is SubFlowViewModel.DataResult.Failure ||
            subscriptionOptions is SubFlowViewModel.SubscriptionOptionData.Error
        ) {
            return SubFlowViewModel.ViewState.Error
        }
        return SubFlowViewModel.ViewState.Ready(Unit)
    }
}
