/*
 * Resolves the active trip settings from the Koin container of the given component on each
 * invocation, passing the optional qualifier and parameters through unchanged.
 */
package com.solnoria.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import com.solnoria.utility.ActiveTripSettings
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ActiveTripSettingsInjectLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ActiveTripSettings? {
    override fun invoke(): ActiveTripSettings? =
        callbacks.getKoin().get(ActiveTripSettings::class, qualifier, parameters)
}
