/*
 * Extends the base parking view model with a running alarm, holding the chosen time span and the
 * signed time left on it. The remaining-time text, its colour and the bell icon are all derived
 * from that one duration. Once the remaining time reaches zero or goes negative, the colour and
 * the icon switch to red variants. The chosen span's button is drawn filled, and every other
 * button falls back to the base outline rules.
 */
package com.solnoria.ui.parkingwidget

import android.content.Context
import com.solnoria.R
import java.time.Duration
import java.time.Instant

class ParkingAlarmViewModel(
	private val parkingTimeSpan: ParkingTimeSpan,
	private val remainingAlarmDuration: Duration,
	parkingTime: Instant,
	currentTime: Instant,
	context: Context,
) : ParkingViewModel(parkingTime, currentTime, context) {

	private fun shouldShowRedColor(): Boolean {
		return remainingAlarmDuration.isNegative || remainingAlarmDuration.isZero
	}

	val remainingDurationText: String
		get() {
			val d = remainingAlarmDuration.abs()
			// Taking the absolute value first makes overdue time read like time left, so -95
			// minutes and 95 minutes both give 1 h and 35 min after the whole hours are stripped.
			val rmDuration = d.minusHours(d.toHours())
			return String.format(
				"%s %s %s %s",
				d.toHours(),
				context.getString(R.string.hour_abbreviation),
				rmDuration.toMinutes(),
				context.getString(R.string.minute_abbreviation)
			)
		}

	val remainingDurationTextColor: Int
		get() = if (shouldShowRedColor()) context.getColor(R.color.colorDevicesRed)
		else context.getColor(R.color.colorGrey_4)

	val parkingAlarmBellIconResource: Int
		get() = if (shouldShowRedColor()) R.drawable.widget_alarm_bell_red
		else R.drawable.widget_alarm_bell

	override fun getResourceForButton(parkingTimeSpan: ParkingTimeSpan): Int {
		// Enum identity match, so only the span this alarm was set with gets the filled style.
		return if (parkingTimeSpan == this.parkingTimeSpan)
			R.drawable.widget_button_filled
		else super.getResourceForButton(parkingTimeSpan)
	}

	override fun toString(): String {
		return "ParkingAlarmViewModel(parkingTimeSpan=$parkingTimeSpan, remainingAlarmDuration=$remainingAlarmDuration, parkingTime=$parkingTime, currentTime=$currentTime))"
	}

	companion object
}
