/*
 * Resolves a view model of a given class from a store, using a key built from an explicit key, a
 * qualifier or the class name. getViewModel combines a ScopedModelFactory with a TransformDelegate
 * and fetches the instance under the chosen key. lazyViewModel postpones creating the store and
 * extras, and the lookup itself, until first access.
 */
package unnamed

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

/**
 * An explicit key always wins. Otherwise a qualifier gives its value, followed by "_" and the
 * class name when one is known, and with neither the result is null. Example: qualifier value q
 * and class a.B give "q_a.B".
 */
fun buildKey(qualifier: KeyedValue? = null, key: String? = null, className: String? = null): String? {
    return if (key == null) {
        if (qualifier != null) {
            StringBuilder().apply {
                append(qualifier.value)
                if (className != null) {
                    append("_$className")
                }
            }.toString()
        } else {
            null
        }
    } else {
        key
    }
}

private fun <T : BaseMapHolder> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: () -> ModelStore,
    key: String?,
    extras: () -> ModelExtras,
    qualifier: KeyedValue?,
    scope: InstanceScope,
    parameters: (() -> ParameterValues)?
): T {
    return getViewModel(
        vmClass,
        viewModelStore(),
        key,
        extras(),
        qualifier,
        scope,
        parameters
    )
}

fun <T : BaseMapHolder> getViewModel(
    vmClass: KClass<T>,
    viewModelStore: ModelStore,
    key: String? = null,
    extras: ModelExtras,
    qualifier: KeyedValue? = null,
    scope: InstanceScope,
    parameters: (() -> ParameterValues)? = null
): T {
    val contextualFactory = ScopedModelFactory(vmClass, scope, qualifier, parameters)
    val provider = TransformDelegate(viewModelStore, contextualFactory, extras)

    val finalKey = buildKey(qualifier, key, vmClass.qualifiedName)
    return if (finalKey != null) {
        provider.get(vmClass, finalKey)
    } else {
        // With no custom key, a default key is built from the class's qualified name. A class
        // without one, such as a local or anonymous class, ends in Logger2.fail.
        val scopedKey = vmClass.qualifiedName?.let {
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$it"
        }
        if (scopedKey != null) {
            provider.get(vmClass, scopedKey)
        } else {
            Logger2.fail("Local and anonymous classes can not be ViewModels")
        }
    }
}

/**
 * NONE mode takes no lock, so the store and extras lambdas run unsynchronized on whichever thread
 * first reads the value.
 */
fun <T : BaseMapHolder> lazyViewModel(
    vmClass: KClass<T>,
    viewModelStore: () -> ModelStore,
    key: String? = null,
    extras: () -> ModelExtras,
    qualifier: KeyedValue? = null,
    scope: InstanceScope,
    parameters: (() -> ParameterValues)? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    resolveViewModel(vmClass, viewModelStore, key, extras, qualifier, scope, parameters)
}
