package com.solnoria.ui.subscription

import unnamed.CreationExtras
import unnamed.NavBackStackEntry

/**
 * Caller-supplied extras win; otherwise the graph entry's default extras are used.
 */
@PublishedApi
internal fun NavGraphExtrasProvider(produce: (() -> CreationExtras)?, entry: Lazy<NavBackStackEntry>): () -> CreationExtras =
    { produce?.invoke() ?: entry.value.defaultViewModelCreationExtras }
