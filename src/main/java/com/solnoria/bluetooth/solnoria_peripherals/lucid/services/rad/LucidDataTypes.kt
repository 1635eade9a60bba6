/*
 * Maps the display, unit, currency, POI and speed enums to single bytes, with each getter
 * returning the constant's ordinal, and gives device tones an id by the same rule. Because every
 * value comes from declaration position, the order of constants is the encoding: moving, inserting
 * or deleting a constant changes the byte of every constant after it. Nothing here checks ranges,
 * so an enum with more than 128 constants would wrap to negative bytes.
 */
package com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad

import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.tone.UserTones.IDeviceTone

class LucidDataTypes : NewSolnoriaDriveFamilyDataTypes() {

    //region DisplayInfo2

    fun getDisplayInfo2Bytes(displayInfo2: DisplayInfo) : Byte {
        // The ordinal goes straight to the byte, so DisplayInfo.RoadPricing, the ninth constant,
        // encodes as 8.
        return displayInfo2.ordinal.toByte()
    }

    fun getDistanceUnitBytes(distanceUnit: DistanceUnit) : Byte {
        return distanceUnit.ordinal.toByte()
    }

    fun getDrivingCostCurrencyBytes(currency: DrivingCostCurrency) : Byte {
        return currency.ordinal.toByte()
    }

    fun getFSIBytes(fullScreenInformationScreen: FullScreenInformationScreen) : Byte {
        return fullScreenInformationScreen.ordinal.toByte()
    }

    fun getNumberPrefixBytes(numberPrefix: NumberPrefix) : Byte {
        return numberPrefix.ordinal.toByte()
    }

    fun getPoiInfo1Bytes(poiInfo1: PoiInfo1) : Byte {
        return poiInfo1.ordinal.toByte()
    }

    fun getPoiInfo2Bytes(poiInfo2: PoiInfo2) : Byte {
        return poiInfo2.ordinal.toByte()
    }

    fun getSpeedTypeBytes(speedType: SpeedType) : Byte {
        return speedType.ordinal.toByte()
    }

    /**
     * KilometersPerHour encodes as 0 and Knots as 4; this enum has no None slot, so 0 is a real
     * unit.
     */
    fun getSpeedUnitBytes(speedUnit: SpeedUnit) : Byte {
        return speedUnit.ordinal.toByte()
    }

    /**
     * The full screen screen types.
     */
    enum class FullScreenInformationScreen {
        None,                       //The fs screen is off
        Charge10,                   //battery below 10
        Charge5,                    //battery below 5
        PowerSaveMode               //Powersaving mode
    }

    enum class DisplayInfo {
        None,
        FullScreenInfo,
        HalfScreenInfo,
        Poi,
        NetworkError,
        PoiDistance,
        PoiAvgSpeed,
        DisplaySpeed,
        RoadPricing
    }

    /**
     * None takes byte 0, so DKK encodes as 1 and USD as 6.
     */
    enum class DrivingCostCurrency {
        None,
        DKK,
        EUR,
        SEK,
        NOK,
        GBP,
        USD
    }


    /**
     * Meter is 0 here, unlike the enums that reserve 0 for None.
     */
    enum class DistanceUnit {
        Meter,
        Kilometer,
        Foot,
        Yard,
        Mile
    }

    enum class NumberPrefix {
        None,                       //Nothing shown
        LessThan,                   // "<"
        GreaterThan,                //  ">"
        Equals,                     // "="
        Approximately,              //#="
        Addition,                   // "+"
        Subtraction                 //"-"
    }

    /**
     * None and Empty are separate wire values, 0 and 1.
     */
    enum class PoiInfo1{
        None,               // characteristic not populated
        Empty,              // Send if no active POI for a quarter of a second every 4 seconds.
        Distance,
        Speed,
        Flag,               //Use this from the different modes. If e.g. distance then vbx if navigation ends then flag..
    }

    enum class PoiInfo2{
        None,              // characteristic not populated
        SpeedLimit,
        Time
    }

    enum class SpeedType {
        Instantaneous,
        Average,
        Maximum,
        Minimum,
        Recommended
    }

    enum class SpeedUnit {
        KilometersPerHour,
        MilesPerHour,
        MetersPerSecond,
        FeetPerSecond,
        Knots
    }

    //endregion


    /**
     * Device tones; the id of a tone is its position in this list.
     */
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
         * Connect has id 1 and AmbulanceUkFast has id 27; adding a tone anywhere but the end
         * shifts the ids of every tone after it.
         */
        override val id: Int
            get() = ordinal
    }

    companion object {
        /**
         * The range is inclusive, so there are 16 brightness steps from 0 to 15.
         */
        val LUCID_DEFAULT_BRIGHTNESS_RANGE = 0..15
    }
}
