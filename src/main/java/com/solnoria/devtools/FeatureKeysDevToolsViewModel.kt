/*
 * Keeps a snapshot-backed copy of feature key values, seeded once from the constructor map.
 * Compose readers of getFeatureStates recompose when setFeatureState changes a key or adds a new
 * one.
 */
package com.solnoria.devtools

import com.solnoria.communication.FeatureKey
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class FeatureKeysDevToolsViewModel(initialFeatureStates: Map<FeatureKey, Boolean>) {
    private val states = SnapshotStateMap<FeatureKey, Boolean>().apply {
        putAll(initialFeatureStates)
    }

    fun getFeatureStates(): Map<FeatureKey, Boolean> {
        return states
    }

    fun setFeatureState(featureKey: FeatureKey, enabled: Boolean) {
        states[featureKey] = enabled
    }
}
