package unnamed

// Collects the owner's state flow as compose state.
internal fun collectUiState(owner: UiStateOwner, composer: UiComposer, changed: Int): ValueState =
    androidx.compose.runtime.d.a(owner.uiStateFlow() as ValueFlow, null, null, composer, 48, 2)
