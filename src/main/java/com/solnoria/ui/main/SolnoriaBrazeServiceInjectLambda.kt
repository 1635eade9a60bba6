package com.solnoria.ui.main

import com.solnoria.braze.SolnoriaBrazeService
import unnamed.Koin
import unnamed.ParametersDefinition
import unnamed.Qualifier

/**
 * Takes a Koin instance directly instead of resolving it from component callbacks.
 */
private class SolnoriaBrazeServiceInjectLambda(
    private val koin: Koin,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SolnoriaBrazeService {
    override fun invoke(): SolnoriaBrazeService = koin.get(SolnoriaBrazeService::class, qualifier, parameters)
}
