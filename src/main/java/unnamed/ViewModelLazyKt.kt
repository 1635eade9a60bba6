/*
 * Resolves BaseMapHolder view models through getViewModel, with creation extras built from an
 * optional Bundle and the Koin scope of the host. activityViewModel and Fragment.viewModel defer
 * all work until the returned Lazy is first read, while createViewModel does it at once.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Runs immediately, calling owner once before its store is read.
 */
fun createViewModel(
    owner: () -> j9b,
    state: (() -> Bundle?)?,
    fragment: Fragment,
    clazz: KClass<BaseMapHolder>,
    key: String?,
    qualifier: KeyedValue?,
    parameters: (() -> ScopeBase)?
): BaseMapHolder {
    return buildViewModel(state, owner, fragment, clazz, key, qualifier, parameters)
}

fun <T : BaseMapHolder> Listener3.activityViewModel(
    clazz: KClass<T>,
    qualifier: KeyedValue? = null,
    owner: j9b = this,
    state: (() -> Bundle?)? = null,
    key: String? = null,
    parameters: (() -> ScopeBase)? = null
): Lazy<T> {
    // The store is read and the view model is built only on first access. NONE adds no locking,
    // so first access must come from one thread.
    return lazy(LazyThreadSafetyMode.NONE) { buildViewModel(state, owner, this@activityViewModel, clazz, owner.viewModelStore, key, qualifier, parameters) }
}

/**
 * The owner lambda defaults to the fragment itself and, like state, is called only on first
 * access.
 */
fun <T : BaseMapHolder> Fragment.viewModel(
    clazz: KClass<T>,
    qualifier: KeyedValue? = null,
    owner: () -> j9b = { this },
    state: (() -> Bundle?)? = null,
    key: String? = null,
    parameters: (() -> ScopeBase)? = null
): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, { buildViewModel(state, owner, this, clazz, key, qualifier, parameters) })

private fun <T : BaseMapHolder> buildViewModel(
    state: (() -> Bundle?)?,
    owner: j9b,
    host: Listener3,
    clazz: KClass<T>,
    store: i9b,
    key: String?,
    qualifier: KeyedValue?,
    parameters: (() -> ScopeBase)?
): T {
    // A null state lambda and a lambda returning null both give CreationExtrasEmpty.INSTANCE.
    val extras = state?.invoke()?.let { ActionFactory.extrasFrom(it, owner) } ?: CreationExtrasEmpty.INSTANCE
    // The Koin scope comes from host, while the store and extras come from owner.
    return getViewModel(clazz, store, key, extras, qualifier, KoinAccess.scopeOf(host), parameters)
}

private fun <T : BaseMapHolder> buildViewModel(
    state: (() -> Bundle?)?,
    owner: () -> j9b,
    host: Fragment,
    clazz: KClass<T>,
    key: String?,
    qualifier: KeyedValue?,
    parameters: (() -> ScopeBase)?
): T {
    // Store and extras come from this one owner instance, so owner is called just once per build.
    val ownerInstance = owner()
    val store = ownerInstance.viewModelStore
    val extras = state?.invoke()?.let { ActionFactory.extrasFrom(it, ownerInstance) } ?: CreationExtrasEmpty.INSTANCE
    return getViewModel(clazz, store, key, extras, qualifier, KoinAccess.scopeOf(host), parameters)
}
