package com.solnoria.ui.subscription

import unnamed.ViewModelStoreOwner

/**
 * Passes produce through as is; any caching must come from the caller.
 */
@PublishedApi
internal fun StoreOwnerProvider12(produce: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner =
    produce
