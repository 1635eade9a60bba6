/*
 * Turns one POI detection into the data kept for the post alarm period: its type, uuid, distance,
 * whether it can be confirmed, and the detection itself. The factory returns null when the
 * detection is null, lacks a uuid, hash, type or country code, or has a type that is neither
 * reportable nor an emergency vehicle.
 */
package com.solnoria

import com.solnoria.ext.isReportable
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.detector.PoiDetection

/**
 * Provides tracking info - i.e. the uuid and distance from the POI with that id - for the post alarm period.
 */
class PostAlarmPeriodInfo(
    val poiType: PoiType,
    val poiUuid: String,
    val poiDistance: Double,
    private val countryCode: String,
    val isConfirmable: Boolean,
    val detection: PoiDetection?
) {

    companion object {

        fun fromDetection(poiDetection: PoiDetection?): PostAlarmPeriodInfo? {
            val poiUuid = poiDetection?.poi?.uuid
            val geoHash = poiDetection?.poi?.hash
            val poiType = poiDetection?.poi?.type
            val countryCode = poiDetection?.poi?.countryCode
            val poiDistance = poiDetection?.distanceMeters ?: Double.MAX_VALUE

            val isEmergencyVehicle = poiType == PoiType.EMERGENCY_VEHICLE

            // Emergency vehicles pass even when not reportable but are never confirmable;
            // otherwise a POI at 250.0 m is confirmable and one at 300.0 m is not.
            return if (poiUuid != null && geoHash != null && poiType != null && countryCode != null && (poiType.isReportable || isEmergencyVehicle)) {
                PostAlarmPeriodInfo(
                    poiType = poiType,
                    poiUuid = poiUuid,
                    poiDistance = poiDistance,
                    countryCode = countryCode,
                    isConfirmable = !isEmergencyVehicle && poiDistance < 300.0,
                    detection = poiDetection
                )
            } else null
        }
    }
}
