/*
 * Fetches the logger from the Koin container of the given component whenever invoked, forwarding
 * the optional qualifier and parameters.
 */
package com.solnoria.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import com.solnoria.logging.Logger
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class LoggerInjectLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Logger {
    override fun invoke(): Logger = callbacks.getKoin().get(Logger::class, qualifier, parameters)
}
