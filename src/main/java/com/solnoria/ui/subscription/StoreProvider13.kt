/*
 * Reads the ViewModelStore from the owner, forcing the Lazy on first call.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun StoreProvider13(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore =
    { owner.value.viewModelStore }
