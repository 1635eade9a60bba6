/*
 * Defines the enums used to encode display, unit, tone, number-prefix, speed-type, POI and report
 * fields for the drive device, with helpers that convert between them and wire bytes. Most fields
 * are encoded as the enum's ordinal cast to a byte, so an entry's position in its declaration is
 * its wire value. POI values instead carry an explicit byte array. Decoding a POI or report type
 * runs a fixed sequence of comparisons and falls back to None when nothing matches. The helpers
 * keep no state, so any instance gives the same results.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd

import com.solnoria.tone.UserTones.IDeviceTone
import java.util.Arrays

/**
 * Holds no fields; every helper is a pure mapping, and the nested enums can be used without an
 * instance.
 */
class SolnoriaDriveDataTypes {
    /**
     * Entries are encoded by ordinal, so inserting or reordering them changes the byte sent for
     * every later entry.
     */
    enum class DisplayInfo1 {
        None,
        ButtonHint,
        Speed,
        Tunnel
    }

    /**
     * Returns the entry's position as a byte: for example Speed is third in the list and yields 2.
     */
    fun getDisplayInfo1Bytes(displayInfo1: DisplayInfo1): Byte {
        return displayInfo1.ordinal.toByte()
    }

    enum class DisplayInfo2 {
        None,
        SolnoriaLogo,
        SpeedLimit,
        Poi,
        NetworkError
    }

    fun getDisplayInfo2Bytes(displayInfo2: DisplayInfo2): Byte {
        return displayInfo2.ordinal.toByte()
    }

    /**
     * Ordinal encoding applies here too: KilometersPerHour sends 0 and Knots sends 4.
     */
    enum class SpeedUnit {
        KilometersPerHour,
        MilesPerHour,
        MetersPerSecond,
        FeetPerSecond,
        Knots
    }

    fun getSpeedUnitBytes(speedUnit: SpeedUnit): Byte {
        return speedUnit.ordinal.toByte()
    }

    enum class DistanceUnit {
        Meter,
        Kilometer,
        Foot,
        Yard,
        Mile
    }

    fun getDistanceUnitBytes(distanceUnit: DistanceUnit): Byte {
        return distanceUnit.ordinal.toByte()
    }

    /**
     * Each trailing number comment records the ordinal of the entry it follows, and id exposes
     * that same ordinal, so existing ids stay stable only while new tones are appended at the end.
     */
    enum class DeviceTone : IDeviceTone {
        None,
        Connect,
        ConnectClassic, // 2
        DisconnectRev1,
        ClickRev1, // 4
        NotificationRev1,
        SirenRev1, // 6
        AlarmSweep1Rev1,
        AlarmSweep1, // 8
        AlarmSweep2Rev1,
        AlarmSweep2, // 10
        AlarmBeepShortRev1,
        AlarmBeepMediumRev1, // 12
        AlarmBeepLongRev1,
        AlarmBeepShort, // 14
        AlarmBeepMedium,
        AlarmBeepLong, // 16
        Disconnect,
        Click, // 18
        Notification,
        NotConnectedClassic, // 20
        AlarmSpeedNorm,
        AlarmSpeedLow, // 22
        BabuFireTruck,
        BabuFireTruckFast, // 24
        Ambulance;

        /**
         * Derived from the declaration position rather than stored, so None is 0 and Ambulance is
         * 25.
         */
        override val id: Int
            get() = ordinal
    }

    enum class NumberPrefix {
        None,
        LessThan,
        GreaterThan,
        Equals,
        Approximately,
        Addition,
        Subtraction
    }

    /**
     * Encodes by ordinal, so Approximately sends 4 and Subtraction sends 6.
     */
    fun getNumberPrefixBytes(numberPrefix: NumberPrefix): Byte {
        return numberPrefix.ordinal.toByte()
    }

    enum class SpeedType {
        Instantaneous,
        Average,
        Maximum,
        Minimum
    }

    /**
     * Instantaneous sends 0 and Minimum sends 3, following declaration order.
     */
    fun getSpeedTypeBytes(speedType: SpeedType): Byte {
        return speedType.ordinal.toByte()
    }

    /**
     * Unlike the other enums, each POI carries its own byte array, and getPoiFromByteArray matches
     * on that array's contents rather than on the ordinal; several entries share the same
     * contents.
     */
    enum class Poi(val byteArray: ByteArray) {
        None(byteArrayOf(0, 0)),
        CameraSpeedMobile(byteArrayOf(1, 2)),
        CameraSpeedFixed(byteArrayOf(2, 2)),
        /**
         * This entry and the four that follow carry empty arrays, so their contents alone cannot
         * tell them apart.
         */
        CameraSpeedAverage(
            byteArrayOf()
        ),
        CameraSpeedAndRedLight(
            byteArrayOf()
        ),
        CameraRedLight(
            byteArrayOf()
        ),
        HelicopterSpeedCamera(
            byteArrayOf()
        ),
        SpotCheck(
            byteArrayOf()
        ),  // 7
        /**
         * Shares the pair 0, 0 with None.
         */
        DistanceControlCamera(byteArrayOf(0, 0)),
        DangerOnTheRoad(byteArrayOf(0, 3)),  // 9
        Congestion(byteArrayOf(0, 4)),  // 10
        WrongWayDriverSelf(byteArrayOf(1, 7)),
        EmergencyVehicleAmbulanceFromFront(byteArrayOf(1, 8)),
        EmergencyVehicleAmbulanceFromBack(byteArrayOf(2, 8)),
        EmergencyVehicleAmbulanceFromLeft(byteArrayOf(3, 8)),
        EmergencyVehicleAmbulanceFromRight(byteArrayOf(4, 8)),
        AccidentCrashDetect(byteArrayOf(1, 9)),
        ShoulderCar(byteArrayOf(1, 10)),
        RoadWork(byteArrayOf(0, 11)),
        RoadWorkBlocked(byteArrayOf(1, 11)),
        LevelCrossingTrainApproaching(byteArrayOf(1, 12)),
        AnimalCrossingReindeer(byteArrayOf(1, 13)),
        SchoolRoad(byteArrayOf(1, 14)),
        SpeedingVehicle(byteArrayOf(1, 4)),
        ShoulderCarSideRight(byteArrayOf(1, 17)),
        ShoulderCarSideLeft(byteArrayOf(2, 17)),
        EmergencyVehicle(byteArrayOf(0, 8)),
        Padlock(byteArrayOf(6, 8))
    }

    /**
     * Returns the enum's own array, not a copy, so writing into the result changes the constant
     * for every later caller.
     */
    fun getPoiByteArrayFromPoi(poi: Poi): ByteArray {
        return poi.byteArray
    }

    /**
     * Compares contents with Arrays.equals in the fixed order below and returns the first match;
     * input that matches no entry, such as 9, 9 or a three-byte array, yields None.
     */
    fun getPoiFromByteArray(byteArray: ByteArray): Poi {
        // Checked first, so the shared pair 0, 0 decodes to None and never to
        // DistanceControlCamera.
        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.None))) {
            return Poi.None
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.CameraSpeedMobile))) {
            return Poi.CameraSpeedMobile
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.CameraSpeedFixed))) {
            return Poi.CameraSpeedFixed
        }

        // This is the first entry checked that has an empty array, so a zero-length input decodes
        // to CameraSpeedAverage.
        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.CameraSpeedAverage))) {
            return Poi.CameraSpeedAverage
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.CameraSpeedAndRedLight))) {
            return Poi.CameraSpeedAndRedLight
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.CameraRedLight))) {
            return Poi.CameraRedLight
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.DangerOnTheRoad))) {
            return Poi.DangerOnTheRoad
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.Congestion))) {
            return Poi.Congestion
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.WrongWayDriverSelf))) {
            return Poi.WrongWayDriverSelf
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.EmergencyVehicleAmbulanceFromFront))) {
            return Poi.EmergencyVehicleAmbulanceFromFront
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.EmergencyVehicleAmbulanceFromBack))) {
            return Poi.EmergencyVehicleAmbulanceFromBack
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.EmergencyVehicleAmbulanceFromLeft))) {
            return Poi.EmergencyVehicleAmbulanceFromLeft
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.EmergencyVehicleAmbulanceFromRight))) {
            return Poi.EmergencyVehicleAmbulanceFromRight
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.AccidentCrashDetect))) {
            return Poi.AccidentCrashDetect
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.ShoulderCar))) {
            return Poi.ShoulderCar
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.RoadWork))) {
            return Poi.RoadWork
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.RoadWorkBlocked))) {
            return Poi.RoadWorkBlocked
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.LevelCrossingTrainApproaching))) {
            return Poi.LevelCrossingTrainApproaching
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.AnimalCrossingReindeer))) {
            return Poi.AnimalCrossingReindeer
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.SchoolRoad))) {
            return Poi.SchoolRoad
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.DistanceControlCamera))) {
            return Poi.DistanceControlCamera
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.SpeedingVehicle))) {
            return Poi.SpeedingVehicle
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.ShoulderCarSideRight))) {
            return Poi.ShoulderCarSideRight
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.ShoulderCarSideLeft))) {
            return Poi.ShoulderCarSideLeft
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.EmergencyVehicle))) {
            return Poi.EmergencyVehicle
        }

        if (Arrays.equals(byteArray, getPoiByteArrayFromPoi(Poi.Padlock))) {
            return Poi.Padlock
        }

        // Fallback for unrecognised input, which the caller cannot tell apart from an explicit
        // None match.
        return Poi.None
    }

    /**
     * Ordinal-encoded: Distance is 2 and Flag is 4.
     */
    enum class PoiInfo1 {
        None,
        Empty,
        Distance,
        Speed,
        Flag
    }

    fun getPoiInfo1Bytes(poiInfo1: PoiInfo1): Byte {
        return poiInfo1.ordinal.toByte()
    }

    /**
     * Ordinal-encoded: SpeedLimit is 1 and Time is 2.
     */
    enum class PoiInfo2 {
        None,
        SpeedLimit,
        Time
    }

    fun getPoiInfo2Bytes(poiInfo2: PoiInfo2): Byte {
        return poiInfo2.ordinal.toByte()
    }

    enum class ReportType {
        None,
        Location,
        Poi
    }

    /**
     * Decodes by comparing against each entry's encoded byte; any other value, for example 3 or a
     * negative byte, returns None.
     */
    fun getReportTypeFromBytes(type: Byte): ReportType {
        if (type == getReportTypeBytes(ReportType.None)) {
            return ReportType.None
        }

        if (type == getReportTypeBytes(ReportType.Location)) {
            return ReportType.Location
        }

        if (type == getReportTypeBytes(ReportType.Poi)) {
            return ReportType.Poi
        }

        return ReportType.None
    }

    /**
     * Inverse of getReportTypeFromBytes for the three defined values: Location encodes to 1 and
     * decodes back to Location.
     */
    fun getReportTypeBytes(reportType: ReportType): Byte {
        return reportType.ordinal.toByte()
    }

    companion object
}
