package com.solnoria.ui.subscription

import com.solnoria.communication.FeatureKey

/**
 * Internal data class for feature definitions
 */
internal data class FeatureDefinition(
  val key: FeatureKey,
  val displayText: String,
)
