/*
 * Gives callers a local subscription-state enum and converts the generated service enum into it
 * through the internal fromResult.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass

enum class DeviceSubscriptionState {
    UNKNOWN,
    REQUIRES_SUBSCRIPTION,
    HAS_SUBSCRIPTION,
    DOES_NOT_REQUIRE_SUBSCRIPTION,
    WILL_SOON_REQUIRE_SUBSCRIPTION;

    companion object {
        /**
         * The when is an exhaustive expression over the generated enum, so a new generated
         * constant fails compilation until it is mapped here.
         */
        internal fun fromResult(state: FeatureServiceOuterClass.DeviceSubscriptionState) = when(state) {
            // Undefined, Unknown and UNRECOGNIZED (what protobuf yields for wire numbers this
            // client does not know) all collapse into UNKNOWN.
            FeatureServiceOuterClass.DeviceSubscriptionState.DeviceSubscriptionStateUndefined,
            FeatureServiceOuterClass.DeviceSubscriptionState.DeviceSubscriptionStateUnknown,
            FeatureServiceOuterClass.DeviceSubscriptionState.UNRECOGNIZED
            -> UNKNOWN

            FeatureServiceOuterClass.DeviceSubscriptionState.DeviceSubscriptionStateRequiresSubscription
            -> REQUIRES_SUBSCRIPTION

            FeatureServiceOuterClass.DeviceSubscriptionState.DeviceSubscriptionStateHasSubscription
            -> HAS_SUBSCRIPTION

            FeatureServiceOuterClass.DeviceSubscriptionState.DeviceSubscriptionStateDoesNotRequireSubscription
            -> DOES_NOT_REQUIRE_SUBSCRIPTION

            FeatureServiceOuterClass.DeviceSubscriptionState.DeviceSubscriptionStateWillSoonRequireSubscription
            -> WILL_SOON_REQUIRE_SUBSCRIPTION
        }
    }
}
