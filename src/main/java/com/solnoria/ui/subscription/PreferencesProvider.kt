package com.solnoria.ui.subscription

import android.content.ComponentCallbacks
import com.solnoria.utility.Preferences
import org.koin.core.qualifier.Qualifier as KeyedValue
import unnamed.koinOf

/**
 * Deferred lookup: Preferences is resolved from Koin each time the lambda is invoked.
 */
@PublishedApi
internal fun PreferencesProvider(c: ComponentCallbacks, q: KeyedValue?, p: (() -> Any?)?): () -> Preferences =
    { c.koinOf().resolve(Preferences::class, q, p) }
