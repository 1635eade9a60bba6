package com.solnoria.ui.subscription

import unnamed.ViewModelStore
import unnamed.ViewModelStoreOwner

/**
 * Resolves the lazy owner on first use, then returns its ViewModelStore.
 */
@PublishedApi
internal fun StoreProvider3(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore =
    { owner.value.viewModelStore }
