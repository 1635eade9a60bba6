/*
 * Decodes raw POI bytes into a PoiType by comparing them by content against SolnoriaTitanByteArray
 * values in a fixed order. SolnoriaTitanPoiViewModel passes the result to PoiViewModel, and any
 * input with no match becomes UNRECOGNIZED.
 */
package com.solnoria.poi_view_model

import com.solnoria.geospatial.types.poi.PoiType

// Several entries share the same bytes, so the first matching entry wins.
internal fun getPoiType(byteArray: ByteArray): PoiType =
    when {
        // Input 0x00 0x00 stops here as UNKNOWN, because this check comes before
        // UnknownSpeedCameraCategory, which holds the same bytes.
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.Unknown.value) -> PoiType.UNKNOWN
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.FixedSpeedCamera.value) -> PoiType.FIXED_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.MobileSpeedCamera.value) -> PoiType.MOBILE_SPEED_CAMERA
        // An empty input matches here, the first empty entry checked, and gives
        // AVERAGE_SPEED_CAMERA.
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.AverageSpeedCamera.value) -> PoiType.AVERAGE_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.RedLightCamera.value) -> PoiType.TRAFFIC_LIGHT_CAMERA
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.SpeedAndRedLightCamera.value) -> PoiType.SPEED_AND_RED_LIGHT_CAMERA
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.HelicopterSpeedCamera.value) -> PoiType.HELICOPTER_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.SpotCheck.value) -> PoiType.SPOT_CHECK
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.UnknownSpeedCameraCategory.value) -> PoiType.CAMERA
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.Congestion.value) -> PoiType.CONGESTION
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.Accident.value) -> PoiType.ACCIDENT
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.CarOnShoulder.value) -> PoiType.CAR_ON_SHOULDER
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.DangerOnTheRoad.value) -> PoiType.DANGER
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.RoadWork.value) -> PoiType.ROAD_WORK
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.RoadWorkBlockedRoad.value) -> PoiType.ROAD_WORK_BLOCKED
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.SchoolRoad.value) -> PoiType.SCHOOL_ROAD
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.DistanceControlCamera.value) -> PoiType.DISTANCE_CONTROL_CAMERA
        // 0x01 0x04 decodes only to SPEED_LIMITED_ROAD. The class maps ADVISORY_SPEED_LIMITED_ROAD
        // to these bytes too, but this function never returns it.
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.SpeedingVehicle.value) -> PoiType.SPEED_LIMITED_ROAD
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.EmergencyVehicle.value) -> PoiType.EMERGENCY_VEHICLE
        // Animal is the last check. Unlisted codes, such as WrongWayDriver's 0x01 0x07 or Train's
        // 0x01 0x0C, and arrays of any length other than zero or two, fall to UNRECOGNIZED.
        byteArray.contentEquals(SolnoriaTitanPoiViewModel.SolnoriaTitanByteArray.Animal.value) -> PoiType.ANIMAL_NEARBY
        else -> PoiType.UNRECOGNIZED
    }
