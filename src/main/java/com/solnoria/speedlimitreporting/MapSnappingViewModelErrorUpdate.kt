package com.solnoria.speedlimitreporting

import androidx.compose.runtime.MutableState

// An unknown road network state counts as an error.
internal fun MapSnappingViewModel.updateErrorState(
    errorDelegate: MutableState<Boolean>
) {
    // Only an explicit false clears the error.
    errorDelegate.value = errorLoadingRoadNetwork.value ?: true
}
