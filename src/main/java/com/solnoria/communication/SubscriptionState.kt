package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionState as SubscriptionStateDto

/**
 * Describes the current state of a subscription.
 */
public enum class SubscriptionState {
    /**
     * The state is undefined.
     */
    UNDEFINED,

    /**
     * The state is either not known yet, or not defined.
     */
    UNKNOWN,

    /**
     * The subscription is not active yet, but soon will be.
     */
    PENDING,

    /**
     * The subscription is currently active.
     */
    ACTIVE,

    /**
     * The subscription has been canceled by the user and is still active until the end of the current duration.
     */
    CANCELLED,

    /**
     * The subscription is currently in a grace period.
     */
    IN_GRACE_PERIOD,

    /**
     * The subscription is currently in a hold period.
     */
    ON_HOLD,

    /**
     * The subscription expired and the user cannot use the subscription anymore.
     */
    EXPIRED;

    public companion object {
        /**
         * The when has no else branch and must cover every generated constant. A constant added to
         * the DTO enum therefore breaks compilation until it is mapped here.
         */
        internal fun fromDto(dto: SubscriptionStateDto): SubscriptionState = when (dto) {
            SubscriptionStateDto.SubscriptionStateUndefined -> SubscriptionState.UNDEFINED
            SubscriptionStateDto.SubscriptionStatePending -> SubscriptionState.PENDING
            SubscriptionStateDto.SubscriptionStateActive -> SubscriptionState.ACTIVE
            SubscriptionStateDto.SubscriptionStateCancelled -> SubscriptionState.CANCELLED
            SubscriptionStateDto.SubscriptionStateOnHold -> SubscriptionState.ON_HOLD
            SubscriptionStateDto.SubscriptionStateInGracePeriod -> SubscriptionState.IN_GRACE_PERIOD
            SubscriptionStateDto.SubscriptionStateExpired -> SubscriptionState.EXPIRED
            // UNRECOGNIZED stands for wire values this build does not know. Mapping it to UNKNOWN
            // keeps newer server states from throwing.
            SubscriptionStateDto.SubscriptionStateUnknown, SubscriptionStateDto.UNRECOGNIZED -> SubscriptionState.UNKNOWN
        }
    }
}
