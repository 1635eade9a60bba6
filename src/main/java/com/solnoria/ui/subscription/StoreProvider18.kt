/*
 * Yields the owner's ViewModelStore; the owner Lazy is resolved only when invoked.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun StoreProvider18(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore =
    { owner.value.viewModelStore }
