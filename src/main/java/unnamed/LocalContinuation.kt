@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of ConversationViewModel.checkSendAllowed: keeps the pending result and the suspension label.
class LocalContinuation(val owner: ConversationViewModel, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    /**
     * Stores the resumed outcome, success or failure, for checkSendAllowed to unwrap on re-entry.
     */
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    final override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the owner that it is being resumed.
        this.label = this.label or Int.MIN_VALUE
        // Passing this back lets checkSendAllowed continue from label instead of starting over.
        return owner.checkSendAllowed(this)
    }
}
