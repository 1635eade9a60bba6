package com.solnoria

import com.solnoria.ui.devicefirmwareupdate.FirmwareUpdateViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirmwareUpdateViewModelDefinition : (Scope, DefinitionParameters) -> FirmwareUpdateViewModel {
    override fun invoke(scope: Scope, parameter: DefinitionParameters) = FirmwareUpdateViewModel(
        context = scope.androidContext(),
        solnoriaManager = scope.get()
    )
}
