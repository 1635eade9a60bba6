/*
 * Turns a two-byte POI code into a PoiType and back, then into the ReportablePoi category used for
 * reporting. The constructor decodes the bytes with the package-level ByteArray.getPoiType and
 * passes the result to PoiViewModel, which exposes it as poiType. getReportablePoi then re-encodes
 * poiType through getSolnoriaDriveByteArrayValue and matches those bytes against the table entries
 * in order. The byte table is the only data both directions share, so changing an entry's contents
 * changes decoding, re-encoding and the final category together. Several entries hold equal or
 * empty contents, so for those codes the first comparison that matches sets the outcome, not the
 * entry name.
 */
package com.solnoria.poi_view_model

import com.solnoria.communication.ReportablePoi
import com.solnoria.geospatial.types.poi.PoiType

class SolnoriaDrivePoiViewModel(byteArray: ByteArray): PoiViewModel(byteArray.getPoiType()) {
    /**
     * Every lookup compares contents with contentEquals, never entry identity. Unknown,
     * UnknownSpeedCameraCategory, DistanceControlCamera, ObjectOnTheRoad and UNRECOGNIZED hold the
     * same pair, and DangerOnTheRoad and SpeedingVehicle share another. Five entries are empty.
     * Any code held by one of these resolves to whichever entry a lookup tests first.
     */
    enum class SolnoriaDriveByteArray(val value: ByteArray) {
        Unknown(byteArrayOf(0x00, 0x00)),

        MobileSpeedCamera(byteArrayOf(0x01, 0x02)), // find alternative
        FixedSpeedCamera(byteArrayOf(0x02, 0x02)),
        AverageSpeedCamera(byteArrayOf()),

        SpeedAndRedLightCamera(byteArrayOf()),
        RedLightCamera(byteArrayOf()),
        HelicopterSpeedCamera(byteArrayOf()),
        SpotCheck(byteArrayOf()),

        UnknownSpeedCameraCategory(byteArrayOf(0x00, 0x00)), // a category for unknown speed camera instances
        DistanceControlCamera(byteArrayOf(0x00, 0x00)),

        Congestion(byteArrayOf(0x00, 0x04)),

        Accident(byteArrayOf(0x01, 0x09)),

        CarOnShoulder(byteArrayOf(0x01, 0x0A)),

        ObjectOnTheRoad(byteArrayOf(0x00, 0x00)), // find alternative
        DangerOnTheRoad(byteArrayOf(0x00, 0x03)),

        RoadWork(byteArrayOf(0x00, 0x0B)),
        RoadWorkBlockedRoad(byteArrayOf(0x01, 0x0B)), // find alternative

        WrongWayDriver(byteArrayOf(0x01, 0x07)), // find alternative

        EmergencyVehicle(byteArrayOf(0x01, 0x08)), // find alternative
        Train(byteArrayOf(0x01, 0x0C)),

        SchoolRoad(byteArrayOf(0x01, 0x0E)), // find alternative
        Animal(byteArrayOf(0x01, 0x0D)),

        SpeedingVehicle(byteArrayOf(0x00, 0x03)), // find alternative

        UNRECOGNIZED(byteArrayOf(0x00, 0x00))
    }

    /**
     * Encodes the poiType held by PoiViewModel back into this table's bytes. The when has no else
     * branch, so it must name every PoiType value, and a new PoiType needs a line here before the
     * class compiles. CAMERA, ROAD and ADVISORY_SPEED_LIMITED_ROAD reuse Unknown's bytes, and
     * DELAY, LAW_ENFORCEMENT and SPEED_LIMIT_CHANGE use UNRECOGNIZED's, which have the same
     * contents.
     */
    private fun getSolnoriaDriveByteArrayValue(): ByteArray {
        return when(poiType) {
            PoiType.UNKNOWN -> SolnoriaDriveByteArray.Unknown.value
            PoiType.FIXED_SPEED_CAMERA -> SolnoriaDriveByteArray.FixedSpeedCamera.value
            PoiType.MOBILE_SPEED_CAMERA -> SolnoriaDriveByteArray.MobileSpeedCamera.value
            PoiType.AVERAGE_SPEED_CAMERA -> SolnoriaDriveByteArray.AverageSpeedCamera.value
            PoiType.TRAFFIC_LIGHT_CAMERA -> SolnoriaDriveByteArray.RedLightCamera.value
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> SolnoriaDriveByteArray.SpeedAndRedLightCamera.value
            PoiType.HELICOPTER_SPEED_CAMERA -> SolnoriaDriveByteArray.HelicopterSpeedCamera.value
            PoiType.SPOT_CHECK -> SolnoriaDriveByteArray.SpotCheck.value
            PoiType.CAMERA -> SolnoriaDriveByteArray.Unknown.value
            PoiType.DISTANCE_CONTROL_CAMERA -> SolnoriaDriveByteArray.DistanceControlCamera.value
            PoiType.ROAD -> SolnoriaDriveByteArray.Unknown.value
            PoiType.ACCIDENT -> SolnoriaDriveByteArray.Accident.value
            PoiType.CONGESTION -> SolnoriaDriveByteArray.Congestion.value
            PoiType.CAR_ON_SHOULDER -> SolnoriaDriveByteArray.CarOnShoulder.value
            PoiType.DELAY -> SolnoriaDriveByteArray.UNRECOGNIZED.value
            PoiType.ADVISORY_SPEED_LIMITED_ROAD -> SolnoriaDriveByteArray.Unknown.value
            PoiType.DANGER -> SolnoriaDriveByteArray.DangerOnTheRoad.value
            PoiType.LAW_ENFORCEMENT -> SolnoriaDriveByteArray.UNRECOGNIZED.value
            PoiType.SPEED_LIMIT_CHANGE -> SolnoriaDriveByteArray.UNRECOGNIZED.value
            PoiType.ROAD_WORK -> SolnoriaDriveByteArray.RoadWork.value
            PoiType.ROAD_WORK_BLOCKED -> SolnoriaDriveByteArray.RoadWorkBlockedRoad.value
            PoiType.SCHOOL_ROAD -> SolnoriaDriveByteArray.SchoolRoad.value
            PoiType.ANIMAL_NEARBY -> SolnoriaDriveByteArray.Animal.value
            // SpeedingVehicle's bytes equal DangerOnTheRoad's, so getReportablePoi reports
            // SPEED_LIMITED_ROAD as DANGER.
            PoiType.SPEED_LIMITED_ROAD -> SolnoriaDriveByteArray.SpeedingVehicle.value
            PoiType.EMERGENCY_VEHICLE -> SolnoriaDriveByteArray.EmergencyVehicle.value

            PoiType.UNRECOGNIZED -> SolnoriaDriveByteArray.UNRECOGNIZED.value
        }
    }

    /**
     * Gets the category by re-encoding poiType and testing the bytes against the table from top to
     * bottom; the first contentEquals hit decides. Trace: ACCIDENT encodes to Accident's pair,
     * matches the Accident branch and gives ACCIDENT. TRAFFIC_LIGHT_CAMERA encodes to the empty
     * RedLightCamera array. That array first equals AverageSpeedCamera's empty one, so the result
     * is FIXED_SPEED_CAMERA before the RedLightCamera branch is tested.
     */
    fun getReportablePoi(): ReportablePoi {
        val solnoriaDriveByteArrayValue = getSolnoriaDriveByteArrayValue()

        // Anything encoded with Unknown's pair, including DISTANCE_CONTROL_CAMERA, CAMERA and
        // ROAD, returns UNDEFINED here, ahead of every later branch that tests the same contents.
        return if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.Unknown.value)) {
            ReportablePoi.UNDEFINED
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.FixedSpeedCamera.value)) {
            ReportablePoi.FIXED_SPEED_CAMERA
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.MobileSpeedCamera.value)) {
            ReportablePoi.MOBILE_SPEED_CAMERA
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.AverageSpeedCamera.value)) {
            ReportablePoi.FIXED_SPEED_CAMERA
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.RedLightCamera.value)) {
            ReportablePoi.UNDEFINED
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.SpeedAndRedLightCamera.value)) {
            ReportablePoi.FIXED_SPEED_CAMERA
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.UnknownSpeedCameraCategory.value)) {
            ReportablePoi.MOBILE_SPEED_CAMERA
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.DistanceControlCamera.value)) {
            ReportablePoi.UNDEFINED
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.Congestion.value)) {
            ReportablePoi.CONGESTION
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.Accident.value)) {
            ReportablePoi.ACCIDENT
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.CarOnShoulder.value)) {
            ReportablePoi.CAR_ON_SHOULDER
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.ObjectOnTheRoad.value)) {
            ReportablePoi.DANGER
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.DangerOnTheRoad.value)) {
            ReportablePoi.DANGER
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.RoadWork.value)) {
            ReportablePoi.UNDEFINED
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.RoadWorkBlockedRoad.value)) {
            ReportablePoi.UNDEFINED
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.WrongWayDriver.value)) {
            ReportablePoi.UNDEFINED
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.EmergencyVehicle.value)) {
            ReportablePoi.UNDEFINED
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.Train.value)) {
            ReportablePoi.UNDEFINED
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.SchoolRoad.value)) {
            ReportablePoi.UNDEFINED
        } else if (solnoriaDriveByteArrayValue.contentEquals(SolnoriaDriveByteArray.Animal.value)) {
            ReportablePoi.UNDEFINED
        } else {
            ReportablePoi.UNDEFINED
        }
    }
}
