package com.solnoria.poi_detector.detector

/**
 * File-private log tag, separate from the TAG in PoiOnRoadNetworkDetector's companion.
 */
private const val TAG = "SolnoriaAppPoiDetectorPredictUpcomingItinerary"
