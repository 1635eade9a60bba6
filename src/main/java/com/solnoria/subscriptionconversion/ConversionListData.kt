/*
 * Holds two immutable value types nested in one object, with no logic beyond what data classes
 * supply. ConversionListItem pairs postponed-billing information with a
 * SubscriptionConversionItem, not with the SubscriptionItem declared beside it.
 */
package com.solnoria.subscriptionconversion

import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.Tier

object ConversionListData {
    data class SubscriptionItem(
        val tier: Tier,
        val subscriptionPlanName: String,
        val creationDate: String,
        val paymentSchedule: PaymentSchedule,
        val licenses: Int
    )

    data class ConversionListItem(
        val postponedBillingStartInformation: PostponedBillingStartInformation,
        val subscriptionItem: SubscriptionConversionItem
    )
}
