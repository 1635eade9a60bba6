/*
 * Lambda supplying a ViewModelStore from a lazily obtained ViewModelStoreOwner.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun StoreProvider3(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore =
    { owner.value.viewModelStore }
