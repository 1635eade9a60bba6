package com.solnoria

import com.solnoria.ui.settingsalarm.AlarmsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlarmsViewModelFactory : Function2<Scope, ParametersHolder, AlarmsViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmsViewModel {
		// Preferences goes by name; the first four stay positional and must keep constructor order.
		return AlarmsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), preferences = scope.get())
	}
}
