/*
 * Holds a category title with its feature keys and optional display texts.
 */
package com.solnoria.ui.subscription

import com.solnoria.communication.FeatureKey

internal data class CategoryDefinition(
    val title: String,
    val featureKeys: List<FeatureKey>,
    val featureDisplayTexts: List<String>? = null
)
