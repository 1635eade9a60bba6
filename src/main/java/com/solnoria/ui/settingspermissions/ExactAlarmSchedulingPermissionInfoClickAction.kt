/*
 * Wraps the handler's exact alarm scheduling permission info click as a no-argument function
 * forwarding each call.
 */
package com.solnoria.ui.settingspermissions

import com.solnoria.ui.settingspermissions.FragmentSettingsStatusAndPermissions.ClickHandler

internal class ExactAlarmSchedulingPermissionInfoClickAction(
	private val receiver: ClickHandler
) : Function0<Unit> {
	override fun invoke() = receiver.onExactAlarmSchedulingPermissionInfoClick()
}
