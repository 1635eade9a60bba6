/*
 * Resolves the alarm screens from the Koin container of the given component on each invocation,
 * forwarding the optional qualifier and parameters unchanged.
 */
package com.solnoria.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import com.solnoria.ui.AlarmScreens
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class AlarmScreensInjectLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AlarmScreens {
    override fun invoke(): AlarmScreens = callbacks.getKoin().get(AlarmScreens::class, qualifier, parameters)
}
