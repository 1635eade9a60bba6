/*
 * Wraps the handler's data status info click as a no-argument function forwarding each call.
 */
package com.solnoria.ui.settingspermissions

import com.solnoria.ui.settingspermissions.FragmentSettingsStatusAndPermissions.ClickHandler

internal class DataStatusInfoClickAction(
	private val receiver: ClickHandler
) : Function0<Unit> {
	override fun invoke() = receiver.onDataStatusInfoClick()
}
