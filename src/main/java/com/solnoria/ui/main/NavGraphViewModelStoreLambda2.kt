/*
 * Returns the view model store of the lazily found graph entry, so models are scoped to that graph
 * entry.
 */
package com.solnoria.ui.main

import kotlin.Lazy
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.ViewModelStore

private class NavGraphViewModelStoreLambda2(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override fun invoke() = backStackEntry.value.viewModelStore
}
