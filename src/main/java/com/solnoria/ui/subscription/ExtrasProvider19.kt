package com.solnoria.ui.subscription

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Never returns null: CreationExtras.Empty is used when neither caller nor owner supplies extras.
 */
@PublishedApi
internal fun ExtrasProvider19(produce: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras =
    { produce?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
