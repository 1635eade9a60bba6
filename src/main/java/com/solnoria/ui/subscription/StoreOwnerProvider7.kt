/*
 * No caching here; every invocation runs the caller's owner producer.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun StoreOwnerProvider7(produce: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner =
    produce
