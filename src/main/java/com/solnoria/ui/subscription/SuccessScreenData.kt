/*
 * Holds success-screen data: the sealed state records which tier was activated, and only
 * PremiumPlusActivated carries an ActivatedDevice, which may be null.
 */
package com.solnoria.ui.subscription

import kotlinx.serialization.Serializable

object SuccessScreenData {

    data class ActivatedDevice(
        val name: String,
        val image: Int,
        val isDeviceActivatedWithSubscriptionFirst: Boolean
    )

    @Serializable
    sealed class SuccessScreenState {
        data object BasicActivated : SuccessScreenState()
        data object PremiumActivated : SuccessScreenState()
        data class PremiumPlusActivated(val activatedDevice: ActivatedDevice?) : SuccessScreenState()
    }
}
