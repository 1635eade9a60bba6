/*
 * Identity pass-through: the supplied ViewModelStoreOwner producer is returned as is.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun StoreOwnerProvider17(produce: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner =
    produce
