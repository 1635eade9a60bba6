/*
 * Holds the enabled and purchasable key sets that the router's stream emits; each query below
 * checks only whether the enabled set contains one key.
 */
package com.solnoria

import com.solnoria.communication.FeatureKey

class Features(
    private val enabledFeatureSet: Set<FeatureKey>,
    private val purchasableFeatureSet: Set<FeatureKey>) {
    fun isAdvisorySpeedLimitSupportEnabled(): Boolean {
        return enabledFeatureSet.contains(FeatureKey.ADVISORY_SPEED_LIMITS)
    }

    fun isNavigationSupportEnabled(): Boolean {
        return enabledFeatureSet.contains(FeatureKey.NAVIGATION)
    }

    fun isSpeedLimitsSupportEnabled(): Boolean {
        return enabledFeatureSet.contains(FeatureKey.SPEED_LIMITS)
    }

    fun isCarIntegrationSupportEnabled(): Boolean {
        return enabledFeatureSet.contains(FeatureKey.CAR_INTEGRATION)
    }

    fun isWidgetSupportEnabled(): Boolean {
        return enabledFeatureSet.contains(FeatureKey.PARKING_WIDGET)
    }
}
