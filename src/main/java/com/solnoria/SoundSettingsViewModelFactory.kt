/*
 * Supplies SoundSettingsViewModel, which takes no constructor arguments, so neither the scope nor
 * the parameters are consulted.
 */
package com.solnoria

import com.solnoria.ui.soundsettings.SoundSettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SoundSettingsViewModelFactory : Function2<Scope, ParametersHolder, SoundSettingsViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): SoundSettingsViewModel {

		return SoundSettingsViewModel()
	}
}
