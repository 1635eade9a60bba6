package com.solnoria.ui.subscription

import unnamed.CreationExtras
import unnamed.CreationExtrasEmpty
import unnamed.HasDefaultViewModelProviderFactory
import unnamed.ViewModelStoreOwner

/**
 * A null produce or null result falls through to owner defaults, then to empty extras.
 */
@PublishedApi
internal fun ExtrasProvider14(produce: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras =
    { produce?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtrasEmpty }
