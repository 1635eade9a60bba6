/*
 * Lambda picks creation extras in order: the caller's producer, then the default extras of an
 * owner implementing HasDefaultViewModelProviderFactory, then CreationExtras.Empty.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun ExtrasProvider14(produce: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras =
    { produce?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
