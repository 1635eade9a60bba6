package unnamed

/**
 * Keeps the handle found while observing reads acquired as long as the node has focus.
 */
class FocusTargetNode : DelegatingNodeBase(), ObserverNode, LocalConsumerNode {

    val focusState: FocusTarget = FocusTarget(
        onFocusChange = ::onFocusStateChange,
    ).also { delegated(it) }

    var currentHandle: ReleasableHandle? = null

    override fun onAttach() {
        var newHandle: ReleasableHandle? = null
        // The handle is read inside observeReads; it is kept only if the node has focus, otherwise
        // newHandle is dropped.
        observeReads {
            newHandle = retrieveHandle()
        }
        if (focusState.state.hasFocus) {
            // The previous handle is disposed before the new one is stored and acquired.
            currentHandle?.dispose()
            currentHandle = newHandle
            newHandle?.acquire()
        }
    }
}
