/*
 * Returns a lambda that hands back the captured fragment unchanged.
 */
package com.solnoria.ui.subscription

import androidx.fragment.app.Fragment

@PublishedApi
internal fun FragmentProvider6(fragment: Fragment): () -> Fragment =
    { fragment }
