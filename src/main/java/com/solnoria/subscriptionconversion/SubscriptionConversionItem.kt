/*
 * Holds the data for one subscription row. The empty companion object lets extension functions be
 * declared on SubscriptionConversionItem itself.
 */
package com.solnoria.subscriptionconversion

import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.Tier

data class SubscriptionConversionItem(
  val subId: String,
  val subscriptionPlanName: String,
  val period: PaymentSchedule,
  val signupDate: String,
  val licenses: Int,
  val tier: Tier,
  val canBeConverted: Boolean,
  val conversionCalculationInfo: PostponedBillingStartInformation?
) {
  companion object
}
