/*
 * Uses the producer's extras when given; otherwise resolves the lazy graph entry and returns its
 * default creation extras.
 */
package com.solnoria.ui.main

import kotlin.Lazy
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

private class NavGraphExtrasLambda2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
}
