package com.solnoria.ui.subscription

import unnamed.CreationExtras
import unnamed.CreationExtrasEmpty
import unnamed.HasDefaultViewModelProviderFactory
import unnamed.ViewModelStoreOwner

/**
 * Never returns null: CreationExtrasEmpty is used when neither caller nor owner supplies extras.
 */
@PublishedApi
internal fun ExtrasProvider19(produce: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras =
    { produce?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtrasEmpty }
