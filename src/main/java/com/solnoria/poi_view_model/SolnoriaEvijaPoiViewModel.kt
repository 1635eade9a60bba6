/*
 * Reads a POI code from the Evija peripheral in three ways during construction. The companion's
 * ByteArray.getPoiType decodes it into the PoiType passed to PoiViewModel. evijaPoi parses it into
 * a Poi through SolnoriaEvijaDataTypes. reportablePoi matches the raw bytes directly against this
 * class's own table. Unlike the Drive model, the category is computed once from the input bytes
 * rather than re-encoded from poiType, and getRoadSide reads only evijaPoi.
 */
package com.solnoria.poi_view_model

import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.geospatial.types.poi.PoiType

class SolnoriaEvijaPoiViewModel(byteArray: ByteArray): PoiViewModel(byteArray.getPoiType()) {
    /**
     * Parsed once from the constructor bytes; getRoadSide compares it against Poi constants.
     */
    val evijaPoi = SolnoriaEvijaDataTypes().getPoiFromByteArray(byteArray)

    /**
     * Uses the same matching as the Drive table: contents compared with contentEquals, first
     * tested entry wins. Unknown, UnknownSpeedCameraCategory and UNRECOGNIZED share one pair, and
     * six entries are empty. SpeedingVehicle has a pair of its own here, and SpeedLimitError takes
     * its bytes from Poi.SpeedLimitError.
     */
    enum class SolnoriaEvijaByteArray(val value: ByteArray) {
        Unknown(byteArrayOf(0x00, 0x00)),

        MobileSpeedCamera(byteArrayOf(0x01, 0x02)), // find alternative
        FixedSpeedCamera(byteArrayOf(0x02, 0x02)),
        AverageSpeedCamera(byteArrayOf()),

        SpeedAndRedLightCamera(byteArrayOf()),
        RedLightCamera(byteArrayOf()),
        HelicopterSpeedCamera(byteArrayOf()),
        SpotCheck(byteArrayOf()),

        UnknownSpeedCameraCategory(byteArrayOf(0x00, 0x00)), // a category for unknown speed camera instances
        DistanceControlCamera(byteArrayOf()),

        Congestion(byteArrayOf(0x00, 0x04)),
        SpeedingVehicle(byteArrayOf(0x01, 0x04)),

        Accident(byteArrayOf(0x01, 0x09)),

        CarOnShoulder(byteArrayOf(0x01, 0x0A)),

        DangerOnTheRoad(byteArrayOf(0x00, 0x03)),

        RoadWork(byteArrayOf(0x00, 0x0B)),
        RoadWorkBlockedRoad(byteArrayOf(0x01, 0x0B)), // find alternative

        WrongWayDriver(byteArrayOf(0x01, 0x07)), // find alternative

        EmergencyVehicle(byteArrayOf(0x01, 0x08)), // find alternative
        Train(byteArrayOf(0x01, 0x0C)),

        SchoolRoad(byteArrayOf(0x01, 0x0E)), // find alternative
        Animal(byteArrayOf(0x01, 0x0D)),

        SpeedLimitError(Poi.SpeedLimitError.byteArray),

        UNRECOGNIZED(byteArrayOf(0x00, 0x00))
    }

    /**
     * Evaluated once during construction from the raw bytes, after evijaPoi, in when order.
     * Besides Unknown, nine codes get a specific category. An empty input matches
     * AverageSpeedCamera first and becomes FIXED_SPEED_CAMERA, and Unknown's pair becomes
     * UNDEFINED. Road work, animal, train and every other code fall to the else branch as
     * UNDEFINED.
     */
    val reportablePoi: ReportablePoi = when {
        byteArray.contentEquals(SolnoriaEvijaByteArray.Unknown.value) -> ReportablePoi.UNDEFINED

        byteArray.contentEquals(SolnoriaEvijaByteArray.MobileSpeedCamera.value) -> ReportablePoi.MOBILE_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaEvijaByteArray.FixedSpeedCamera.value) -> ReportablePoi.FIXED_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaEvijaByteArray.AverageSpeedCamera.value) -> ReportablePoi.FIXED_SPEED_CAMERA
        byteArray.contentEquals(SolnoriaEvijaByteArray.SpeedAndRedLightCamera.value) -> ReportablePoi.FIXED_SPEED_CAMERA

        byteArray.contentEquals(SolnoriaEvijaByteArray.DangerOnTheRoad.value) -> ReportablePoi.DANGER

        byteArray.contentEquals(SolnoriaEvijaByteArray.Congestion.value) -> ReportablePoi.CONGESTION
        byteArray.contentEquals(SolnoriaEvijaByteArray.Accident.value) -> ReportablePoi.ACCIDENT
        byteArray.contentEquals(SolnoriaEvijaByteArray.CarOnShoulder.value) -> ReportablePoi.CAR_ON_SHOULDER

        // This is tested after every other specific code, so if Poi.SpeedLimitError's bytes equal
        // an earlier entry, that earlier result is returned instead.
        byteArray.contentEquals(SolnoriaEvijaByteArray.SpeedLimitError.value) -> ReportablePoi.SPEED_LIMIT_ERROR

        else -> ReportablePoi.UNDEFINED
    }

    /**
     * Maps the parsed evijaPoi to a road side: SideQueryRight and SideQueryLeft give RIGHT or
     * LEFT, and SideQueryBoth and DeviceFlowExit give UNKNOWN. Every other Poi returns null, so
     * callers must treat null as having no side information.
     */
    fun getRoadSide(): RoadSide? {
        return when (evijaPoi) {
            Poi.SideQueryRight -> RoadSide.RIGHT
            Poi.SideQueryLeft -> RoadSide.LEFT
            Poi.SideQueryBoth -> RoadSide.UNKNOWN
            Poi.DeviceFlowExit -> RoadSide.UNKNOWN

            else -> null
        }
    }

    companion object {
        /**
         * As a member extension in the companion, this is chosen over the package-level
         * ByteArray.getPoiType for calls inside this class, including the supertype constructor
         * argument. It checks this table in order: Unknown's pair yields UNKNOWN, an empty input
         * yields AVERAGE_SPEED_CAMERA, and SpeedingVehicle's own pair decodes as
         * SPEED_LIMITED_ROAD. WrongWayDriver, Train and SpeedLimitError have no branch, so their
         * codes end as UNRECOGNIZED unless they equal an earlier entry.
         */
        private fun ByteArray.getPoiType(): PoiType {
            return if (this.contentEquals(SolnoriaEvijaByteArray.Unknown.value)) {
                PoiType.UNKNOWN
            } else if (this.contentEquals(SolnoriaEvijaByteArray.FixedSpeedCamera.value)) {
                PoiType.FIXED_SPEED_CAMERA
            } else if (this.contentEquals(SolnoriaEvijaByteArray.MobileSpeedCamera.value)) {
                PoiType.MOBILE_SPEED_CAMERA
            } else if (this.contentEquals(SolnoriaEvijaByteArray.AverageSpeedCamera.value)) {
                PoiType.AVERAGE_SPEED_CAMERA
            } else if (this.contentEquals(SolnoriaEvijaByteArray.RedLightCamera.value)) {
                PoiType.TRAFFIC_LIGHT_CAMERA
            } else if (this.contentEquals(SolnoriaEvijaByteArray.SpeedAndRedLightCamera.value)) {
                PoiType.SPEED_AND_RED_LIGHT_CAMERA
            } else if (this.contentEquals(SolnoriaEvijaByteArray.HelicopterSpeedCamera.value)) {
                PoiType.HELICOPTER_SPEED_CAMERA
            } else if (this.contentEquals(SolnoriaEvijaByteArray.SpotCheck.value)) {
                PoiType.SPOT_CHECK
            } else if (this.contentEquals(SolnoriaEvijaByteArray.UnknownSpeedCameraCategory.value)) {
                PoiType.CAMERA
            } else if (this.contentEquals(SolnoriaEvijaByteArray.Congestion.value)) {
                PoiType.CONGESTION
            } else if (this.contentEquals(SolnoriaEvijaByteArray.Accident.value)) {
                PoiType.ACCIDENT
            } else if (this.contentEquals(SolnoriaEvijaByteArray.CarOnShoulder.value)) {
                PoiType.CAR_ON_SHOULDER
            } else if (this.contentEquals(SolnoriaEvijaByteArray.DangerOnTheRoad.value)) {
                PoiType.DANGER
            } else if (this.contentEquals(SolnoriaEvijaByteArray.RoadWork.value)) {
                PoiType.ROAD_WORK
            } else if (this.contentEquals(SolnoriaEvijaByteArray.RoadWorkBlockedRoad.value)) {
                PoiType.ROAD_WORK_BLOCKED
            } else if (this.contentEquals(SolnoriaEvijaByteArray.SchoolRoad.value)) {
                PoiType.SCHOOL_ROAD
            } else if (this.contentEquals(SolnoriaEvijaByteArray.DistanceControlCamera.value)) {
                PoiType.DISTANCE_CONTROL_CAMERA
            } else if (this.contentEquals(SolnoriaEvijaByteArray.SpeedingVehicle.value)) {
                PoiType.SPEED_LIMITED_ROAD
            } else if (this.contentEquals(SolnoriaEvijaByteArray.EmergencyVehicle.value)) {
                PoiType.EMERGENCY_VEHICLE
            } else if (this.contentEquals(SolnoriaEvijaByteArray.Animal.value)) {
                PoiType.ANIMAL_NEARBY
            } else {
                PoiType.UNRECOGNIZED
            }
        }
    }
}
