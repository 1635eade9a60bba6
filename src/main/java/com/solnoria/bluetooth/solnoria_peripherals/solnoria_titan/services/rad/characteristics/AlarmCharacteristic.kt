/*
 * Turns each POI UI event into a seven-byte alarm record: whether an alarm applies, which tone
 * plays and how often, and how the light flashes. An event must first pass the filters in
 * setAlarmInformation. AlarmUtility then decides whether a warning or alarm is due, and
 * AlarmSettingsPoiViewModel supplies the tone whose values fill the pending buffer. Bytes run play
 * count (0), tone (1), flashing count (2), period (3 to 4) and on time (5 to 6), with two-byte
 * fields low byte first.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.characteristics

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
import com.solnoria.tone.UserTones
import com.solnoria.utility.AlarmUtility

class AlarmCharacteristic(
	context : Context,
	logger : Logger,
	solnoriaService : SolnoriaService
	) : SolnoriaCharacteristic(
	context,
	logger,
	"27831543-33EE-9B9C-124D-109D6B0C0A91",
	solnoriaService,
	7)
{
	//region Private Functions
	private fun isValidDetection(detection : PoiDetection)  : Boolean
	{
		// A detection counts only if it is an alarm, is not an advisory upcoming speed limit, and
		// its POI is not an advisory speed-limited road; only UpcomingSpeedLimitDetection carries
		// the advisory flag, so other types pass that check.
		val isAlarm = detection.detectionType == DetectionType.ALARM
		var isAdvisory = false
		if (detection is UpcomingSpeedLimitDetection)
		{
			isAdvisory = detection.isAdvisory
		}
		val isAdvisoryRoad = detection.poi.type == PoiType.ADVISORY_SPEED_LIMITED_ROAD

		return isAlarm &&
			!isAdvisory &&
			!isAdvisoryRoad
	}

	private fun setAlarmInformation(poiUiEvent : PoiUiEvent)
	{
		var alarmDetection = poiUiEvent.poiDetection

		// Null detections, filtered detections and events below the minimum speed go straight to
		// showAlarm = false.
		if (alarmDetection != null &&
			isValidDetection(alarmDetection) &&
			poiUiEvent.isMinimumSpeedReached &&
			poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() != true)
		{
			// Tones are requested for DeviceType.SolnoriaTitan and cast to SolnoriaTitanTone below; any
			// other tone type throws ClassCastException.
			val alarmSettingsViewModel = AlarmSettingsPoiViewModel(context, alarmDetection.poi)

			// POI on the opposite side of the road
			val deviceTone = (
			if (poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true)
			{
				if (alarmUtility.shouldTriggerWarning(poiUiEvent))
				{
					alarmSettingsViewModel.getDefaultOppositeSideTone(DeviceType.SolnoriaTitan)
				}
				else
				{
					showAlarm = false
					return
				}
			}
			else
			{
				// Variable Tone
				if (alarmSettingsViewModel.isVariableToneEnabled &&
					!alarmUtility.isExceedingPoiSpeedLimit(poiUiEvent))
				{
					if (alarmUtility.shouldTriggerWarning(poiUiEvent))
					{
						alarmSettingsViewModel.getWarningTone(DeviceType.SolnoriaTitan)
					}
					else
					{
						// Returning early leaves the pending bytes as the last accepted event
						// wrote them; only showAlarm changes.
						showAlarm = false
						return
					}
				}
				else
				{
					if (alarmUtility.shouldTriggerAlarm(poiUiEvent))
					{
						alarmSettingsViewModel.getAlarmTone(DeviceType.SolnoriaTitan)
					}
					else
					{
						showAlarm = false
						return
					}
				}
			}) as UserTones.SolnoriaTitanTone

			this.setTone(deviceTone)
			this.setTonePlayCount(deviceTone.playCount)
			if (alarmSettingsViewModel.isLightFlashingEnabled)
			{
				this.setLightFlashingCount(deviceTone.lightFlashingCount)
			}
			else
			{
				// With flashing off only the count is zeroed; period and on time below are still
				// written from the tone.
				this.setLightFlashingCount(0)
			}
			this.setLightFlashingPeriod(deviceTone.lightFlashingPeriod)
			this.setLightFlashingOnTime(deviceTone.lightFlashingOnTime)

			showAlarm = true
		}
		else
		{
			showAlarm = false
		}
	}
	//endregion

	//region Public Functions
	fun onPoiUiEventReceived(poiUiEvent : PoiUiEvent)
	{
		setAlarmInformation(poiUiEvent)
	}

	fun setLightFlashingCount(lightFlashingCount : Int)
	{
		pendingCharacteristicByteArray[2] = lightFlashingCount.toByte()
	}

	fun setLightFlashingOnTime(lightFlashingOnTimeInMilliSeconds : Int)
	{
		// Stored low byte first: 1000 ms (0x03E8) puts 0xE8 in byte 5 and 0x03 in byte 6, and
		// anything above 65535 keeps only its low 16 bits.
		pendingCharacteristicByteArray[5] = (lightFlashingOnTimeInMilliSeconds and 0xFF).toByte()
		pendingCharacteristicByteArray[6] = ((lightFlashingOnTimeInMilliSeconds shr 8) and 0xFF).toByte()
	}

	fun setLightFlashingPeriod(lightFlashingPeriodInMilliSeconds : Int)
	{
		pendingCharacteristicByteArray[3] = (lightFlashingPeriodInMilliSeconds and 0xFF).toByte()
		pendingCharacteristicByteArray[4] = ((lightFlashingPeriodInMilliSeconds shr 8) and 0xFF).toByte()
	}

	fun setTone(tone : UserTones.SolnoriaTitanTone)
	{
		pendingCharacteristicByteArray[1] = tone.toneBytes
	}

	fun setTonePlayCount(tonePlayCount : Int)
	{
		// toByte keeps only the low 8 bits, so a count of 300 is sent as 44.
		pendingCharacteristicByteArray[0] = tonePlayCount.toByte()
	}
	//endregion

	companion object
	{
	}

	//region Properties
	var showAlarm = false
		private set
	//endregion

	//region Variables
	private val alarmUtility = AlarmUtility()
	//endregion
}
