/*
 * Uses the caller's extras when the producer yields some, otherwise forces the entry Lazy and
 * takes its default creation extras.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

@PublishedApi
internal fun NavGraphExtrasProvider(produce: (() -> CreationExtras)?, entry: Lazy<NavBackStackEntry>): () -> CreationExtras =
    { produce?.invoke() ?: entry.value.defaultViewModelCreationExtras }
