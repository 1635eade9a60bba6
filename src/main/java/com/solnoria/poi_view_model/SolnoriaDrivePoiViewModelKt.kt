/*
 * Decodes a raw POI code into a PoiType by comparing its contents against
 * SolnoriaDrivePoiViewModel's byte table in a fixed order. SolnoriaDrivePoiViewModel calls it in
 * its constructor to supply PoiViewModel's type.
 */
package com.solnoria.poi_view_model

import com.solnoria.geospatial.types.poi.PoiType

/**
 * The first entry whose contents equal the input wins, so the order decides shared codes.
 * Unknown's pair yields UNKNOWN before the UnknownSpeedCameraCategory and DistanceControlCamera
 * branches test the same pair, and an empty input yields AVERAGE_SPEED_CAMERA. WrongWayDriver and
 * Train have no branch, so their codes become UNRECOGNIZED. SpeedingVehicle's code equals
 * DangerOnTheRoad's and decodes as DANGER.
 */
fun ByteArray.getPoiType(): PoiType {
    return if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.Unknown.value)) {
        PoiType.UNKNOWN
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.FixedSpeedCamera.value)) {
        PoiType.FIXED_SPEED_CAMERA
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.MobileSpeedCamera.value)) {
        PoiType.MOBILE_SPEED_CAMERA
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.AverageSpeedCamera.value)) {
        PoiType.AVERAGE_SPEED_CAMERA
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.RedLightCamera.value)) {
        PoiType.TRAFFIC_LIGHT_CAMERA
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.SpeedAndRedLightCamera.value)) {
        PoiType.SPEED_AND_RED_LIGHT_CAMERA
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.HelicopterSpeedCamera.value)) {
        PoiType.HELICOPTER_SPEED_CAMERA
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.SpotCheck.value)) {
        PoiType.SPOT_CHECK
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.UnknownSpeedCameraCategory.value)) {
        PoiType.CAMERA
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.Congestion.value)) {
        PoiType.CONGESTION
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.Accident.value)) {
        PoiType.ACCIDENT
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.CarOnShoulder.value)) {
        PoiType.CAR_ON_SHOULDER
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.DangerOnTheRoad.value)) {
        PoiType.DANGER
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.RoadWork.value)) {
        PoiType.ROAD_WORK
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.RoadWorkBlockedRoad.value)) {
        PoiType.ROAD_WORK_BLOCKED
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.SchoolRoad.value)) {
        PoiType.SCHOOL_ROAD
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.DistanceControlCamera.value)) {
        PoiType.DISTANCE_CONTROL_CAMERA
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.Animal.value)) {
        PoiType.ANIMAL_NEARBY
    } else if (this.contentEquals(SolnoriaDrivePoiViewModel.SolnoriaDriveByteArray.EmergencyVehicle.value)) {
        PoiType.EMERGENCY_VEHICLE
    } else {
        PoiType.UNRECOGNIZED
    }
}
