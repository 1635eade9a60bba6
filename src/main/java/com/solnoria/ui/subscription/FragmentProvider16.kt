/*
 * Fragment supplier lambda; each call returns the same captured fragment.
 */
package com.solnoria.ui.subscription

import androidx.fragment.app.Fragment

@PublishedApi
internal fun FragmentProvider16(fragment: Fragment): () -> Fragment =
    { fragment }
