/*
 * Yields creation extras on demand; the owner Lazy is forced only when the producer is missing or
 * returns null, with Empty last.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun ExtrasProvider4(produce: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras =
    { produce?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
