/*
 * A suspending callback that emits one of two dispatch priorities into a flow source.
 */
package unnamed

class DispatchLambda(
    private val dispatchFn: FlowSource,
    private val kind: Int
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        // Kind 0 emits Default; any other value, negative ones included, emits UserInput.
        when (kind) {
            0 -> {
                dispatchFn.emit(DispatchPriority.Default)
            }
            else -> {
                dispatchFn.emit(DispatchPriority.UserInput)
            }
        }
    }
}
