package com.solnoria

import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.logging.Logger
import com.solnoria.ui.devicesettings.DeviceSettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DeviceSettingsViewModel from the scope alone; parameters supplied at injection time are
 * not read.
 */
internal object DeviceSettingsViewModelFactory : Function2<Scope, ParametersHolder, DeviceSettingsViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceSettingsViewModel {
		val param0 = scope.get<SolnoriaManager>()
		val param1 = scope.get<Logger>()
		return DeviceSettingsViewModel(param0, param1)
	}
}
