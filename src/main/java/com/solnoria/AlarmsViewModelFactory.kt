package com.solnoria

import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.ui.settingsalarm.AlarmsViewModel
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlarmsViewModelFactory : Function2<Scope, ParametersHolder, AlarmsViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmsViewModel {
		val param0 = scope.get<SolnoriaManager>()
		val param1 = scope.get<FeatureToggleRouter>()
		val param2 = scope.get<RefreshUserFeatureInfoUseCase>()
		val param3 = scope.get<UserRepository>()
		// Preferences goes by name; the first four stay positional and must keep constructor order.
		val param5 = scope.get<Preferences>()
		return AlarmsViewModel(param0, param1, param2, param3, preferences = param5)
	}
}
