/*
 * Pairs an activation code with its subscription id, null when none.
 */
package com.solnoria.ui.usermanagment

internal data class DeviceKeyWithSubscription(
    val activationCode: String,
    val subscriptionId: String?
)
