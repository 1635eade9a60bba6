package com.solnoria.ui.subscription

import unnamed.CreationExtras
import unnamed.CreationExtrasEmpty
import unnamed.HasDefaultViewModelProviderFactory
import unnamed.ViewModelStoreOwner

/**
 * Caller extras take priority; owners without a default factory fall back to CreationExtrasEmpty.
 */
@PublishedApi
internal fun ExtrasProvider9(produce: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras =
    { produce?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtrasEmpty }
