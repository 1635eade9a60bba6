/*
 * Hands back the producer unchanged, so each call invokes it directly.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun StoreOwnerProvider2(produce: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner =
    produce
