/*
 * Captures the given fragment and returns a lambda yielding it.
 */
package com.solnoria.ui.subscription

import androidx.fragment.app.Fragment

@PublishedApi
internal fun FragmentProvider1(fragment: Fragment): () -> Fragment =
    { fragment }
