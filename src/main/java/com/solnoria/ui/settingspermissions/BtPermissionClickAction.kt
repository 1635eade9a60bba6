/*
 * Wraps the handler's Bt permission click as a no-argument function forwarding each call.
 */
package com.solnoria.ui.settingspermissions

import com.solnoria.ui.settingspermissions.FragmentSettingsStatusAndPermissions.ClickHandler

internal class BtPermissionClickAction(
	private val receiver: ClickHandler
) : Function0<Unit> {
	override fun invoke() = receiver.onBtPermissionClick()
}
