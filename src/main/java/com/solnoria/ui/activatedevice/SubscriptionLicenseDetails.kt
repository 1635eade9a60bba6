/*
 * Groups a subscription's tier, plan name, payment schedule, renewal instant and licence list as
 * one value.
 */
package com.solnoria.ui.activatedevice

import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.Tier
import java.time.Instant

data class SubscriptionLicenseDetails(
    val subscriptionTier: Tier,
    val subscriptionPlanName: String,
    val subscriptionPaymentInterval: PaymentSchedule,
    val subscriptionRenewalDate: Instant,
    val licences: List<License>
)
