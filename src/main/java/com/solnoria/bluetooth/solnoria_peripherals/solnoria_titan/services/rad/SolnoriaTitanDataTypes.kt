/*
 * Maps the device's enumerated fields to and from the single bytes used in its characteristic
 * payloads. Every mapping here is the enum ordinal, so an entry's position in its enum is its
 * value on the wire. Adding or reordering entries anywhere but the end shifts every later value.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad

import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.tone.UserTones.IDeviceTone

class SolnoriaTitanDataTypes : NewSolnoriaDriveFamilyDataTypes()
{
	//region Enums
	enum class DeviceTone :
		IDeviceTone
	{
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
		Ambulance;

		//region Interface IDeviceTone
		override val id : Int
			get()
		{
			// The tone id is the ordinal, so None is 0, Connect is 1 and Ambulance, the last of 26
			// entries, is 25.
			return ordinal
		}
		//endregion Interface IDeviceTone
	}

	enum class DisplayInfo
	{
		None,
		SolnoriaLogo,
		SpeedLimit,
		Poi,
		NetworkError,
		PoiDistance,
		PoiAvgSpeed,
		DisplaySpeed
	}

	enum class NumberPrefix
	{
		None,
		LessThan,
		GreaterThan,
		Equals,
		Approximately,
		Addition,
		Subtraction
	}

	enum class PoiInfo1
	{
		None,
		Empty,
		Distance,
		Speed,
		Flag,
		UpcomingSpeedLimit
	}

	enum class PoiInfo2
	{
		None,
		SpeedLimit,
		Time
	}

	enum class ReportType
	{
		None,
		Location,
		Poi
	}

	enum class SpeedType
	{
		Instantaneous,
		Average,
		Maximum,
		Minimum
	}

	enum class SpeedUnit
	{
		KilometersPerHour,
		MilesPerHour,
		MetersPerSecond,
		FeetPerSecond,
		Knots
	}
	//endregion Enums

	//region Public Functions
	fun getDisplayInfo2Bytes(displayInfo2 : DisplayInfo) : Byte
	{
		// For example PoiDistance, sixth in DisplayInfo, yields 5.
		return displayInfo2.ordinal.toByte()
	}

	fun getNumberPrefixBytes(numberPrefix : NumberPrefix) : Byte
	{
		return numberPrefix.ordinal.toByte()
	}

	fun getPoiInfo1Bytes(poiInfo1 : PoiInfo1) : Byte
	{
		return poiInfo1.ordinal.toByte()
	}

	fun getPoiInfo2Bytes(poiInfo2 : PoiInfo2) : Byte
	{
		return poiInfo2.ordinal.toByte()
	}

	fun getReportTypeBytes(reportType : ReportType) : Byte
	{
		return reportType.ordinal.toByte()
	}

	fun getReportTypeFromBytes(reportTypeBytes : Byte) : ReportType
	{
		// Checks each ReportType in turn against its own byte: 0 gives None, 1 Location and 2 Poi,
		// while any other byte, such as 7, also returns None, the same result as 0.
		var reportType = ReportType.None

		if (reportTypeBytes == getReportTypeBytes(reportType))
		{
			return reportType
		}
		reportType = ReportType.Location
		if (reportTypeBytes == getReportTypeBytes(reportType))
		{
			return reportType
		}
		reportType = ReportType.Poi
		if (reportTypeBytes == getReportTypeBytes(reportType))
		{
			return reportType
		}
		return ReportType.None
	}

	fun getSpeedTypeBytes(speedType : SpeedType) : Byte
	{
		return speedType.ordinal.toByte()
	}

	fun getSpeedUnitBytes(speedUnit : SpeedUnit) : Byte
	{
		// MilesPerHour yields 1 and Knots yields 4.
		return speedUnit.ordinal.toByte()
	}
	//endregion

	companion object
	{
		// Kotlin's .. range is inclusive at both ends, so this holds the 100 values from 101
		// through 200.
		val SOLNORIA_TITAN_DEFAULT_BRIGHTNESS_RANGE = 101 .. 200
	}
}
