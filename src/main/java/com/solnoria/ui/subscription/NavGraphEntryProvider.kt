/*
 * Lambda that finds graphId's back stack entry through the fragment's NavController, looked up at
 * call time.
 */
package com.solnoria.ui.subscription

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavBackStackEntry

@PublishedApi
internal fun NavGraphEntryProvider(fragment: Fragment, graphId: Int): () -> NavBackStackEntry =
    { fragment.findNavController().getBackStackEntry(graphId) }
