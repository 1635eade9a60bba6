package com.solnoria

import com.solnoria.ui.soundsettings.SoundSettingsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SoundSettingsViewModelFactory : Function2<Scope, DefinitionParameters, SoundSettingsViewModel> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): SoundSettingsViewModel {

		// Needs nothing from the scope; injection parameters are ignored.
		return SoundSettingsViewModel()
	}
}
