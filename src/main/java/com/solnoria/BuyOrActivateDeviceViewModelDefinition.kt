/*
 * Koin factory building BuyOrActivateDeviceViewModel.
 */
package com.solnoria

import com.solnoria.ui.activatedevice.BuyOrActivateDeviceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Four positional arguments, each resolved from the scope by the constructor's parameter type at
 * that position.
 */
val BuyOrActivateDeviceViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    BuyOrActivateDeviceViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
