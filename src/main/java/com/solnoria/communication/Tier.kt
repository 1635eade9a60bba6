/*
 * Maps the gRPC subscription tier onto an app-facing enum, folding undefined and unrecognized wire
 * values into UNKNOWN.
 */
package com.solnoria.communication

import androidx.annotation.Keep
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionTier

@Keep
public enum class Tier {
    BASIC,
    PREMIUM,
    PREMIUM_PLUS,
    UNKNOWN;

    public companion object {
        /**
         * The when expression covers every protobuf constant with no else branch, so a constant
         * added to the DTO breaks compilation here.
         */
        internal fun fromDto(dto: SubscriptionTier) = when (dto) {
            SubscriptionTier.SubscriptionTierUndefined -> UNKNOWN
            SubscriptionTier.SubscriptionTierPremium -> PREMIUM
            SubscriptionTier.SubscriptionTierPremiumPlus -> PREMIUM_PLUS
            SubscriptionTier.SubscriptionTierBasic -> BASIC
            SubscriptionTier.UNRECOGNIZED -> UNKNOWN
        }
    }
}
