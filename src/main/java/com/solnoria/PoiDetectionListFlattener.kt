/*
 * RxJava function returning a detection list unchanged as an Iterable, the shape flatMapIterable
 * needs.
 */
package com.solnoria

import com.solnoria.poi_detector.detector.PoiDetection
import io.reactivex.rxjava3.functions.Function

internal object PoiDetectionListFlattener : Function<List<PoiDetection>, Iterable<PoiDetection>> {
    override fun apply(poiDetections: List<PoiDetection>): Iterable<PoiDetection> {
        return poiDetections
    }
}
