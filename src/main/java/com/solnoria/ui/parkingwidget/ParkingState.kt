/*
 * Models the parking status as either Parked at a given instant, Driving or Unknown, and two
 * Parked values are equal when their times match.
 */
package com.solnoria.ui.parkingwidget

import java.time.Instant

sealed class ParkingState {
	class Parked(val time: Instant) : ParkingState() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Parked) return false

			if (time != other.time) return false

			return true
		}

		override fun hashCode(): Int {
			return time.hashCode()
		}

		override fun toString(): String {
			return "Parked(time=$time)"
		}
	}

	object Driving: ParkingState()
	object Unknown: ParkingState()

	override fun toString(): String {
		/**
		 * simpleName can be null, hence the fallback, and Parked overrides this to include its
		 * time.
		 */
		return this::class.simpleName ?: "N/A"
	}
}
