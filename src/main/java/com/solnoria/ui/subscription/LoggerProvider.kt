package com.solnoria.ui.subscription

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin
import com.solnoria.logging.Logger
import org.koin.core.qualifier.Qualifier

// Resolves the Logger from the Koin scope of the given component.
@PublishedApi
internal fun LoggerProvider(component: ComponentCallbacks, qualifier: Qualifier?, parameters: ParametersDefinition?): () -> Logger =
    { component.getKoin().get(Logger::class, qualifier, parameters) }
