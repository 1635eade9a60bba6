/*
 * Resolves the Braze service from an explicitly given Koin instance rather than a component's
 * container, forwarding the optional qualifier and parameters on each call.
 */
package com.solnoria.ui.main

import com.solnoria.braze.SolnoriaBrazeService
import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class SolnoriaBrazeServiceInjectLambda(
    private val koin: Koin,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SolnoriaBrazeService {
    override fun invoke(): SolnoriaBrazeService = koin.get(SolnoriaBrazeService::class, qualifier, parameters)
}
