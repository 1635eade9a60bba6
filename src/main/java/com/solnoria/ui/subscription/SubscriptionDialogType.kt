/*
 * Enumerates three subscription dialog cases, with no fields or behaviour attached.
 */
package com.solnoria.ui.subscription

/**
 * Visible within the module.
 */
internal enum class SubscriptionDialogType {
    SUBSCRIPTION_REQUIRED_BUT_NOT_ALLOWED,
    DEVICE_HAS_SUBSCRIPTION,
    DEVICE_DOES_NOT_REQUIRE_SUBSCRIPTION
}
