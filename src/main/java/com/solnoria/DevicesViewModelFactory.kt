package com.solnoria

import com.solnoria.ui.devices.DevicesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DevicesViewModelFactory : Function2<Scope, ParametersHolder, DevicesViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DevicesViewModel {
		// Argument order must follow DevicesViewModel's constructor: SolnoriaManager first, then
		// BluetoothManager, then Logger.
		return DevicesViewModel(scope.get(), scope.get(), scope.get())
	}
}
