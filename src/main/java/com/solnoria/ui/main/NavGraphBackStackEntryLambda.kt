/*
 * Finds the back stack entry for the given graph id through the fragment's nav controller, which
 * throws if that graph is absent.
 */
package com.solnoria.ui.main

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavBackStackEntry

private class NavGraphBackStackEntryLambda(
    private val fragment: Fragment,
    private val graphId: Int,
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = NavHostFragment.findNavController(fragment).getBackStackEntry(graphId)
}
