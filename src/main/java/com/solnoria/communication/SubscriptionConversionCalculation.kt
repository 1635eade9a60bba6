/*
 * Holds a source subscription id, a target subscription id and postponed billing start
 * information. The internal fromDto factory builds it from the generated gRPC message and passes
 * the nested message to PostponedBillingStartInformation.fromDto. Equality, hashing and toString
 * are written by hand over all three fields, so two instances are equal exactly when every field
 * matches.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionConversionCalculation as DtoSubscriptionConversionCalculation

class SubscriptionConversionCalculation(
  val fromSubscriptionId: String,
  val toSubscriptionId: String,
  val postponedBillingStartInformation: PostponedBillingStartInformation,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubscriptionConversionCalculation) return false

    if (fromSubscriptionId != other.fromSubscriptionId) return false
    if (toSubscriptionId != other.toSubscriptionId) return false
    if (postponedBillingStartInformation != other.postponedBillingStartInformation) return false

    return true
  }

  /**
   * Combines the field hashes in declaration order with the multiplier 31, so objects that equals
   * treats as equal always hash alike; for example, field hashes 1, 2 and 3 give (31*1+2)*31+3 =
   * 1026.
   */
  override fun hashCode(): Int {
    var result = fromSubscriptionId.hashCode()
    result = 31 * result + toSubscriptionId.hashCode()
    result = 31 * result + postponedBillingStartInformation.hashCode()
    return result
  }

  override fun toString(): String {
    return "SubscriptionConversionCalculation(fromSubscriptionId=$fromSubscriptionId, toSubscriptionId=$toSubscriptionId, postponedBillingStartInformation=$postponedBillingStartInformation)"
  }

  companion object {
    internal fun fromDto(dto: DtoSubscriptionConversionCalculation): SubscriptionConversionCalculation {
      return SubscriptionConversionCalculation(
        fromSubscriptionId = dto.fromSubscriptionId,
        toSubscriptionId = dto.toSubscriptionId,
        postponedBillingStartInformation = PostponedBillingStartInformation.fromDto(dto.postponedBillingStartInformation),
      )
    }
  }
}
