/*
 * Mirrors each batch of POI detections onto the map controller. Every detection's POI goes to the
 * POI graph and then to the controller's feature processing. Upcoming speed limits are tagged with
 * a speed-limit group, and only one school-road POI is shown at a time. That school-road POI is
 * held in the shared ObjectRef across batches, and any batch without a school-road detection
 * removes it. The map is redrawn from snapshots of both feature maps whenever these changes
 * require it.
 */
package com.solnoria.map

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.schoolRoadDetector.detection.SchoolRoadDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection

import kotlin.jvm.internal.Ref

import io.reactivex.rxjava3.functions.Consumer

internal class PoiDetectionsListener(
    private val schoolRoadDetectionPoi: Ref.ObjectRef<Poi?>,
    private val controller: MapboxMapController,
) : Consumer<List<PoiDetection>> {
    override fun accept(detections: List<PoiDetection>) {
        // Set by speed-limit detections so the map is refreshed once after the loop instead of
        // once per detection.
        var shouldUpdatesPoisOnMap = false
        for (detection in detections) {
            val poi = detection.poi
            controller.poiGraph.processPoi(poi)
            when (detection) {
                is UpcomingSpeedLimitDetection -> {
                    // Adds a poi_speed_limit_group property, obtained or created from the POI's
                    // speed limit and advisory flag, to the feature JSON.
                    controller.processPoi(poi) { json ->
                        json.addProperty(
                            "poi_speed_limit_group",
                            controller.getOrCreateSpeedLimitGroup(
                                poi.speedLimitInMs,
                                detection.isAdvisory,
                            ),
                        )
                    }
                    shouldUpdatesPoisOnMap = true
                }

                is SchoolRoadDetection -> {
                    // Only the first school road POI is shown until no school road is detected anymore
                    if (schoolRoadDetectionPoi.element == null) {
                        schoolRoadDetectionPoi.element = poi
                        controller.processPoi(poi)
                        // School-road changes redraw immediately instead of waiting for the
                        // end-of-batch flag.
                        val pois = controller.poiFeatures.values.toList()
                        val segmentPois = controller.segmentPoiFeatures.values.toList()
                        controller.refreshPoisOnMap(pois, segmentPois)
                    }
                }

                else -> {
                    controller.processPoi(poi)
                }
            }
        }

        // An empty batch also counts as having no school road, so it clears a shown school-road
        // POI.
        if (detections.none { it is SchoolRoadDetection }) {
            val oldSchoolRoadPoi = schoolRoadDetectionPoi.element
            if (oldSchoolRoadPoi != null) {
                controller.deleteFeature(oldSchoolRoadPoi)
                val pois = controller.poiFeatures.values.toList()
                val segmentPois = controller.segmentPoiFeatures.values.toList()
                controller.refreshPoisOnMap(pois, segmentPois)
                // Clearing the ref lets the next school-road detection show its POI again.
                schoolRoadDetectionPoi.element = null
            }
        }

        if (shouldUpdatesPoisOnMap) {
            val pois = controller.poiFeatures.values.toList()
            val segmentPois = controller.segmentPoiFeatures.values.toList()
            controller.refreshPoisOnMap(pois, segmentPois)
        }
    }
}
