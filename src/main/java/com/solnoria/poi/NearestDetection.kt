package com.solnoria.poi

import com.solnoria.PoiUiEvent

/**
 * Above-limit outcome pairing its UI event with the nearest detection found.
 */
data class NearestDetection(
    override val poiUiEvent: PoiUiEvent,
    val nearestPoiDetection: NearestPoiDetection
) : AboveSpeedLimit()
