package com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.characteristics

import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.SolnoriaOnePlusDataTypes
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_view_model.SolnoriaOnePlusPoiViewModel
import com.solnoria.tone.UserTones
import com.solnoria.utility.AlarmUtility

/**
 * Payload layout is [0] tone play count, [1] tone, [2] light sequence run count, [3] light
 * sequence.
 */
internal class AlarmCharacteristic : SolnoriaCharacteristic {
    constructor(
        context: Context,
        logger: Logger,
        solnoriaService: SolnoriaService
    ) : super(
        context,
        logger,
        "278315A3-33EE-9B9C-124D-109D6B0C0A91",
        solnoriaService,
        byteArraySize = 4
    )

    private val alarmUtility = AlarmUtility()

    var showAlarm: Boolean = false
        private set

    /**
     * Every early return only clears showAlarm and leaves the pending bytes as they were, so they
     * may still hold the previous alarm.
     */
    private fun setAlarmInformation(poiUiEvent: PoiUiEvent) {
        // Only a detection of type ALARM goes further; a null detection or any other type clears
        // showAlarm.
        val shouldShowOnPoiDetection = poiUiEvent.poiDetection?.let { if (it.detectionType == DetectionType.ALARM) {it} else {null}}?: run{
            showAlarm = false
            return
        }

        if (!poiUiEvent.isMinimumSpeedReached) {
            showAlarm = false
            return
        }

        val solnoriaOnePlusPoiViewModel = SolnoriaOnePlusPoiViewModel(context,shouldShowOnPoiDetection.poi.type)
        // Three cases are checked. An opposite-side event uses the opposite-side tone if a warning
        // is due. With variable tone on and the POI speed limit not exceeded, the warning tone is
        // used if a warning is due. Otherwise the alarm tone is used if an alarm is due.
        val alarmInformation: UserTones.SolnoriaOnePlusTone = if (poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true) {
            if(alarmUtility.shouldTriggerWarning(poiUiEvent)){ //OPPOSITE SIDE CHECK
                val updatedOppositeSideTone = solnoriaOnePlusPoiViewModel.getDefaultOppositeSideTone(DeviceType.SolnoriaOnePlus)
                updatedOppositeSideTone as UserTones.SolnoriaOnePlusTone
            }else{
                showAlarm = false
                return
            }

        } else if (solnoriaOnePlusPoiViewModel.isVariableToneEnabled && !alarmUtility.isExceedingPoiSpeedLimit(poiUiEvent)) {
            if (alarmUtility.shouldTriggerWarning(poiUiEvent)) {

                val warningTone = solnoriaOnePlusPoiViewModel.getWarningTone(DeviceType.SolnoriaOnePlus);
                warningTone as UserTones.SolnoriaOnePlusTone
                warningTone
            }else{
                showAlarm = false
                return
            }
        }else {
                //THIS IS THE ALARM CONDITION
                if(alarmUtility.shouldTriggerAlarm(poiUiEvent)){
                    val alarmTone = solnoriaOnePlusPoiViewModel.getAlarmTone(DeviceType.SolnoriaOnePlus);
                    alarmTone as UserTones.SolnoriaOnePlusTone
                    alarmTone
            }
            else{
                showAlarm = false
                return
            }

        }

        // Bytes are written only after a tone has been chosen, and showAlarm is set last.
        setTone(alarmInformation as UserTones.SolnoriaOnePlusTone)
        setTonePlayCount(alarmInformation as UserTones.SolnoriaOnePlusTone)
        setLightSequenceRunCount(solnoriaOnePlusPoiViewModel.lightSequenceRunCount)
        setLightSequence(solnoriaOnePlusPoiViewModel.lightSequence)

        showAlarm = true
    }

    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        setAlarmInformation(poiUiEvent)
    }

    fun setLightSequenceRunCount(lightSequenceRunCount: Int) {
        // toByte keeps only the low 8 bits, so 256 is sent as 0.
        pendingCharacteristicByteArray[2] = lightSequenceRunCount.toByte()
    }

    fun setLightSequence(lightSequence: SolnoriaOnePlusDataTypes.LightSequence) {
        pendingCharacteristicByteArray[3] = SolnoriaOnePlusDataTypes().getLightSequenceBytes(lightSequence)
    }

    fun setTone(solnoriaOnePlusTone: UserTones.SolnoriaOnePlusTone) {
        pendingCharacteristicByteArray[1] = solnoriaOnePlusTone.toneBytes
    }

    fun setTonePlayCount(solnoriaOnePlusTone: UserTones.SolnoriaOnePlusTone) {
        pendingCharacteristicByteArray[0] = solnoriaOnePlusTone.playCount.toByte()
    }

    /**
     * Set up alarm for padlock usage
     */
    fun setPadlockLightSequence() {
        // Padlock shows no tone and runs the yellow continuous sequence 10 times, giving bytes
        // [2]=10 and [3]=4.
        val solnoriaOnePlusTone = UserTones.SolnoriaOnePlusTone.None
        setTone(solnoriaOnePlusTone)
        setTonePlayCount(solnoriaOnePlusTone)
        setLightSequenceRunCount(10)
        setLightSequence(SolnoriaOnePlusDataTypes.LightSequence.LIGHT_SEQUENCE_YELLOW_CONTINUOUS_1S)
        showAlarm = true
    }

    companion object
}
