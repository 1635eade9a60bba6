package unnamed

// Mode 0 clears the owner's delegated storage, any other mode reads it.
fun stateAccessLambda(owner: CursorStateHolder, mode: Int): suspend ya2.() -> Any? = {
    if (mode == 0) {
        // The clear branch yields Unit, never the previously stored value.
        owner.storage = null
        Unit
    } else {
        owner.storage
    }
}
