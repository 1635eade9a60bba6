package com.solnoria.ui.subscription

import android.content.ComponentCallbacks
import com.solnoria.logging.Logger
import org.koin.core.qualifier.Qualifier as KeyedValue
import unnamed.koinOf

// Resolves the Logger from the Koin scope of the given component.
@PublishedApi
internal fun LoggerProvider(c: ComponentCallbacks, q: KeyedValue?, p: (() -> Any?)?): () -> Logger =
    { c.koinOf().resolve(Logger::class, q, p) }
