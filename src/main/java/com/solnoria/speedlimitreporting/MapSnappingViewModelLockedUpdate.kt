package com.solnoria.speedlimitreporting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The map is locked while no location is being selected or while the map is still loading.
internal fun updateLockedState(
    selectingLocationState: State<Boolean?>,
    loadingMap: State<Boolean?>,
    locked: MutableState<Boolean>
) {
    // Null counts as neither state, e.g. both inputs null gives unlocked.
    locked.value = selectingLocationState.value == false || loadingMap.value == true
}
