/*
 * Wraps the handler's notifications permission click as a no-argument function forwarding each
 * call.
 */
package com.solnoria.ui.settingspermissions

import com.solnoria.ui.settingspermissions.FragmentSettingsStatusAndPermissions.ClickHandler

internal class NotificationsPermissionClickAction(
	private val receiver: ClickHandler
) : Function0<Unit> {
	override fun invoke() = receiver.onNotificationsPermissionClick()
}
