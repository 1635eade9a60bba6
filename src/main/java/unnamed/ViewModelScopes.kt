package unnamed

import android.content.ComponentCallbacks

/**
 * Lazily resolves the scope kept by this activity's ViewModel
 */
fun HostActivity.lazyScope(): Lazy<InstanceScope> = lazy {
    // Nothing is looked up until the Lazy is first read.
    resolveScope()
}

private fun HostActivity.resolveScope(): InstanceScope {
    return createViewModelScope()
}

/**
 * Lazily resolves the scope bound to this activity's lifecycle
 */
fun HostActivity.lazyActivityScope(): Lazy<InstanceScope> = lazy {
    resolveActivityScope()
}

private fun HostActivity.resolveActivityScope(): InstanceScope {
    return getOrCreateScope()
}

/**
 * Returns the scope kept by this activity's ViewModel, creating it on first use
 */
fun HostActivity.createViewModelScope(): InstanceScope {
    if (this !is AndroidScopeComponent) {
        ThrowHelper2.throwIllegalState("Activity should implement AndroidScopeComponent")
    }
    val viewModelClass = ScopeViewModel::class
    // Looks the ViewModel up under the default key used by the ViewModel provider
    val provider = ViewModelFetcher(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
    val qualifiedName = viewModelClass.qualifiedName
        ?: ErrorHelper.fail("Local and anonymous classes can not be ViewModels")
    // Uses the provider's default key, so a plain ViewModelProvider lookup of ScopeViewModel
    // returns the same instance.
    val viewModel = provider.get(
        viewModelClass,
        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
    ) as ScopeViewModel
    // Created only on the first lookup, then reused for as long as that ViewModel lives.
    if (viewModel.scope == null) {
        viewModel.scope = ContainerAccess.containerOf(this).createScope(
            ScopeIds.idOf(this),
            ScopeIds.qualifierOf(this),
            scopeArchetype = ScopeArchetypes.viewModelArchetype()
        )
    }
    return viewModel.scope!!
}

/**
 * Returns the existing scope of this activity or creates one bound to its lifecycle
 */
fun HostActivity.getOrCreateScope(): InstanceScope {
    if (this !is AndroidScopeComponent) {
        ThrowHelper2.throwIllegalState("Activity should implement AndroidScopeComponent")
    }
    // Reuses a scope already registered under this activity's id; a new one is created and bound
    // to the lifecycle only when none exists.
    return ContainerAccess.containerOf(this).scopeOrNull(ScopeIds.idOf(this))
        ?: createScopeForOwner(this, ScopeArchetypes.activityArchetype())
}

/**
 * Creates a new scope for this activity
 *
 * @param source - object the scope gives access to
 */
fun HostActivity.newScope(source: Any? = null): InstanceScope =
    ContainerAccess.containerOf(this).createScope(ScopeIds.idOf(this), ScopeIds.qualifierOf(this), source)

/**
 * Creates a scope for this component and closes it when owner is destroyed
 */
fun ComponentCallbacks.createScopeForOwner(
    owner: LifecycleOwner,
    scopeArchetype: ScopeArchetype,
): InstanceScope {
    val scope = ContainerAccess.containerOf(this).createScope(
        ScopeIds.idOf(this),
        ScopeIds.qualifierOf(this),
        this,
        scopeArchetype
    )
    scope.registerCallback(object : ScopeCallback {
        override fun onScopeClose(closedScope: InstanceScope) {
            // only checks that owner is an AndroidScopeComponent
            owner as AndroidScopeComponent
        }
    })
    // Closes the scope when the owner is destroyed.
    owner.bindScopeToLifecycle(scope)
    return scope
}

/**
 * Returns null when no scope exists under this activity's id, and never creates one.
 */
fun HostActivity.findScope(): InstanceScope? =
    ContainerAccess.containerOf(this).scopeOrNull(ScopeIds.idOf(this))

/**
 * Closes instanceScope when this owner is destroyed
 */
fun LifecycleOwner.bindScopeToLifecycle(instanceScope: InstanceScope) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
        }

        // Only onDestroy acts; every other lifecycle callback does nothing.
        override fun onDestroy(owner: LifecycleOwner) {
            instanceScope.close()
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onResume(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
        }

        override fun onStop(owner: LifecycleOwner) {
        }
    })
}
