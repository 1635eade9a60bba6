package com.solnoria.ui.subscription

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Caller extras take priority; owners without a default factory fall back to CreationExtras.Empty.
 */
@PublishedApi
internal fun ExtrasProvider9(produce: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras =
    { produce?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
