package com.solnoria.ui.settingspermissions

import com.solnoria.ui.settingspermissions.FragmentSettingsStatusAndPermissions.ClickHandler

/**
 * Exposes receiver.onSolnoriaServerConnectionStatusClick as a no-argument function holding the
 * receiver.
 */
internal class SolnoriaServerConnectionStatusClickAction(
	private val receiver: ClickHandler
) : Function0<Unit> {
	override fun invoke() = receiver.onSolnoriaServerConnectionStatusClick()
}
