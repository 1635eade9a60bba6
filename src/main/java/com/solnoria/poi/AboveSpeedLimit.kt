package com.solnoria.poi

import com.solnoria.PoiUiEvent

/**
 * Sealed set of above-limit outcomes, each of which must carry a UI event.
 */
sealed class AboveSpeedLimit : BlackScreenDetection() {
    abstract val poiUiEvent: PoiUiEvent
}
