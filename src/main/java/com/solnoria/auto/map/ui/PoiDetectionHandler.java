/*
 * Wraps one of three static detection filters from SecondaryPoiDetectionsWidget$startObservers$1
 * as a Kotlin Function1, so a single class can stand for any of them depending on the index given
 * at construction.
 */
package com.solnoria.auto.map.ui;

import com.solnoria.poi_detector.detector.PoiDetection;

import kotlin.jvm.functions.Function1;

/* Applies one of the widget's detection filters, selected by filterIndex. */
public final class PoiDetectionHandler implements Function1 {
    public final int filterIndex;

    public PoiDetectionHandler(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        PoiDetection detection = (PoiDetection) o;
        // Index 0 picks the primary filter and 1 the secondary; any other value, including
        // negatives, picks the fallback. The filter's result is returned unchanged.
        switch (this.filterIndex) {
            case 0:
                return SecondaryPoiDetectionsWidget$startObservers$1.primaryDetectionFilter(detection);
            case 1:
                return SecondaryPoiDetectionsWidget$startObservers$1.secondaryDetectionFilter(detection);
            default:
                return SecondaryPoiDetectionsWidget$startObservers$1.fallbackDetectionFilter(detection);
        }
    }
}
