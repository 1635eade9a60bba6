package com.solnoria

import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.ui.settingsalarm.AlarmsViewModel
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.Preferences

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlarmsViewModelFactory : Function2<Scope, ParametersHolder, AlarmsViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmsViewModel {
		val param0 = scope.get<BluetoothManager>()
		val param1 = scope.get<SolnoriaManager>()
		val param2 = scope.get<FeatureToggleRouter>()
		val param3 = scope.get<UserViewModel>()
		// Preferences goes by name so the fifth parameter can be skipped; the first four stay
		// positional and must keep constructor order.
		val param5 = scope.get<Preferences>()
		// The fifth constructor argument keeps its default value
		return AlarmsViewModel(param0, param1, param2, param3, preferences = param5)
	}
}
