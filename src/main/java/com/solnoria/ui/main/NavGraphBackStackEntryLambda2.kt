/*
 * Returns the nav graph's back stack entry by id from the fragment's nav controller; an absent
 * graph makes the lookup throw.
 */
package com.solnoria.ui.main

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavBackStackEntry

private class NavGraphBackStackEntryLambda2(
    private val fragment: Fragment,
    private val graphId: Int,
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = NavHostFragment.findNavController(fragment).getBackStackEntry(graphId)
}
