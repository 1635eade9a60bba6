/*
 * Carries activation keys, in-app purchase SKUs and subscription and purchase flags; every field
 * has a default, so a decoded payload may omit any of them and get null, an empty list or false.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class FeatureInfo(
    val activationKeys: ActivationKeys? = null,
    val skusAvailableForIap: List<String> = emptyList(),
    val hasActiveSubscription: Boolean = false,
    val isPurchasesAllowed: Boolean = false,
)
