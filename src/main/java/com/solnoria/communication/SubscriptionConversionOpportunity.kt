/*
 * Pairs postponed billing start information with a tier. The internal fromDto factory builds it
 * from the generated gRPC opportunity message, handing the message's conversionInformation and
 * tier to the nested types' own fromDto functions.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionConversionOpportunity as DtoSubscriptionConversionOpportunity

class SubscriptionConversionOpportunity(
  private val subscriptionConversionInfo: PostponedBillingStartInformation,
  val tier: Tier,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubscriptionConversionOpportunity) return false

    // The private conversion info still counts for equality and hashing, so two opportunities with
    // the same tier but different info are unequal.
    if (subscriptionConversionInfo != other.subscriptionConversionInfo) return false
    if (tier != other.tier) return false

    return true
  }

  override fun hashCode(): Int {
    var result = subscriptionConversionInfo.hashCode()
    result = 31 * result + tier.hashCode()
    return result
  }

  override fun toString(): String {
    return "SubscriptionConversionOpportunity(subscriptionConversionInfo=$subscriptionConversionInfo, tier=$tier)"
  }

  companion object {
    internal fun fromDto(dto: DtoSubscriptionConversionOpportunity): SubscriptionConversionOpportunity {
      return SubscriptionConversionOpportunity(
        subscriptionConversionInfo = PostponedBillingStartInformation.fromDto(dto.conversionInformation),
        tier = Tier.fromDto(dto.tier),
      )
    }
  }
}
