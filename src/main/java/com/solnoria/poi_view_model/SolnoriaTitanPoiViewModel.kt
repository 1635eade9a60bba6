/*
 * Wraps one POI record received as bytes and decodes those bytes twice: getPoiType matches them
 * against the SolnoriaTitanByteArray table to choose the PoiType given to PoiViewModel, and
 * SolnoriaTitanDataTypes().getPoiFromByteArray produces titanPoi. getReportablePoi works from
 * poiType by turning it back into table bytes and then into a ReportablePoi, while getRoadSide
 * works only from titanPoi. Neither method changes state, so they can be called in any order after
 * construction.
 */
package com.solnoria.poi_view_model

import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.geospatial.types.poi.PoiType

class SolnoriaTitanPoiViewModel(byteArray: ByteArray) :
    PoiViewModel(getPoiType(byteArray)) {
    /**
     * Byte codes per POI kind, always compared by content rather than identity. Unknown,
     * UnknownSpeedCameraCategory, ObjectOnTheRoad and UNRECOGNIZED all hold 0x00 0x00, and six
     * entries hold an empty array, so a lookup cannot tell those apart and the order of checks in
     * each lookup decides the result. Each value is one shared array, so writing into it changes
     * it for every later lookup.
     */
    enum class SolnoriaTitanByteArray(val value: ByteArray) {
        Unknown(byteArrayOf(0x00, 0x00)),
        MobileSpeedCamera(byteArrayOf(0x01, 0x02)),
        FixedSpeedCamera(byteArrayOf(0x02, 0x02)),
        AverageSpeedCamera(byteArrayOf()),
        SpeedAndRedLightCamera(byteArrayOf()),
        RedLightCamera(byteArrayOf()),
        HelicopterSpeedCamera(byteArrayOf()),
        SpotCheck(byteArrayOf()),
        UnknownSpeedCameraCategory(byteArrayOf(0x00, 0x00)),
        DistanceControlCamera(byteArrayOf()),
        Congestion(byteArrayOf(0x00, 0x04)),
        Accident(byteArrayOf(0x01, 0x09)),
        CarOnShoulder(byteArrayOf(0x01, 0x0A)),
        ObjectOnTheRoad(byteArrayOf(0x00, 0x00)),
        DangerOnTheRoad(byteArrayOf(0x00, 0x03)),
        RoadWork(byteArrayOf(0x00, 0x0B)),
        RoadWorkBlockedRoad(byteArrayOf(0x01, 0x0B)),
        WrongWayDriver(byteArrayOf(0x01, 0x07)),
        EmergencyVehicle(byteArrayOf(0x01, 0x08)),
        Train(byteArrayOf(0x01, 0x0C)),
        SchoolRoad(byteArrayOf(0x01, 0x0E)),
        Animal(byteArrayOf(0x01, 0x0D)),
        SpeedingVehicle(byteArrayOf(0x01, 0x04)),
        UNRECOGNIZED(byteArrayOf(0x00, 0x00))
    }

    /**
     * Maps poiType back to table bytes and returns the enum's own array. The when has no else
     * branch, so it must name every PoiType constant, and a new constant stops this compiling
     * until it gets a branch.
     */
    private fun getSolnoriaTitanByteArrayValue(): ByteArray {
        return when (poiType) {
            PoiType.UNKNOWN -> SolnoriaTitanByteArray.Unknown.value
            PoiType.FIXED_SPEED_CAMERA -> SolnoriaTitanByteArray.FixedSpeedCamera.value
            PoiType.MOBILE_SPEED_CAMERA -> SolnoriaTitanByteArray.MobileSpeedCamera.value
            PoiType.AVERAGE_SPEED_CAMERA -> SolnoriaTitanByteArray.AverageSpeedCamera.value
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> SolnoriaTitanByteArray.SpeedAndRedLightCamera.value
            PoiType.HELICOPTER_SPEED_CAMERA -> SolnoriaTitanByteArray.HelicopterSpeedCamera.value
            PoiType.DISTANCE_CONTROL_CAMERA -> SolnoriaTitanByteArray.DistanceControlCamera.value
            PoiType.SPOT_CHECK -> SolnoriaTitanByteArray.SpotCheck.value
            PoiType.CONGESTION -> SolnoriaTitanByteArray.Congestion.value
            PoiType.ACCIDENT -> SolnoriaTitanByteArray.Accident.value
            PoiType.CAR_ON_SHOULDER -> SolnoriaTitanByteArray.CarOnShoulder.value
            PoiType.DANGER -> SolnoriaTitanByteArray.DangerOnTheRoad.value
            PoiType.SCHOOL_ROAD -> SolnoriaTitanByteArray.SchoolRoad.value
            PoiType.ROAD_WORK -> SolnoriaTitanByteArray.RoadWork.value
            PoiType.ROAD_WORK_BLOCKED -> SolnoriaTitanByteArray.RoadWorkBlockedRoad.value
            PoiType.ANIMAL_NEARBY -> SolnoriaTitanByteArray.Animal.value
            // Both speed-limit kinds share SpeedingVehicle's 0x01 0x04, which getReportablePoi
            // does not list, so they reach its else branch and give UNDEFINED.
            PoiType.SPEED_LIMITED_ROAD -> SolnoriaTitanByteArray.SpeedingVehicle.value
            PoiType.ADVISORY_SPEED_LIMITED_ROAD -> SolnoriaTitanByteArray.SpeedingVehicle.value
            PoiType.EMERGENCY_VEHICLE -> SolnoriaTitanByteArray.EmergencyVehicle.value
            PoiType.CAMERA -> SolnoriaTitanByteArray.Unknown.value
            PoiType.TRAFFIC_LIGHT_CAMERA -> SolnoriaTitanByteArray.RedLightCamera.value
            PoiType.UNRECOGNIZED,
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.LAW_ENFORCEMENT,
            PoiType.DELAY,
            PoiType.ROAD -> SolnoriaTitanByteArray.UNRECOGNIZED.value
        }
    }

    /**
     * Checks the bytes for poiType against table entries top to bottom, and the first content
     * match wins. Each branch calls getSolnoriaTitanByteArrayValue again, but that result depends
     * only on poiType, so every call returns the same array.
     */
    fun getReportablePoi(): ReportablePoi {
        return when {
            // Every PoiType mapped to 0x00 0x00, such as UNKNOWN, CAMERA or ROAD, stops here as
            // UNDEFINED, before the UnknownSpeedCameraCategory and ObjectOnTheRoad checks that
            // share those bytes.
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.Unknown.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.FixedSpeedCamera.value) -> ReportablePoi.FIXED_SPEED_CAMERA
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.MobileSpeedCamera.value) -> ReportablePoi.MOBILE_SPEED_CAMERA
            // Trace for TRAFFIC_LIGHT_CAMERA: its RedLightCamera bytes are empty, fail the three
            // two-byte checks above and match this empty array, giving FIXED_SPEED_CAMERA.
            // HELICOPTER_SPEED_CAMERA, SPOT_CHECK and DISTANCE_CONTROL_CAMERA end here the same
            // way.
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.AverageSpeedCamera.value) -> ReportablePoi.FIXED_SPEED_CAMERA
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.RedLightCamera.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.SpeedAndRedLightCamera.value) -> ReportablePoi.FIXED_SPEED_CAMERA
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.UnknownSpeedCameraCategory.value) -> ReportablePoi.MOBILE_SPEED_CAMERA
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.DistanceControlCamera.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.Congestion.value) -> ReportablePoi.CONGESTION
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.Accident.value) -> ReportablePoi.ACCIDENT
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.CarOnShoulder.value) -> ReportablePoi.CAR_ON_SHOULDER
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.ObjectOnTheRoad.value) -> ReportablePoi.DANGER
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.DangerOnTheRoad.value) -> ReportablePoi.DANGER
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.RoadWork.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.RoadWorkBlockedRoad.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.WrongWayDriver.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.EmergencyVehicle.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.Train.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.SchoolRoad.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.Animal.value) -> ReportablePoi.UNDEFINED
            getSolnoriaTitanByteArrayValue().contentEquals(SolnoriaTitanByteArray.EmergencyVehicle.value) -> ReportablePoi.UNDEFINED
            else -> ReportablePoi.UNDEFINED
        }
    }

    /**
     * Reads only titanPoi. Any Poi not listed returns null, so callers must handle null apart from
     * UNKNOWN, which both-sides and DeviceFlowExit produce.
     */
    fun getRoadSide(): RoadSide? {
        return when (titanPoi) {
            NewSolnoriaDriveFamilyDataTypes.Poi.SideQueryRight -> RoadSide.RIGHT
            NewSolnoriaDriveFamilyDataTypes.Poi.SideQueryLeft -> RoadSide.LEFT
            NewSolnoriaDriveFamilyDataTypes.Poi.SideQueryBoth -> RoadSide.UNKNOWN
            NewSolnoriaDriveFamilyDataTypes.Poi.DeviceFlowExit -> RoadSide.UNKNOWN
            else -> null
        }
    }

    /**
     * Filled once at construction from the same bytes, by a decoder separate from getPoiType, so
     * poiType and titanPoi are independent readings of the input.
     */
    val titanPoi: NewSolnoriaDriveFamilyDataTypes.Poi = SolnoriaTitanDataTypes().getPoiFromByteArray(byteArray)
}
