/*
 * RxJava function mapping a POI detection to the Poi it carries.
 */
package com.solnoria

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.poi_detector.detector.PoiDetection
import io.reactivex.rxjava3.functions.Function

internal object PoiDetectionToPoi : Function<PoiDetection, Poi> {
    override fun apply(poiDetection: PoiDetection): Poi {
        return poiDetection.poi
    }
}
