package com.solnoria

import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.solnoria_peripherals.common.VibrateOnDeviceConnection
import com.solnoria.ui.usermanagment.TokenRefreshHandler

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SolnoriaManagerDefinition : Function2<Scope, ParametersHolder, SolnoriaManager> {
    /**
     * solnoriaConfig is a lambda, so TokenRefreshHandler is resolved only when SolnoriaManager invokes
     * it, not during construction. VibrateOnDeviceConnection is built here rather than resolved,
     * so each invocation creates its own.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SolnoriaManager =
        SolnoriaManager(
            context = scope.get(),
            logger = scope.get(),
            tokenRefreshingUserRepository = scope.get(),
            solnoriaConfig = {
                scope.get<TokenRefreshHandler>()
            },
            preferences = scope.get(),
            vehicleDeviceValidationManager = scope.get(),
            mayUserBuyDeviceUseCase = scope.get(),
            refreshUserFeatureInfoUseCase = scope.get(),
            vibrateOnDeviceConnection = VibrateOnDeviceConnection(
                scope.get(),
                scope.androidContext(),
                scope.get()
            )
        )
}
