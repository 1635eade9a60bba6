package com.solnoria.ui.subscription

/**
 * Represents a category of features
 */
data class FeatureCategory(
  val title: String,
  val features: List<Feature>,
)
