/*
 * Extends the shared drive-family types with Evija enums. Each enum goes on the wire as its
 * ordinal in one byte, and the encoders and the report-type decoder all rely on that. The tone
 * enum exposes its ordinal as its id, and a companion gives the default brightness range.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad

import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.tone.UserTones.IDeviceTone

class SolnoriaEvijaDataTypes : NewSolnoriaDriveFamilyDataTypes() {

    /**
     * Encodes a report type as its ordinal, so None is 0, Location is 1 and Poi is 2.
     */
    fun getReportTypeBytes(reportType: ReportType) = reportType.ordinal.toByte()
    /**
     * Matches the byte against each encoded value. For example, 2 yields Poi, and any byte outside
     * 0 to 2, such as 7, falls back to None.
     */
    fun getReportTypeFromBytes(reportTypeByte: Byte) = if (reportTypeByte == getReportTypeBytes(ReportType.None)) {
        ReportType.None
    } else if (reportTypeByte == getReportTypeBytes(ReportType.Location)) {
        ReportType.Location
    } else if (reportTypeByte == getReportTypeBytes(ReportType.Poi)) {
        ReportType.Poi
    } else {
        ReportType.None
    }

    /**
     * These encoders also send the ordinal, so reordering or inserting constants in an enum
     * changes the bytes sent.
     */
    fun getSpeedUnitBytes(speedUnitType: SpeedUnit) = speedUnitType.ordinal.toByte()
    fun getSpeedTypeBytes(speedType: SpeedType) = speedType.ordinal.toByte()

    fun getFSIBytes(fullScreenInformationScreen: FullScreenInformationScreen) = fullScreenInformationScreen.ordinal.toByte()
    fun getDistanceUnitBytes(distanceUnit: DistanceUnit) = distanceUnit.ordinal.toByte()

    fun getDisplayInfo2Bytes(displayInfo2: DisplayInfo) = displayInfo2.ordinal.toByte()
    fun getPoiInfo1Bytes(poiInfo1: PoiInfo1) = poiInfo1.ordinal.toByte()
    fun getPoiInfo2Bytes(poiInfo2: PoiInfo2) = poiInfo2.ordinal.toByte()
    fun getNumberPrefixBytes(numberPrefix: NumberPrefix) = numberPrefix.ordinal.toByte()

    enum class ReportType {
        None,
        Location,
        Poi
    }

    /**
     * The declared order fixes the byte values, for example KilometersPerHour is 0 and Knots is 4.
     */
    enum class SpeedUnit {
        KilometersPerHour,
        MilesPerHour,
        MetersPerSecond,
        FeetPerSecond,
        Knots
    }

    enum class SpeedType {
        Instantaneous,
        Average,
        Maximum,
        Minimum,
        Recommended
    }

    enum class FullScreenInformationScreen {
        None,
        Charge10,
        Charge5,
        PowerSaveMode,
        EmergencyModeOn
    }

    enum class DistanceUnit {
        Meter,
        Kilometer,
        Foot,
        Yard,
        Mile
    }

    /**
     * SpeedLimit encodes as 2 and DisplaySpeed as 7.
     */
    enum class DisplayInfo {
        None,
        FullScreenInfo,
        SpeedLimit,
        Poi,
        NetworkError,
        PoiDistance,
        PoiAvgSpeed,
        DisplaySpeed
    }

    enum class PoiInfo1 {
        None,
        Empty,
        Distance,
        Speed,
        Flag,
        UpcomingSpeedLimit
    }

    enum class PoiInfo2 {
        None,
        SpeedLimit,
        Time
    }

    /**
     * Ordinals run from 0 for None to 6 for Subtraction.
     */
    enum class NumberPrefix {
        None,
        LessThan,
        GreaterThan,
        Equals,
        Approximately,
        Addition,
        Subtraction
    }

    // The tone id is the position in this list
    enum class DeviceTone : IDeviceTone {
        None,
        Connect,
        ConnectClassic,
        DisconnectRev1,
        ClickRev1,
        NotificationRev1,
        SirenRev1,
        AlarmSweep1Rev1,
        AlarmSweep1,
        AlarmSweep2Rev1,
        AlarmSweep2,
        AlarmBeepShortRev1,
        AlarmBeepMediumRev1,
        AlarmBeepLongRev1,
        AlarmBeepShort,
        AlarmBeepMedium,
        AlarmBeepLong,
        Disconnect,
        Click,
        Notification,
        NotConnectedClassic,
        AlarmSpeedNorm,
        AlarmSpeedLow,
        BabuFireTruck,
        BabuFireTruckFast,
        AmbulanceDk,
        AmbulanceUk,
        AmbulanceUkFast;

        /**
         * Satisfies IDeviceTone, so None has id 0 and AmbulanceUkFast has id 27.
         */
        override val id: Int
            get() = ordinal
    }

    companion object {
        /**
         * An inclusive IntRange of 100 values, from 101 to 200.
         */
        val SOLNORIA_EVIJA_DEFAULT_BRIGHTNESS_RANGE = 101..200
    }
}
