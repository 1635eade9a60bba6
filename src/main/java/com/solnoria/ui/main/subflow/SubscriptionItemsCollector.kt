/*
 * Maps each upstream DataResult of subscription ownerships to a view state and emits exactly one
 * output per input to the downstream sink. Loading and Failure map directly to LoadingData and
 * Error. A Success list is converted item by item and split into two lists by subscription state,
 * keeping the ownership order within each list.
 */
package com.solnoria.ui.main.subflow

import com.solnoria.communication.SubscriptionOwnership
import com.solnoria.communication.SubscriptionState
import unnamed.ValueSink

private class SubscriptionItemsCollector(
    private val downstream: ValueSink
) : ValueSink {
    override suspend fun emit(value: Any?) {
        // The value must be a DataResult or this cast throws; the Success payload is then assumed,
        // without a check, to be a list of SubscriptionOwnership.
        downstream.emit(
            when (val result = value as SubFlowViewModel.DataResult<*>) {
                is SubFlowViewModel.DataResult.Loading -> SubFlowViewModel.ViewState.LoadingData
                is SubFlowViewModel.DataResult.Failure -> SubFlowViewModel.ViewState.Error
                is SubFlowViewModel.DataResult.Success -> {
                    // Both lists start empty, so an empty ownership list still yields Ready with
                    // two empty lists.
                    val subscriptions = mutableListOf<SubFlowViewModel.SubscriptionItem>()
                    val onHoldOrExpired = mutableListOf<SubFlowViewModel.SubscriptionItem>()
                    (result.value as List<SubscriptionOwnership>).forEach { ownership ->
                        val item = SubFlowViewModel.SubscriptionItem(
                            subscriptionId = ownership.subscriptionId,
                            paymentSchedule = ownership.paymentSchedule,
                            dateOfNextPayment = ownership.nextPaymentDueDate.toString(),
                            tier = ownership.tier,
                            subscriptionPlanName = ownership.subscriptionPlanName,
                            licenses = ownership.licenses,
                            activatedDevices = ownership.activatedDevices.map { device ->
                                SubFlowViewModel.ActivatedDevice(
                                    device.modelIdentifier.toString(),
                                    device.modelIdentifier.toString(),
                                    device.serialNumber
                                )
                            }
                        )
                        // A CANCELLED ownership lands in activeSubscriptions together with ACTIVE
                        // and IN_GRACE_PERIOD ones; any state not listed here is left out of both
                        // lists.
                        when (ownership.state) {
                            SubscriptionState.ACTIVE,
                            SubscriptionState.IN_GRACE_PERIOD,
                            SubscriptionState.CANCELLED -> {
                                subscriptions.add(item)
                            }
                            // Expired and on-hold ownerships go to the second list, which is
                            // passed on as cancelledSubscriptions.
                            SubscriptionState.EXPIRED,
                            SubscriptionState.ON_HOLD -> {
                                onHoldOrExpired.add(item)
                            }
                            else -> Unit
                        }
                    }
                    SubFlowViewModel.ViewState.Ready(
                        SubFlowViewModel.SubscriptionData(
                            activeSubscriptions = subscriptions,
                            cancelledSubscriptions = onHoldOrExpired
                        )
                    )
                }
            }
        )
    }
}
