package com.solnoria

import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.logging.Logger
import com.solnoria.ui.devices.DevicesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DevicesViewModelFactory : Function2<Scope, ParametersHolder, DevicesViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DevicesViewModel {
		val param0 = scope.get<SolnoriaManager>()
		val param1 = scope.get<BluetoothManager>()
		val param2 = scope.get<Logger>()
		// Argument order must follow DevicesViewModel's constructor: SolnoriaManager first, then
		// BluetoothManager, then Logger.
		return DevicesViewModel(param0, param1, param2)
	}
}
