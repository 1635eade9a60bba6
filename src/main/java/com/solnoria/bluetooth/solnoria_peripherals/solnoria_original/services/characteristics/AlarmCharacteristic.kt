/*
 * Turns a POI UI event into an alarm decision for the device. It keeps only ALARM detections that
 * occur at minimum speed, picks a tone through one of three branches, and writes that tone's byte
 * into the pending characteristic value. The public showAlarm flag records whether the latest
 * event produced a tone.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.services.characteristics

import android.content.Context

import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.tone.UserTones
import com.solnoria.utility.AlarmUtility

class AlarmCharacteristic(context: Context,
                          logger: Logger,
                          solnoriaService: SolnoriaService,
                          private val deviceType: DeviceType):
        SolnoriaCharacteristic(
                context,
                logger,
                "27831525-33EE-9B9C-124D-109D6B0C0A91",
                solnoriaService,
                OUTPUT_MODE) {

  /**
   * Only this class sets the flag. Every rejection path sets it to false, and it becomes true only
   * after a tone byte is written.
   */
  var showAlarm = false
    private set

  private val alarmUtility = AlarmUtility()

  fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
    // A missing detection, or a detection of any other type, is handled the same as no detection.
    val poiDetection = if (poiUiEvent.poiDetection?.detectionType == DetectionType.ALARM) {
      poiUiEvent.poiDetection
    } else {
      null
    }

    if (poiDetection == null) {
      showAlarm = false
      return
    }

    if (!poiUiEvent.isMinimumSpeedReached) {
      showAlarm = false
      return
    }
    val alarmSettingsPoiViewModel = AlarmSettingsPoiViewModel(context, poiDetection.poi)

    val alarmTone : UserTones.SolnoriaOriginalTone
    // Branch order matters: the toned-down opposite-side case is checked first, then the
    // variable-tone warning case when the POI speed limit is not exceeded. Every other case falls
    // back to the full alarm test and alarm tone.
    if (poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true) {
      if (!alarmUtility.shouldTriggerWarning(poiUiEvent)) {
        showAlarm = false
        return
      }
      // If deviceType yields a tone other than SolnoriaOriginalTone, this cast throws
      // ClassCastException.
      alarmTone = alarmSettingsPoiViewModel.getDefaultOppositeSideTone(deviceType) as UserTones.SolnoriaOriginalTone
    } else if (alarmSettingsPoiViewModel.isVariableToneEnabled
            && !alarmUtility.isExceedingPoiSpeedLimit(poiUiEvent)) {
      if (!alarmUtility.shouldTriggerWarning(poiUiEvent)) {
        showAlarm = false
        return
      }
      alarmTone = alarmSettingsPoiViewModel.getWarningTone(deviceType) as UserTones.SolnoriaOriginalTone
    } else {
      if (!alarmUtility.shouldTriggerAlarm(poiUiEvent)) {
        showAlarm = false
        return
      }
      alarmTone = alarmSettingsPoiViewModel.getAlarmTone(deviceType) as UserTones.SolnoriaOriginalTone
    }

    // The tone's toneBytes value fills element 0 of the pending array; no other element is touched
    // here.
    val byteValue = pendingCharacteristicByteArray
    byteValue[0] = alarmTone.toneBytes ?: return
    showAlarm = true
  }

  companion object {
    private const val OUTPUT_MODE = 1
  }
}
