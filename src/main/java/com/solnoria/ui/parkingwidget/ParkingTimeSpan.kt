/*
 * Lists the fixed parking durations offered on the widget, each tied to a click action string and
 * a button view ID. fromActionOrNull maps an incoming action back to its span. The view models use
 * the effective alarm duration to decide button state.
 */
package com.solnoria.ui.parkingwidget

import androidx.annotation.IdRes
import com.solnoria.R
import java.time.Duration
import java.util.Objects

enum class ParkingTimeSpan(
	val duration: Duration,
	val action: String,
	@param:IdRes @field:IdRes @get:IdRes val btnViewID: Int
) {
	/**
	 * After the 16-minute shortening, this span's effective alarm duration is 14 minutes, against
	 * 44 for ONE_HOUR.
	 */
	HALF_HOUR(
		Objects.requireNonNull(Duration.ofMinutes(30)), "com.solnoria.widget.30MIN_CLICK", R.id.btn_widget_30m
	),
	ONE_HOUR(
		Objects.requireNonNull(Duration.ofHours(1)), "com.solnoria.widget.1H_CLICK", R.id.btn_widget_1h
	),
	TWO_HOURS(
		Objects.requireNonNull(Duration.ofHours(2)), "com.solnoria.widget.2H_CLICK", R.id.btn_widget_2h
	),
	THREE_HOURS(
		Objects.requireNonNull(Duration.ofHours(3)), "com.solnoria.widget.3H_CLICK", R.id.btn_widget_3h
	),
	FOUR_HOURS(
		Objects.requireNonNull(Duration.ofHours(4)), "com.solnoria.widget.4H_CLICK", R.id.btn_widget_4h
	);

	/**
	 * The span's duration shortened by 16 minutes, used when calculating
	 * alarm times.
	 */
	val effectiveAlarmDuration: Duration get() = duration.minusMinutes(16)

	companion object {
		@JvmStatic
		fun fromActionOrNull(action: String?): ParkingTimeSpan? {
			// Exact string match against the enum's own action values, and a null or unrecognised
			// action yields null rather than throwing.
			return when (action) {
				"com.solnoria.widget.30MIN_CLICK" -> HALF_HOUR
				"com.solnoria.widget.1H_CLICK" -> ONE_HOUR
				"com.solnoria.widget.2H_CLICK" -> TWO_HOURS
				"com.solnoria.widget.3H_CLICK" -> THREE_HOURS
				"com.solnoria.widget.4H_CLICK" -> FOUR_HOURS
				else -> null
			}
		}
	}
}
