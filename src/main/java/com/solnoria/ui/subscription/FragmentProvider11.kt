/*
 * Turns a fragment into a zero-argument supplier of that instance.
 */
package com.solnoria.ui.subscription

import androidx.fragment.app.Fragment

@PublishedApi
internal fun FragmentProvider11(fragment: Fragment): () -> Fragment =
    { fragment }
