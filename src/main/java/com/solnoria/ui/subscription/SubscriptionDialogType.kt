package com.solnoria.ui.subscription

/**
 * File-private, so it is visible only inside this file.
 */
private enum class SubscriptionDialogType {
    SUBSCRIPTION_REQUIRED_BUT_NOT_ALLOWED,
    DEVICE_HAS_SUBSCRIPTION,
    DEVICE_DOES_NOT_REQUIRE_SUBSCRIPTION
}
