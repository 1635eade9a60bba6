/*
 * Creates an OppositeSideDetectionHandler for Koin from the preferences and feature toggle router
 * bound in the same scope, and ignores injection parameters. If either binding is missing,
 * resolution fails.
 */
package com.solnoria

import com.solnoria.bluetooth.solnoria_peripherals.common.OppositeSideDetectionHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OppositeSideDetectionHandlerDefinition :
    Lambda<OppositeSideDetectionHandler>(2),
    Function2<Scope, ParametersHolder, OppositeSideDetectionHandler> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): OppositeSideDetectionHandler =
        OppositeSideDetectionHandler(
            preferences = scope.get(),
            featureToggleRouter = scope.get(),
        )
}
