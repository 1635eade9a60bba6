/*
 * Returns a lambda that fetches Preferences from the component's Koin container when invoked,
 * passing through the optional qualifier and parameter definition.
 */
package com.solnoria.ui.subscription

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin
import com.solnoria.utility.Preferences
import org.koin.core.qualifier.Qualifier

@PublishedApi
internal fun PreferencesProvider(component: ComponentCallbacks, qualifier: Qualifier?, parameters: ParametersDefinition?): () -> Preferences =
    { component.getKoin().get(Preferences::class, qualifier, parameters) }
