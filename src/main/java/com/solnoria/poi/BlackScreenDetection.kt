/*
 * Closed set of black-screen detection outcomes: one invalid case and three valid cases that each
 * carry the UI event. The nearest case adds the nearest-POI detection, and the no-detection case
 * adds which reason applies.
 */
package com.solnoria.poi

import com.solnoria.PoiUiEvent

sealed class BlackScreenDetection {
    /**
     * Grouping the valid cases lets a `when` treat all of them apart from InvalidDetection.
     */
    sealed class ValidDetection : BlackScreenDetection()
    object InvalidDetection : BlackScreenDetection()

    data class RegularDetection(
        val poiUiEvent: PoiUiEvent,
    ) : ValidDetection()

    data class NearestDetection(
        val poiUiEvent: PoiUiEvent,
        val nearestPoiDetection: NearestPoiDetection,
    ) : ValidDetection()

    data class NoDetection(
        val poiUiEvent: PoiUiEvent,
        val noDetectionMessage: NoDetectionType,
    ) : ValidDetection()

    enum class NoDetectionType {
        NearbyPoiDisabled,
        NoNearbyPoi,
    }
}
