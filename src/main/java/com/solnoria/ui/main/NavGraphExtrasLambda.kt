package com.solnoria.ui.main

import kotlin.Lazy
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

// Supplies the view model creation extras, falling back to the back stack entry's defaults.
private class NavGraphExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {
    /**
     * The back stack entry is forced only when no extras producer is supplied.
     */
    override fun invoke() = extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
}
