/*
 * Makes a navigation entry the view model store, lifecycle and saved-state owner for its content,
 * then hosts that content in a saveable state provider keyed by a view model of that entry.
 * ViewModelContent provides the three locals and, inside a composable lambda, calls
 * showViewModelStoreContent, which forwards to viewModelStoreContent. That function gets or
 * creates an EntryStateViewModel from the current store owner, gives it the saveable state holder
 * and renders content under the key it returns. Each composable opens a restart group and, when a
 * scope comes back, stores a block built from its arguments.
 */
package unnamed

fun createEntryStateViewModel(extras: ModelCreationExtras): EntryStateViewModel =
    newEntryStateViewModel(extras)

fun restartViewModelStoreContent(
    saveableState: SaveableStateHolder,
    content: (ComposerHandle, Int) -> Unit,
    changed: Int,
    composer: ComposerHandle,
    scopeChanged: Int
): Unit = restartViewModelStoreContentBody(saveableState, content, changed, composer, scopeChanged)

fun restartViewModelContent(
    configKey: NavEntry,
    state: SaveableStateHolder,
    content: (ComposerHandle, Int) -> Unit,
    changed: Int,
    composer: ComposerHandle,
    scopeChanged: Int
): Unit = restartViewModelContentBody(configKey, state, content, changed, composer, scopeChanged)

/**
 * Provides [configKey] as the owner for the three composition locals and shows [content]
 * through [state].
 */
fun ViewModelContent(
    configKey: NavEntry,
    state: SaveableStateHolder,
    content: (ComposerHandle, Int) -> Unit,
    composer: ComposerHandle,
    changed: Int
) {
    val engine = composer as ComposerEngine
    engine.startRestartGroup(233973821)
    var dirty: Int
    // The parameter's state bits are 1 and 2 (mask 6): when the caller left them unset, the engine
    // is asked, and the result is 4 for changed or 2 for unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (engine.changed(configKey)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (engine.changed(state)) 32 else 16)
    }
    // Mask 0x93 keeps bit 0 and one bit per parameter; 146 means all three are unchanged and bit 0
    // is clear. With 2, 16 and 128 set the sum is 146, and the group is skipped if the engine is
    // skipping.
    if (((if ((changed and 0x180) == 0) dirty or (if (engine.changed(content)) 256 else 128) else dirty) and 0x93) == 146 &&
        engine.getSkipping()
    ) {
        engine.skipToGroupEnd()
    } else {
        LocalsProvider.provide(
            arrayOf<LocalValue>(
                ViewModelStoreOwnerLocal.local.provides(configKey),
                LifecycleOwnerLocal.local.provides(configKey),
                SavedStateOwnerLocal.local.provides(configKey)
            ),
            ComposableLambdaFactory.create(1808964477, fun(innerComposer: ComposerHandle, innerChanged: Int) {
                // Only when bit 1 is set and bit 0 is clear may the inner lambda be skipped.
                if ((innerChanged and 3) == 2) {
                    val innerEngine = innerComposer as ComposerEngine
                    if (innerEngine.getSkipping()) {
                        innerEngine.skipToGroupEnd()
                        return
                    }
                }
                // Passes 0 as flags, so the callee asks the engine about each argument itself.
                showViewModelStoreContent(state, content, innerComposer, 0)
            }, engine),
            engine,
            56
        )
    }
    val scope = engine.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = RestartLambda(changed, 20, configKey, state, content)
    }
}

private fun restartViewModelContentBody(
    configKey: NavEntry,
    state: SaveableStateHolder,
    content: (ComposerHandle, Int) -> Unit,
    changed: Int,
    composer: ComposerHandle,
    scopeChanged: Int
): Unit {
    // Sets bit 0 before ChangedFlags.update; the skip tests require that bit to be clear.
    ViewModelContent(configKey, state, content, composer, ChangedFlags.update(changed or 1))
}

/**
 * Stores [content] on [saveableState] by using the key of the entry's ViewModel.
 */
private fun viewModelStoreContent(
    saveableState: SaveableStateHolder,
    content: (ComposerHandle, Int) -> Unit,
    composer: ComposerHandle,
    changed: Int
) {
    val engine = composer as ComposerEngine
    engine.startRestartGroup(832919318)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (engine.changed(saveableState)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (engine.changed(content)) 32 else 16)
    }
    // Skips only when both parameters are unchanged (2 plus 16) and bit 0 is clear.
    if ((dirty and 0x13) == 18 && engine.getSkipping()) {
        engine.skipToGroupEnd()
    } else {
        var remembered = engine.rememberedValue()
        // The initializer is created on the first composition at this spot, while the slot holds
        // the empty marker, and reused afterwards.
        if (remembered === ComposerValues.empty) {
            remembered = IndexedLambda(29)
            engine.updateRememberedValue(remembered)
        }
        val initializer = remembered as (ModelCreationExtras) -> EntryStateViewModel
        val viewModelStoreOwner = ViewModelStoreOwnerLocal.current(engine)
        if (viewModelStoreOwner == null) {
            Logger4.i("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            return
        }
        val modelClass = EntryStateViewModel::class
        val builder = InitializerFactoryBuilder(3)
        builder.addInitializer(EntryStateViewModel::class, initializer)
        val factory = builder.build()
        // Default creation extras are used only when the owner provides them; otherwise the empty
        // instance is used.
        val extras = if (viewModelStoreOwner is DefaultExtrasProvider) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            EmptyModelCreationExtras.instance
        }
        val store = viewModelStoreOwner.viewModelStore
        val provider = ModelProviderImpl(store, factory, extras)
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            ArgumentChecks.fail("Local and anonymous classes can not be ViewModels")
            return
        }
        // The key joins a fixed prefix with the qualified class name, so each composition against
        // the same store looks up the same entry.
        val viewModel = provider.getModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
        ) as EntryStateViewModel
        // The holder reference is set again on every composition that is not skipped.
        viewModel.saveableStateHolderRef = StateHolderRef(saveableState)

        saveableState.SaveableStateProvider(
            viewModel.stateKey(),
            content,
            engine,
            ((dirty shl 6) and 0x380) or (dirty and 0x70)
        )
    }
    val scope = engine.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = RecomposeLambda(saveableState, content, changed, 18)
    }
}

/**
 * Builds the view model around a handle taken from the creation extras.
 */
private fun newEntryStateViewModel(extras: ModelCreationExtras): EntryStateViewModel =
    EntryStateViewModel(SavedStateHandles.fromExtras(extras))

private fun restartViewModelStoreContentBody(
    saveableState: SaveableStateHolder,
    content: (ComposerHandle, Int) -> Unit,
    changed: Int,
    composer: ComposerHandle,
    scopeChanged: Int
): Unit {
    // Sets bit 0 before the update, as in restartViewModelContentBody.
    viewModelStoreContent(saveableState, content, composer, ChangedFlags.update(changed or 1))
}

/**
 * Public entry point that forwards its arguments unchanged; ViewModelContent reaches the content
 * through it.
 */
fun showViewModelStoreContent(
    saveableState: SaveableStateHolder,
    content: (ComposerHandle, Int) -> Unit,
    composer: ComposerHandle,
    changed: Int
) {
    viewModelStoreContent(saveableState, content, composer, changed)
}
