package com.solnoria.ui.main

import kotlin.Lazy
import unnamed.NavBackStackEntry
import unnamed.ViewModelStore

private class NavGraphViewModelStoreLambda2(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    /**
     * Forces the lazy entry on first read; later reads reuse it.
     */
    override fun invoke() = backStackEntry.value.viewModelStore
}
