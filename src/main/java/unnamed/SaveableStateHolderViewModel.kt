/*
 * Stores a random key in the saved-state handle so it survives recreation. When cleared, it
 * removes that key's saved state from the referenced registry.
 */
package unnamed

class SaveableStateHolderViewModel(handle: SavedStateHandleWrapper) : BaseMapHolder() {
    private val constantKey = "SaveableStateHolder_BackStackEntryKey"
    val stateKey: String

    init {
        var key = handle.get(constantKey) as String?
        if (key == null) {
            key = RandomKeyGenerator.generate()
            handle.put(constantKey, key)
        }
        stateKey = key
    }

    lateinit var saveableStateHolderRef: StateHolderRef<SaveableStateRegistry>

    /**
     * saveableStateHolderRef must be set before this runs.
     */
    override fun onCleared() {
        super.onCleared()
        val holder = saveableStateHolderRef.get() as SaveableStateRegistry?
        holder?.removeState(stateKey)
        saveableStateHolderRef.clear()
    }
}
