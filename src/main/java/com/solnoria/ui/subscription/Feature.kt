package com.solnoria.ui.subscription

/**
 * Represents a single feature with its availability status
 */
data class Feature(
  val title: String,
  val isAvailable: Boolean,
)
