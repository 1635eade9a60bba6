/*
 * Turns POI UI events into the alarm payload for a SolnoriaEvija device. onPoiUiEventReceived
 * hands each event to setAlarmInformation, which decides whether an alarm applies, picks a warning
 * or alarm tone and writes it through the public setters into the inherited
 * pendingCharacteristicByteArray. Each setter owns fixed indices (0 play count, 1 tone, 2 flash
 * count, 3-4 flash period, 5-6 flash on-time), so the order they are called in does not matter.
 * showAlarm records the outcome of the latest event.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics

import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.tone.UserTones
import com.solnoria.utility.AlarmUtility

class AlarmCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(context, logger, "27831543-33EE-9B9C-124D-109D6B0C0A91", solnoriaService, 7) {

    private val alarmUtility: AlarmUtility
    /**
     * True only after the latest event wrote a full tone and flashing payload; every rejecting
     * path sets it false and leaves the payload bytes as they were.
     */
    var showAlarm: Boolean = false
        private set

    init {
        this.alarmUtility = AlarmUtility()
    }

    private fun setAlarmInformation(poiUiEvent: PoiUiEvent) {
        val poiDetection: PoiDetection? = poiUiEvent.poiDetection
        if (poiDetection != null && poiDetection.detectionType == DetectionType.ALARM) {
            // shouldShowPoiInOppositeSideAsTonedDown is compared with != true, so a null result
            // counts as not toned down and lets the alarm through.
            if (poiUiEvent.isMinimumSpeedReached && poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() != true) {
                // With variable tone on and the limit not exceeded, only shouldTriggerWarning
                // decides; otherwise only shouldTriggerAlarm decides. A false check ends the
                // method with showAlarm false, and the casts throw ClassCastException if the
                // returned tone is not a SolnoriaEvijaTone.
                val vm = AlarmSettingsPoiViewModel(context, poiDetection.poi)
                // Variable tone uses the warning tone unless the POI speed limit is exceeded
                val tone =
                    if (vm.isVariableToneEnabled && !alarmUtility.isExceedingPoiSpeedLimit(poiUiEvent)) if (alarmUtility.shouldTriggerWarning(
                            poiUiEvent
                        )
                    ) vm.getWarningTone(DeviceType.SolnoriaEvija) as UserTones.SolnoriaEvijaTone else {
                        showAlarm = false
                        return
                    } else if (alarmUtility.shouldTriggerAlarm(poiUiEvent)) vm.getAlarmTone(DeviceType.SolnoriaEvija) as UserTones.SolnoriaEvijaTone else {
                        showAlarm = false
                        return
                    }

                setTone(tone)
                setTonePlayCount(tone.playCount)
                if (vm.isLightFlashingEnabled) {
                    setLightFlashingCount(tone.lightFlashingCount)
                } else {
                    // With flashing disabled the count is 0, but period and on-time are still
                    // written below.
                    setLightFlashingCount(0)
                }

                setLightFlashingPeriod(tone.lightFlashingPeriod)
                setLightFlashingOnTime(tone.lightFlashingOnTime)
                showAlarm = true
                return
            }

            showAlarm = false
            return
        }

        showAlarm = false
    }

    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        this.setAlarmInformation(poiUiEvent)
    }

    fun setLightFlashingCount(lightFlashingCount: Int) {
        // toByte keeps the low 8 bits, so counts above 255 wrap, e.g. 300 becomes 44.
        this.pendingCharacteristicByteArray[2] = lightFlashingCount.toByte()
    }

    fun setLightFlashingOnTime(lightFlashingOnTimeInMilliSeconds: Int) {
        // Stored little-endian over indices 5 and 6: 1000 ms (0x03E8) gives 0xE8 then 0x03, and
        // bits above 16 are dropped.
        this.pendingCharacteristicByteArray[5] = lightFlashingOnTimeInMilliSeconds.toByte()
        this.pendingCharacteristicByteArray[6] =
            (lightFlashingOnTimeInMilliSeconds shr 8).toByte()
    }

    fun setLightFlashingPeriod(lightFlashingPeriodInMilliSeconds: Int) {
        this.pendingCharacteristicByteArray[3] = lightFlashingPeriodInMilliSeconds.toByte()
        this.pendingCharacteristicByteArray[4] =
            (lightFlashingPeriodInMilliSeconds shr 8).toByte()
    }

    fun setTone(tone: UserTones.SolnoriaEvijaTone) {
        this.pendingCharacteristicByteArray[1] = tone.toneBytes
    }

    fun setTonePlayCount(tonePlayCount: Int) {
        this.pendingCharacteristicByteArray[0] = tonePlayCount.toByte()
    }

    companion object
}
