/*
 * Holds the display data for one subscription tier: plan name, price, subtext, badges, feature
 * categories, buy-button text and icon, and an optional warning.
 */
package com.solnoria.ui.subscription

import com.solnoria.communication.Tier

data class TierInfo(
    val tier: Tier,
    val subscriptionPlanName: String,
    val price: String,
    val subtext: String,
    val badges: List<String> = emptyList(),
    val categories: List<FeatureCategory>,
    val isDark: Boolean = false,
    val buyButtonText: String,
    val buyButtonTrailingIcon: Int? = null, // Resource ID for trailing icon in button
    val missingFeatureWarning: String? = null,
)
