/*
 * Supplies the ViewModelStore of a lazily resolved navigation back stack entry.
 */
package com.solnoria.ui.subscription

import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.ViewModelStore

@PublishedApi
internal fun NavGraphStoreProvider(entry: Lazy<NavBackStackEntry>): () -> ViewModelStore =
    { entry.value.viewModelStore }
