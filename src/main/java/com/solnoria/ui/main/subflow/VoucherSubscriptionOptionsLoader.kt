/*
 * Loads subscription options for a voucher code and maps the use-case result to
 * SubscriptionOptionData, turning both Failure and Timeout into Error.
 */
package com.solnoria.ui.main.subflow

import com.solnoria.subscription.UsecaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class VoucherSubscriptionOptionsLoader(
    private val model: SubFlowViewModel,
    private val voucherCode: String
) {
    suspend operator fun CoroutineScope.invoke(): SubFlowViewModel.SubscriptionOptionData {
        // The delay runs in a coroutine launched on the receiver scope, so this call does not wait
        // for it and returns as soon as the use case answers.
        launch { delay(850L) }
        return when (
            val result = model.getSubscriptionOptionsUseCase.invoke(
                true,
                voucherCode
            )
        ) {
            is UsecaseResult.Success -> SubFlowViewModel.SubscriptionOptionData.Ready(result.value)
            is UsecaseResult.Failure,
            is UsecaseResult.Timeout -> SubFlowViewModel.SubscriptionOptionData.Error
        }
    }
}
