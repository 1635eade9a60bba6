/*
 * Returns the given owner producer itself; no wrapping or caching occurs.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun StoreOwnerProvider12(produce: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner =
    produce
