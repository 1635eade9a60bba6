/*
 * Wraps the handler's battery optimization click as a no-argument function that forwards each
 * call.
 */
package com.solnoria.ui.settingspermissions

import com.solnoria.ui.settingspermissions.FragmentSettingsStatusAndPermissions.ClickHandler

internal class BatteryOptimizationClickAction(
	private val receiver: ClickHandler
) : Function0<Unit> {
	override fun invoke() = receiver.onBatteryOptimizationClick()
}
