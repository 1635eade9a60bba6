/*
 * Holds one subscription's display data as an immutable value: its billing dates, payment details,
 * permission flags, activated devices, license count, tier and optional warning.
 */
package com.solnoria.ui.subscription

import com.solnoria.communication.PaymentMethod
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.Tier

/**
 * As a data class, equality and copy() cover every property. Dates are kept as unparsed strings,
 * and only price, paymentMethodIdentifier, warning and conversionCalculationInfo may be null.
 */
data class SubscriptionItem(
    val subId: String,
    val period: PaymentSchedule,
    val expirationDate: String,
    val nextBillingDate: String,
    val signupDate: String,
    val price: String?,
    val paymentMethod: PaymentMethod,
    val paymentMethodIdentifier: String?,
    val paymentMethodExpirationDate: String,
    val mayChangePaymentMethod: Boolean,
    val mayBeCancelled: Boolean,
    val mayChangeSubscription: Boolean,
    val activatedDevices: List<UiActivatedDevice>,
    val licenses: Int,
    val warning: Warning?,
    val canCancelAsSoonAsPossible: Boolean,
    val canCancelAtNextBilling: Boolean,
    val inBindingPeriod: Boolean,
    val isRecurringSubscription: Boolean,
    val hasSubscriptionBeenRenewed: Boolean,
    val tier: Tier,
    val subscriptionPlanName: String,
    val canBeConverted: Boolean,
    val conversionCalculationInfo: PostponedBillingStartInformation?
)
