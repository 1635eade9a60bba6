/*
 * Turns a POI UI event into the pending bytes of a drive device alarm characteristic and records
 * in showAlarm whether an alarm should be shown. onPoiUiEventReceived runs each event through a
 * chain of filters. Events that pass select a tone from the POI's alarm settings. The setters then
 * write play count, tone, flash count, flash period and flash on-time into positions 0 through 6
 * of the inherited pending array, and the tone byte also depends on the model number given at
 * construction.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics

import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.tone.UserTones.IUserTone
import com.solnoria.tone.UserTones.SolnoriaDriveTone
import com.solnoria.utility.AlarmUtility

class AlarmCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService,
    private val modelNumber: IntArray
) : SolnoriaCharacteristic(context, logger, "", solnoriaService, 7) {
    /**
     * Reassigned on every event: it is true only after all pending bytes have been written, and
     * false on any early return.
     */
    var showAlarm: Boolean = false
        private set

    private val alarmUtility = AlarmUtility()


    /**
     * Each early return sets showAlarm to false but leaves the pending bytes as the previous event
     * wrote them.
     */
    private fun setAlarmInformation(poiUiEvent: PoiUiEvent) {
        var poiDetection: PoiDetection? = poiUiEvent.poiDetection
        if (poiDetection == null ||
            poiDetection.detectionType != DetectionType.ALARM ||
            poiDetection.poi.type == PoiType.ADVISORY_SPEED_LIMITED_ROAD
        ) {
            showAlarm = false
            return
        }

        if (poiDetection is UpcomingSpeedLimitDetection) {
            showAlarm = false
            return
        }

        if (!poiUiEvent.isMinimumSpeedReached) {
            showAlarm = false
            return
        }

        val alarmSettingsPoiViewModel = AlarmSettingsPoiViewModel(context, poiDetection.poi)

        // Three branches pick the tone. Opposite-side toned-down events use the warning check, as
        // do events below the POI speed limit when variable tones are on. Every other event must
        // pass the alarm check.
        val userTone: IUserTone?
        if (poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true) {
            if (!alarmUtility.shouldTriggerWarning(poiUiEvent)) {
                showAlarm = false
                return
            }

            userTone = alarmSettingsPoiViewModel.getDefaultOppositeSideTone(DeviceType.SolnoriaDrive)
        } else if (alarmSettingsPoiViewModel.isVariableToneEnabled && !alarmUtility.isExceedingPoiSpeedLimit(
                poiUiEvent
            )
        ) {
            if (!alarmUtility.shouldTriggerWarning(poiUiEvent)) {
                showAlarm = false
                return
            }

            userTone = alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaDrive)
        } else {
            if (!alarmUtility.shouldTriggerAlarm(poiUiEvent)) {
                showAlarm = false
                return
            }

            userTone = alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaDrive)
        }

        // The cast throws unless the view model returned a non-null SolnoriaDriveTone.
        setTone(userTone as SolnoriaDriveTone)
        setTonePlayCount(userTone.playCount)
        if (alarmSettingsPoiViewModel.isLightFlashingEnabled) {
            setLightFlashingCount(userTone.lightFlashingCount)
        } else {
            // A flash count of 0 is written, yet period and on-time are still written from the
            // tone.
            setLightFlashingCount(0)
        }
        setLightFlashingPeriod(userTone.lightFlashingPeriod)
        setLightFlashingOnTime(userTone.lightFlashingOnTime)

        showAlarm = true
    }

    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        setAlarmInformation(poiUiEvent)
    }

    fun setLightFlashingCount(count: Int) {
        pendingCharacteristicByteArray[2] = count.toByte()
    }

    fun setLightFlashingOnTime(milliSeconds: Int) {
        pendingCharacteristicByteArray[5] = milliSeconds.toByte()
        pendingCharacteristicByteArray[6] = (milliSeconds shr 8).toByte()
    }

    /**
     * Both timing setters store the low byte first, period in positions 3 and 4. For example, 500
     * ms writes 0xF4 then 0x01, and values above 65535 lose their upper bits.
     */
    fun setLightFlashingPeriod(milliSeconds: Int) {
        pendingCharacteristicByteArray[3] = milliSeconds.toByte()
        pendingCharacteristicByteArray[4] = (milliSeconds shr 8).toByte()
    }

    fun setTone(userTone: SolnoriaDriveTone) {
        // The flag is true when element 3 of modelNumber exceeds 1, so modelNumber must hold at
        // least four values or this call throws.
        val tone = userTone.getToneBytes(modelNumber[3] > 1)
        pendingCharacteristicByteArray[1] = tone
    }

    fun setTonePlayCount(count: Int) {
        pendingCharacteristicByteArray[0] = count.toByte()
    }

    companion object
}
