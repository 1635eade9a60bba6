package com.solnoria.communication

import kotlinx.serialization.Serializable

/**
 * Activation keys, made up of device keys and feature keys.
 */
@Serializable
public data class ActivationKeys(
    /** Device activation keys. */
    val deviceKeys: List<DeviceKey>,
    /** Feature keys. */
    val featureKeys: Set<FeatureKey>,
)
