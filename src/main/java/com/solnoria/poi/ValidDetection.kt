package com.solnoria.poi

import com.solnoria.PoiUiEvent

/**
 * Above-limit outcome holding only a UI event; as a data class it compares by value.
 */
data class ValidDetection(override val poiUiEvent: PoiUiEvent) : AboveSpeedLimit()
