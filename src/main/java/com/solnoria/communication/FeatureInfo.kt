package com.solnoria.communication

import kotlinx.serialization.Serializable

/**
 * With a null default, a payload without activationKeys still decodes.
 */
@Serializable
data class FeatureInfo(
    val activationKeys: ActivationKeys? = null,
)
