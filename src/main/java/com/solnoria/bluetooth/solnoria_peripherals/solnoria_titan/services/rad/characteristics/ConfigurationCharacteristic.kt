/*
 * Holds the 16-byte configuration record for the device and fills it with defaults on
 * construction. Bytes 0 to 9 are five two-byte POI slots, in the order Left2, Left1, Center,
 * Right1, Right2. Byte 10 packs tone volume and four tone enable bits, and bytes 11 to 12 and 13
 * to 14 hold day and night flashing brightness, low byte first. Byte 15 holds the
 * initial-configuration bit and the double-tap bit. Each flag setter clears only its own bits and
 * keeps the rest of the byte, so they can be called in any order.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes
import com.solnoria.logging.Logger

class ConfigurationCharacteristic(
	context : Context,
	logger : Logger,
	solnoriaService : SolnoriaService
	) : SolnoriaCharacteristic(
	context,
	logger,
	"27831541-33EE-9B9C-124D-109D6B0C0A91",
	solnoriaService,
	16)
{
	//region Initializers
	init
	{
		// Byte 15 is written here and again by enableDoubleTap below; because each call masks only
		// its own bit, the two settings don't overwrite each other.
		setInitialConfigurationSet(false)
		setReportablePoiLeft2(Poi.CameraSpeedMobile)
		setReportablePoiLeft1(Poi.CameraSpeedFixed)
		setReportablePoiCenter(Poi.None)
		setReportablePoiRight1(Poi.DangerOnTheRoad)
		setReportablePoiRight2(Poi.ShoulderCar)

		setLightFlashingBrightnessDay(10000)
		setLightFlashingBrightnessNight(3000)

		enableButtonPressTone(true)
		enableDisconnectTone(true)
		enableConnectFailedTone(true)
		enableConnectTone(true)
		enableDoubleTap(true)
	}
	//endregion

	//region Private Functions
	private fun enableButtonPressTone(enable : Boolean)
	{
		// ToneVolume: bit 0 - bit 3,
		// Enable/DisableConnect: bit 4,
		// Enable/DisableConnectFailed: bit 5
		// Enable/DisableDisconnectTone: bit 6
		// Enable/DisableButtonPress: bit 7
		pendingCharacteristicByteArray[10] = ((pendingCharacteristicByteArray[10].toInt() and 0x7F) or (getIntFromBoolean(enable) shl 7)).toByte()
	}

	/**
	 * Clearing with 0x40.inv() keeps bits 0 to 5 and 7 before the new bit 6 value is ORed in.
	 */
	private fun enableDisconnectTone(enable : Boolean)
	{
		// ToneVolume: bit 0 - bit 3,
		// Enable/DisableConnect: bit 4,
		// Enable/DisableConnectFailed: bit 5
		// Enable/DisableDisconnectTone: bit 6
		// Enable/DisableButtonPress: bit 7
		pendingCharacteristicByteArray[10] = ((pendingCharacteristicByteArray[10].toInt() and 0x40.inv()) or (getIntFromBoolean(enable) shl 6)).toByte()
	}

	private fun setLightFlashingBrightnessDay(brightness : Int)
	{
		var localBrightness = brightness
		if (brightness > 10000)
		{
			localBrightness = 10000 // Setting maximum allowed value
		}
		// Only values above 10000 are capped; the 10000 default (0x2710) writes 0x10 to byte 11
		// and 0x27 to byte 12.
		pendingCharacteristicByteArray[11] = (localBrightness and 0xFF).toByte()
		pendingCharacteristicByteArray[12] = ((localBrightness shr 8) and 0xFF).toByte()
	}
	//endregion

	//region Public Functions
	fun enableConnectFailedTone(enable : Boolean)
	{
		// ToneVolume: bit 0 - bit 3,
		// Enable/DisableConnect: bit 4,
		// Enable/DisableConnectFailed: bit 5
		// Enable/DisableDisconnectTone: bit 6
		// Enable/DisableButtonPress: bit 7
		pendingCharacteristicByteArray[10] = ((pendingCharacteristicByteArray[10].toInt() and 0x20.inv()) or (getIntFromBoolean(enable) shl 5)).toByte()
	}

	fun enableConnectTone(enable : Boolean)
	{
		// ToneVolume: bit 0 - bit 3,
		// Enable/DisableConnect: bit 4,
		// Enable/DisableConnectFailed: bit 5
		// Enable/DisableDisconnectTone: bit 6
		// Enable/DisableButtonPress: bit 7
		pendingCharacteristicByteArray[10] = ((pendingCharacteristicByteArray[10].toInt() and 0x10.inv()) or (getIntFromBoolean(enable) shl 4)).toByte()
	}

	/**
	 * Masking with 0x7F keeps bit 0, the initial-configuration bit, while bit 7 is rewritten.
	 */
	fun enableDoubleTap(doubleTapEnabled : Boolean)
	{
		// bit0 = Initial config set
		// bit7 = rxdoubletap
		pendingCharacteristicByteArray[15] = ((pendingCharacteristicByteArray[15].toInt() and 0x7F) or (getIntFromBoolean(doubleTapEnabled) shl 7)).toByte()
	}

	/**
	 * Reads bit 0 of the pending buffer, which the init block clears.
	 */
	fun getInitialConfigurationSet() : Boolean
	{
		// bit0 = Initial config set
		// bit7 = rxdoubletap
		return (pendingCharacteristicByteArray[15].toInt() and 0x01) == 1
	}

	/**
	 * Writes the None encoding into all five POI slots, bytes 0 to 9; tone, brightness and flag
	 * bytes are left as they are.
	 */
	fun setButtonConfigurationInactive()
	{
		setReportablePoiLeft2(Poi.None)
		setReportablePoiLeft1(Poi.None)
		setReportablePoiCenter(Poi.None)
		setReportablePoiRight1(Poi.None)
		setReportablePoiRight2(Poi.None)
	}

	/**
	 * Unlike the other flag setters there is no shift, since bit 0 is the target.
	 */
	fun setInitialConfigurationSet(initialConfigurationSet : Boolean)
	{
		// bit0 = Initial config set
		// bit7 = rxdoubletap
		pendingCharacteristicByteArray[15] = ((pendingCharacteristicByteArray[15].toInt() and 0x01.inv()) or (getIntFromBoolean(initialConfigurationSet))).toByte()
	}

	fun setLightFlashingBrightnessNight(brightness : Int)
	{
		var localBrightness = brightness
		if (brightness > 10000)
		{
			localBrightness = 10000 // Setting maximum allowed value
		}

		// The night default 3000 (0x0BB8) writes 0xB8 to byte 13 and 0x0B to byte 14; inputs above
		// 10000 are capped first.
		pendingCharacteristicByteArray[13] = (localBrightness and 0xFF).toByte()
		pendingCharacteristicByteArray[14] = ((localBrightness shr 8) and 0xFF).toByte()
	}

	fun setReportablePoiCenter(poi : Poi)
	{
		// A new SolnoriaTitanDataTypes is built on each call, and only the first two bytes of its
		// result are used.
		val poiBytes = SolnoriaTitanDataTypes().getPoiByteArrayFromPoi(poi)

		// Center sits in the middle slot, bytes 4 to 5; construction sets it to None, so only four
		// slots start with a POI.
		pendingCharacteristicByteArray[4] = poiBytes[0]
		pendingCharacteristicByteArray[5] = poiBytes[1]
	}

	fun setReportablePoiLeft1(poi : Poi)
	{
		val poiBytes = SolnoriaTitanDataTypes().getPoiByteArrayFromPoi(poi)

		pendingCharacteristicByteArray[2] = poiBytes[0]
		pendingCharacteristicByteArray[3] = poiBytes[1]
	}

	fun setReportablePoiLeft2(poi : Poi)
	{
		val poiBytes = SolnoriaTitanDataTypes().getPoiByteArrayFromPoi(poi)

		pendingCharacteristicByteArray[0] = poiBytes[0]
		pendingCharacteristicByteArray[1] = poiBytes[1]
	}

	fun setReportablePoiRight1(poi : Poi)
	{
		val poiBytes = SolnoriaTitanDataTypes().getPoiByteArrayFromPoi(poi)

		pendingCharacteristicByteArray[6] = poiBytes[0]
		pendingCharacteristicByteArray[7] = poiBytes[1]
	}

	fun setReportablePoiRight2(poi : Poi)
	{
		val poiBytes = SolnoriaTitanDataTypes().getPoiByteArrayFromPoi(poi)

		pendingCharacteristicByteArray[8] = poiBytes[0]
		pendingCharacteristicByteArray[9] = poiBytes[1]
	}

	fun setToneVolumeLevel(toneVolumeLevel : Int)
	{
		// ToneVolume: bit 0 - bit 3,
		// Enable/DisableConnect: bit 4,
		// Enable/DisableConnectFailed: bit 5
		// Enable/DisableDisconnectTone: bit 6
		// Enable/DisableButtonPress: bit 7
		var localToneVolumeLevel = toneVolumeLevel
		// Clamps to the 4-bit range 0 to 15 so the value fits bits 0 to 3: 20 becomes 15 and -3
		// becomes 0.
		localToneVolumeLevel = if (localToneVolumeLevel > 15)
		{
			15
		}
		else
		{
			if (localToneVolumeLevel < 0)
			{
				0
			}
			else
			{
				localToneVolumeLevel
			}
		}
		// Clearing with 0x0F.inv() keeps the four enable bits 4 to 7; for example a byte of 0xF0
		// with level 9 becomes 0xF9.
		pendingCharacteristicByteArray[10] = ((pendingCharacteristicByteArray[10].toInt() and 0x0F.inv()) or localToneVolumeLevel).toByte()
	}
	//endregion

	companion object
	{
	}
}
