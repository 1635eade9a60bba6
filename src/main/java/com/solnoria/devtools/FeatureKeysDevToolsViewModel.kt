package com.solnoria.devtools

import com.solnoria.communication.FeatureKey
import unnamed.qt9

internal class FeatureKeysDevToolsViewModel(initialFeatureStates: Map<FeatureKey, Boolean>) {
    /**
     * Entries are copied into a new map, so setFeatureState never writes to the caller's map.
     */
    private val states = qt9<FeatureKey, Boolean>().apply {
        putAll(initialFeatureStates)
    }

    fun getFeatureStates(): Map<FeatureKey, Boolean> {
        return states
    }

    fun setFeatureState(featureKey: FeatureKey, enabled: Boolean) {
        states[featureKey] = enabled
    }
}
