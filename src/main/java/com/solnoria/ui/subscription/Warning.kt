/*
 * Subscription warning cases; because the class is sealed, a `when` over Warning can cover every
 * case without an else branch.
 */
package com.solnoria.ui.subscription

sealed class Warning {

    data class PaymentMethodMissing(
        val mayChangePaymentMethod: Boolean
    ) : Warning()

    data class PaymentMethodExpiringSoon(
        val mayChangePaymentMethod: Boolean
    ) : Warning()

    /**
     * expirationDate is a plain String, so no date format is checked here.
     */
    data class SubscriptionCancelled(
        val mayBeUncancelled: Boolean,
        val expirationDate: String
    ) : Warning()

    data class SubscriptionOnHold(
        val mayBeReactivated: Boolean
    ) : Warning()

    data class SubscriptionInGracePeriod(
        val mayChangePaymentMethod: Boolean
    ) : Warning()

    /**
     * This is the only case without fields, so one shared instance serves.
     */
    data object SubscriptionExpired : Warning()
}
