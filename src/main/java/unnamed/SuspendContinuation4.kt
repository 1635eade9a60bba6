/*
 * Holds resume state for SuspendingHandler.handle: its fields keep the step number and saved
 * values across suspension, and invokeSuspend records the result, flags the step and reenters
 * handle with itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation4(
    val owner: SuspendingHandler,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var stateID: Int = 0
    var callerContinuation: Any? = null

    var trackedState: ContentValue2? = null
    var tag: String? = null
    var savedHandler: SuspendingHandler? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the top bit leaves the lower step bits unchanged, so handle can test that bit.
        stateID = stateID or 0x80000000.toInt()
        return owner.handle(null, null, this)
    }
}
