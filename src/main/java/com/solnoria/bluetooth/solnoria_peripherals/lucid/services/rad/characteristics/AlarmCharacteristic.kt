/*
 * Turns a POI UI event into an alarm command held in bytes 0 to 6 of the pending characteristic
 * buffer and flags whether an alarm should show. Each event goes through setAlarmInformation,
 * which picks a warning or alarm tone from the POI's alarm settings and writes the tone, play
 * count and light flashing fields through the public setters. The byte layout is: 0 play count, 1
 * tone, 2 flash count, 3 to 4 flash period and 5 to 6 flash on-time, both low byte first.
 */
package com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics

import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.tone.UserTones.SolnoriaLucidTone
import com.solnoria.utility.AlarmUtility
import com.solnoria.poi_detector.detector.DetectionType

class AlarmCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) : SolnoriaCharacteristic(
    context,
    logger,
    "27831543-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    7) {



    //region Properties
    var showAlarm = false
        private set

//endregion

    //region Fields
    private val alarmUtility = AlarmUtility()
    //endregion

    //region Private methods
    private fun setAlarmInformation(poiUiEvent: PoiUiEvent) {
        // Only ALARM detections are handled; any other type is treated as no detection.
        val currentPoiDetection = poiUiEvent.poiDetection?.takeIf {
            it.detectionType == DetectionType.ALARM
        }

        // A null result from the opposite-side check counts as not toned down. Early returns clear
        // showAlarm but leave the earlier bytes in the buffer.
        if (currentPoiDetection == null || !poiUiEvent.isMinimumSpeedReached || poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true) {
            showAlarm = false
            return
        }

        // Get current alarm settings for POI.
        val currentAlarmSettings = AlarmSettingsPoiViewModel(
            context,
            currentPoiDetection.poi
        )

        // The warning tone is used when variable tone is on and the POI speed limit is not
        // exceeded; exceeding the limit, or having variable tone off, selects the alarm tone.
        val tone = if (currentAlarmSettings.isVariableToneEnabled && !alarmUtility.isExceedingPoiSpeedLimit(poiUiEvent)) {
            if (!alarmUtility.shouldTriggerWarning(poiUiEvent)) {
                showAlarm = false
                return
            }
            // The cast throws if the settings return a tone that is not a SolnoriaLucidTone.
            currentAlarmSettings.getWarningTone(DeviceType.SolnoriaLucid) as SolnoriaLucidTone
        } else {
            if (!alarmUtility.shouldTriggerAlarm(poiUiEvent)) {
                showAlarm = false
                return
            }
            currentAlarmSettings.getAlarmTone(DeviceType.SolnoriaLucid) as SolnoriaLucidTone
        }
        setTone(tone)
        setTonePlayCount(tone.playCount)
        if (currentAlarmSettings.isLightFlashingEnabled) {
            setLightFlashingCount(tone.lightFlashingCount)
        } else {
            // With flashing off, the period and on-time below are still written; only the count
            // becomes 0.
            setLightFlashingCount(0)
        }
        setLightFlashingPeriod(tone.lightFlashingPeriod)
        setLightFlashingOnTime(tone.lightFlashingOnTime)
        showAlarm = true
    }
    //endregion

    //region Public methods
    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        setAlarmInformation(poiUiEvent)
    }
    fun setLightFlashingCount(lightFlashingCount: Int) {
        pendingCharacteristicByteArray[2] = lightFlashingCount.toByte()
    }

    fun setLightFlashingOnTime(lightFlashingOnTimeInMilliSeconds: Int) {
        // The value is written low byte first, so 1000 ms (0x03E8) gives 0xE8 then 0x03, and
        // values above 65535 lose their high bits.
        pendingCharacteristicByteArray[5] = lightFlashingOnTimeInMilliSeconds.toByte()
        pendingCharacteristicByteArray[6] = (lightFlashingOnTimeInMilliSeconds shr 8).toByte()
    }

    fun setLightFlashingPeriod(lightFlashingPeriodInMilliSeconds: Int) {
        pendingCharacteristicByteArray[3] = lightFlashingPeriodInMilliSeconds.toByte()
        pendingCharacteristicByteArray[4] = (lightFlashingPeriodInMilliSeconds shr 8).toByte()

    }

    fun setTone(tone: SolnoriaLucidTone) {
        pendingCharacteristicByteArray[1] = tone.toneBytes
    }

    fun setTonePlayCount(tonePlayCount: Int) {
        // toByte keeps only the low 8 bits, so 300 becomes 44.
        pendingCharacteristicByteArray[0] = tonePlayCount.toByte()
    }

    //endregion

    companion object
}
