/*
 * Supplies the nav graph entry's view model store, resolving the lazy entry on first use.
 */
package com.solnoria.ui.main

import kotlin.Lazy
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.ViewModelStore

private class NavGraphViewModelStoreLambda(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override fun invoke() = backStackEntry.value.viewModelStore
}
