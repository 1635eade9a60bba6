package com.solnoria.ui.parkingwidget

import java.time.Instant

internal interface ParkingWidgetController {
	
	/** Notifies the controller of a widget layout refresh */
	fun onWidgetUpdate()
	/**
	 * This may be null, and callers must handle that case.
	 */
	val currentParkingTime: Instant?
	fun isWidgetInClickableState(): Boolean
}
