/*
 * Fetches subscription options through the view model's use case, passing the optional voucher
 * code, and turns the use case result into the sub flow's option data.
 */
package com.solnoria.ui.subscription

import com.solnoria.subscription.UsecaseResult
import com.solnoria.ui.main.subflow.SubFlowViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun refreshSubOptionsUpdatedValue(
    scope: CoroutineScope,
    viewModel: SubscriptionOverviewViewModel,
    voucherCode: String?,
): SubFlowViewModel.SubscriptionOptionData =
    scope.launch {
    }.let {
        // A Success result becomes Ready with its value, while Failure and Timeout both become the
        // same Error, so callers cannot tell the two apart.
        when (val updatedValue = viewModel.getSubscriptionOptionsUseCase.invoke(true, voucherCode = voucherCode)) {
            is UsecaseResult.Success -> SubFlowViewModel.SubscriptionOptionData.Ready(updatedValue.value)
            is UsecaseResult.Failure, is UsecaseResult.Timeout -> SubFlowViewModel.SubscriptionOptionData.Error
        }
    }
