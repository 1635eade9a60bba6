package com.solnoria.poi

import com.solnoria.PoiUiEvent

/**
 * Above-limit outcome holding only its UI event, with no detection data.
 */
data class NoDetection(override val poiUiEvent: PoiUiEvent) : AboveSpeedLimit()
