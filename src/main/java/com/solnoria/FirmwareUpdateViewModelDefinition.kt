/*
 * Builds a FirmwareUpdateViewModel from the Android context Koin was started with and the scope's
 * solnoria manager; definition parameters are ignored.
 */
package com.solnoria

import com.solnoria.ui.devicefirmwareupdate.FirmwareUpdateViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirmwareUpdateViewModelDefinition : (Scope, ParametersHolder) -> FirmwareUpdateViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = FirmwareUpdateViewModel(
        context = scope.androidContext(),
        solnoriaManager = scope.get()
    )
}
