/*
 * Picks how a SolnoriaOnePlus device lights up and how many times it repeats for a point of
 * interest. The base class holds the POI type, which selects one of the colours or none, and
 * getLightSequence turns that colour into the device's pulsating light sequence.
 * getLightSequenceRunCount reads the alarm tone that the base class resolves for this device type
 * and derives a repeat count from that tone alone. Nothing is stored here, so each call recomputes
 * from poiType and the current alarm tone.
 */
package com.solnoria.poi_view_model

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.SolnoriaOnePlusDataTypes.DeviceTone
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.SolnoriaOnePlusDataTypes.LightSequence
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.tone.UserTones.SolnoriaOnePlusTone

/**
 * Context and poiType go straight to AlarmSettingsPoiViewModel, and poiType and getAlarmTone used
 * below come from there.
 */
class SolnoriaOnePlusPoiViewModel(
    context: Context,
    poiType: PoiType
) : AlarmSettingsPoiViewModel(context, poiType) {

    /**
     * Colour picked between PoiType and the device's LightSequence, which keeps the POI grouping
     * apart from the device enum.
     */
    enum class LightSequenceColor {
        Red,
        Blue,
        Yellow,
        Green,
        None
    }

    /**
     * Every camera type, SPOT_CHECK and EMERGENCY_VEHICLE give Blue. Accidents, cars on the
     * shoulder, danger, school roads and animals give Red. Road work, congestion and speed-limited
     * roads give Yellow. The rest give None. The when is the return expression, so it must cover
     * every PoiType, and a new enum value will not compile until it is given a colour here.
     */
    private fun getLightSequenceColor(): LightSequenceColor {
        return when (poiType) {
            PoiType.UNKNOWN,
            PoiType.UNRECOGNIZED -> LightSequenceColor.None
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.MOBILE_SPEED_CAMERA,
            PoiType.AVERAGE_SPEED_CAMERA,
            PoiType.TRAFFIC_LIGHT_CAMERA,
            PoiType.SPEED_AND_RED_LIGHT_CAMERA,
            PoiType.CAMERA -> LightSequenceColor.Blue
            PoiType.SPEED_LIMIT_CHANGE -> LightSequenceColor.None
            PoiType.CONGESTION -> LightSequenceColor.Yellow
            PoiType.ACCIDENT -> LightSequenceColor.Red
            PoiType.LAW_ENFORCEMENT -> LightSequenceColor.None
            PoiType.CAR_ON_SHOULDER -> LightSequenceColor.Red
            PoiType.DANGER -> LightSequenceColor.Red
            PoiType.ROAD_WORK -> LightSequenceColor.Yellow
            PoiType.ROAD_WORK_BLOCKED -> LightSequenceColor.Yellow
            PoiType.SCHOOL_ROAD -> LightSequenceColor.Red
            PoiType.ANIMAL_NEARBY -> LightSequenceColor.Red
            PoiType.DELAY -> LightSequenceColor.None
            PoiType.ROAD -> LightSequenceColor.None
            PoiType.HELICOPTER_SPEED_CAMERA -> LightSequenceColor.Blue
            PoiType.SPOT_CHECK -> LightSequenceColor.Blue
            PoiType.DISTANCE_CONTROL_CAMERA -> LightSequenceColor.Blue
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD -> LightSequenceColor.Yellow
            PoiType.EMERGENCY_VEHICLE -> LightSequenceColor.Blue
        }
    }

    /**
     * Reads the device tone from the tone's metadata. None gives 0. Siren, alarm sweep, alarm
     * beep, fire truck and ambulance tones give 16, and every other tone gives 1. For example,
     * AmbulanceUk gives 16 and Click gives 1. The parameter is the tone itself, whatever its name
     * says.
     */
    private fun getLightSequenceRunCount(lightSequenceRunCount: SolnoriaOnePlusTone): Int {
        val deviceTone = lightSequenceRunCount.userToneMetaData.deviceTone

        when (deviceTone) {
            DeviceTone.None -> return 0
            DeviceTone.Connect -> return 1
            DeviceTone.ConnectClassic -> return 1
            DeviceTone.DisconnectRev1 -> return 1
            DeviceTone.ClickRev1 -> return 1
            DeviceTone.NotificationRev1 -> return 1
            DeviceTone.SirenRev1 -> return 16
            DeviceTone.AlarmSweep1Rev1 -> return 16
            DeviceTone.AlarmSweep1 -> return 16
            DeviceTone.AlarmSweep2Rev1 -> return 16
            DeviceTone.AlarmSweep2 -> return 16
            DeviceTone.AlarmBeepShortRev1 -> return 16
            DeviceTone.AlarmBeepMediumRev1 -> return 16
            DeviceTone.AlarmBeepLongRev1 -> return 16
            DeviceTone.AlarmBeepShort -> return 16
            DeviceTone.AlarmBeepMedium -> return 16
            DeviceTone.AlarmBeepLong -> return 16
            DeviceTone.Disconnect -> return 1
            DeviceTone.Click -> return 1
            DeviceTone.Notification -> return 1
            DeviceTone.NotConnectedClassic -> return 1
            DeviceTone.ToneAlarmSpeedNorm -> return 1
            DeviceTone.ToneAlarmSpeedLow -> return 1
            DeviceTone.FireTruckTwoTone -> return 16
            DeviceTone.FireTruckTwoToneFast -> return 16
            DeviceTone.Ambulance -> return 16
            DeviceTone.AmbulanceUk -> return 16
            DeviceTone.AmbulanceUkFast -> return 16
        }
        // Reached only if no branch above returned.
        return 0
    }

    /**
     * Resolves the alarm tone for DeviceType.SolnoriaOnePlus through the base class, then casts
     * it. The cast throws if that tone is not a SolnoriaOnePlusTone.
     */
    fun getLightSequenceRunCount(): Int {
        val lightSequenceRunCount =
            getAlarmTone(DeviceType.SolnoriaOnePlus) as SolnoriaOnePlusTone

        return getLightSequenceRunCount(lightSequenceRunCount)
    }

    /**
     * Each colour maps to the pulsating sequence of the same colour, and None maps to
     * LIGHT_SEQUENCE_NONE. So a SPEED_LIMIT_CHANGE POI, which has no colour, produces no light
     * sequence.
     */
    fun getLightSequence(): LightSequence {
        val lightSequenceColor = getLightSequenceColor()

        return when (lightSequenceColor) {
            LightSequenceColor.Red -> LightSequence.LIGHT_SEQUENCE_RED_PULSATING_2_4HZ
            LightSequenceColor.Blue -> LightSequence.LIGHT_SEQUENCE_BLUE_PULSATING_2_4HZ
            LightSequenceColor.Green -> LightSequence.LIGHT_SEQUENCE_GREEN_PULSATING_2_4HZ
            LightSequenceColor.Yellow -> LightSequence.LIGHT_SEQUENCE_YELLOW_PULSATING_2_4HZ
            LightSequenceColor.None -> LightSequence.LIGHT_SEQUENCE_NONE
        }
    }
}
