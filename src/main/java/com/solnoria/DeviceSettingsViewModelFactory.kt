/*
 * Constructs DeviceSettingsViewModel for Koin from two dependencies taken from the scope.
 */
package com.solnoria

import com.solnoria.ui.devicesettings.DeviceSettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceSettingsViewModelFactory : Function2<Scope, ParametersHolder, DeviceSettingsViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceSettingsViewModel {
		// Arguments are positional, so each get() is typed by the constructor slot it fills.
		return DeviceSettingsViewModel(scope.get(), scope.get())
	}
}
