/*
 * Turns a parking instant and the current instant into widget display values. These are a button
 * drawable per time span and the parking time rounded up to the next quarter hour.
 */
package com.solnoria.ui.parkingwidget

import android.content.Context
import android.text.format.DateFormat
import com.solnoria.R
import com.solnoria.ext.roundUpToNextQuarterOfHour
import com.solnoria.ext.roundedUpToNearestTick
import java.time.Instant

open class ParkingViewModel(
	val parkingTime: Instant,
	val currentTime: Instant,
	val context: Context,
	private val uses24HourFormat: () -> Boolean = { DateFormat.is24HourFormat(context) }
) {

	open fun getResourceForButton(parkingTimeSpan: ParkingTimeSpan): Int {
		val tickedParkingTime = parkingTime.roundedUpToNearestTick()
		val expiryIfSet = tickedParkingTime.plus(parkingTimeSpan.effectiveAlarmDuration)

		// Strict isAfter, so a current time exactly equal to the expiry still counts as
		// selectable.
		return if (currentTime.isAfter(expiryIfSet))
			R.drawable.widget_button_outline_disabled
		else
			R.drawable.widget_button_outline
	}

	val formattedParkingTime: String
		get() = when {
			uses24HourFormat.invoke() -> {
				parkingTime.roundUpToNextQuarterOfHour().format(FORMAT_24_HOUR)
			}
			else -> {
				parkingTime.roundUpToNextQuarterOfHour().format(FORMAT_12_HOUR)
			}
		}

	override fun toString(): String {
		return "ParkingViewModel(parkingTime=$parkingTime, currentTime=$currentTime)"
	}
}
