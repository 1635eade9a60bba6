/*
 * Builds a POI view model from a byte code and derives three readings of the same bytes. The
 * companion's getPoiType turns the bytes into the generic PoiType handed to PoiViewModel. The
 * reportablePoi property turns them into a ReportablePoi category. solnoriaTPoi holds the data
 * type class's own parse, which getRoadSide reads. Each lookup compares whole array contents in a
 * fixed order and stops at the first match, so a code shared by several entries resolves to
 * whichever is checked first.
 */
package com.solnoria.poi_view_model

import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.geospatial.types.poi.PoiType

/**
 * The byte array has to be mapped to a PoiType before the superclass exists. That is why this
 * lookup is a companion function and not an instance member.
 */
class SolnoriaTPoiViewModel(byteArray: ByteArray) :

    PoiViewModel(getPoiType(byteArray)) {

    /**
     * Codes per POI kind, compared with contentEquals. Values repeat: Unknown,
     * UnknownSpeedCameraCategory and UNRECOGNIZED all hold 0x00 0x00, and several entries hold an
     * empty array. A lookup by value therefore cannot tell those entries apart, and the order of
     * the checks decides the result.
     */
    enum class SolnoriaEvijaByteArray(val value: ByteArray) {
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
        SpeedingVehicle(byteArrayOf(0x01, 0x04)),
        Accident(byteArrayOf(0x01, 0x09)),
        CarOnShoulder(byteArrayOf(0x01, 0x0A)),
        DangerOnTheRoad(byteArrayOf(0x00, 0x03)),
        RoadWork(byteArrayOf(0x00, 0x0B)),
        RoadWorkBlockedRoad(byteArrayOf(0x01, 0x0B)),
        WrongWayDriver(byteArrayOf(0x01, 0x07)),
        EmergencyVehicle(byteArrayOf(0x01, 0x08)),
        Train(byteArrayOf(0x01, 0x0C)),
        SchoolRoad(byteArrayOf(0x01, 0x0E)),

        Animal(byteArrayOf(0x01, 0x0D)),
        /**
         * Takes its code from the shared drive-family Poi definition instead of a literal pair.
         */
        SpeedLimitError(NewSolnoriaDriveFamilyDataTypes.Poi.SpeedLimitError.byteArray),
        UNRECOGNIZED(byteArrayOf(0x00, 0x00)),
    }

    companion object {
        /**
         * Compares against SolnoriaEvijaPoiViewModel's code table, not this class's enum. The
         * checks run in the order written and return the first hit. SpeedingVehicle maps to
         * SPEED_LIMITED_ROAD.
         */
        private fun getPoiType(byteArray: ByteArray): PoiType {
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.Unknown.value)) return PoiType.UNKNOWN
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.FixedSpeedCamera.value)) return PoiType.FIXED_SPEED_CAMERA
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.MobileSpeedCamera.value)) return PoiType.MOBILE_SPEED_CAMERA
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.AverageSpeedCamera.value)) return PoiType.AVERAGE_SPEED_CAMERA
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.RedLightCamera.value)) return PoiType.TRAFFIC_LIGHT_CAMERA
            if (byteArray.contentEquals(
                    SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.SpeedAndRedLightCamera.value
                )
            ) return PoiType.SPEED_AND_RED_LIGHT_CAMERA
            if (byteArray.contentEquals(
                    SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.HelicopterSpeedCamera.value
                )
            ) return PoiType.HELICOPTER_SPEED_CAMERA
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.SpotCheck.value)) return PoiType.SPOT_CHECK
            if (byteArray.contentEquals(
                    SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.UnknownSpeedCameraCategory.value
                )
            ) return PoiType.CAMERA
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.Congestion.value)) return PoiType.CONGESTION
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.Accident.value)) return PoiType.ACCIDENT
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.CarOnShoulder.value)) return PoiType.CAR_ON_SHOULDER
            if (byteArray.contentEquals(
                    SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.DangerOnTheRoad.value
                )
            ) return PoiType.DANGER
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.RoadWork.value)) return PoiType.ROAD_WORK
            if (byteArray.contentEquals(
                    SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.RoadWorkBlockedRoad.value
                )
            ) return PoiType.ROAD_WORK_BLOCKED
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.SchoolRoad.value)) return PoiType.SCHOOL_ROAD
            if (byteArray.contentEquals(
                    SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.DistanceControlCamera.value
                )
            ) return PoiType.DISTANCE_CONTROL_CAMERA
            if (byteArray.contentEquals(
                    SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.SpeedingVehicle.value
                )
            ) return PoiType.SPEED_LIMITED_ROAD
            if (byteArray.contentEquals(
                    SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.EmergencyVehicle.value
                )
            ) return PoiType.EMERGENCY_VEHICLE
            if (byteArray.contentEquals(SolnoriaEvijaPoiViewModel.SolnoriaEvijaByteArray.Animal.value)) return PoiType.ANIMAL_NEARBY
            // Any code that matches none of the checks above falls through to UNRECOGNIZED.
            return PoiType.UNRECOGNIZED
        }
    }

    /**
     * Parse by the data type class. getRoadSide switches on this result and never on the raw
     * bytes.
     */
    val solnoriaTPoi = SolnoriaEvijaDataTypes().getPoiFromByteArray(byteArray)

    /**
     * The first matching branch wins, using this class's own table. For example, 0x01 0x02 gives
     * MOBILE_SPEED_CAMERA, and 0x00 0x00 stops at the Unknown branch as UNDEFINED. Average-speed
     * and speed-and-red-light codes fold into FIXED_SPEED_CAMERA. Codes with no branch, such as
     * RoadWork or SchoolRoad, fall to UNDEFINED.
     */
    val reportablePoi = when {
        byteArray.contentEquals(SolnoriaEvijaByteArray.Unknown.value) -> ReportablePoi.UNDEFINED
        byteArray.contentEquals(SolnoriaEvijaByteArray.MobileSpeedCamera.value) -> ReportablePoi.MOBILE_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaEvijaByteArray.FixedSpeedCamera.value) -> ReportablePoi.FIXED_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaEvijaByteArray.AverageSpeedCamera.value) -> ReportablePoi.FIXED_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaEvijaByteArray.SpeedAndRedLightCamera.value) -> ReportablePoi.FIXED_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaEvijaByteArray.DangerOnTheRoad.value) -> ReportablePoi.DANGER
        byteArray.contentEquals(SolnoriaEvijaByteArray.Congestion.value) -> ReportablePoi.CONGESTION
        byteArray.contentEquals(SolnoriaEvijaByteArray.Accident.value) -> ReportablePoi.ACCIDENT
        byteArray.contentEquals(SolnoriaEvijaByteArray.CarOnShoulder.value) -> ReportablePoi.CAR_ON_SHOULDER
        byteArray.contentEquals(SolnoriaEvijaByteArray.SpeedLimitError.value) -> ReportablePoi.SPEED_LIMIT_ERROR
        byteArray.contentEquals(SolnoriaEvijaByteArray.Animal.value) -> ReportablePoi.ANIMAL_NEARBY
        else -> ReportablePoi.UNDEFINED
    }

    /**
     * Right and left side queries map to RIGHT and LEFT. A both-sides query and DeviceFlowExit
     * give UNKNOWN. Every other parse result gives null.
     */
    fun getRoadSide(): RoadSide? {
        return when (solnoriaTPoi) {
            NewSolnoriaDriveFamilyDataTypes.Poi.SideQueryRight -> RoadSide.RIGHT
            NewSolnoriaDriveFamilyDataTypes.Poi.SideQueryLeft -> RoadSide.LEFT
            NewSolnoriaDriveFamilyDataTypes.Poi.SideQueryBoth -> RoadSide.UNKNOWN
            NewSolnoriaDriveFamilyDataTypes.Poi.DeviceFlowExit -> RoadSide.UNKNOWN
            else -> null
        }
    }
}
