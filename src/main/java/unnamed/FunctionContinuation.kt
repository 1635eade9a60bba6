@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of ReferralController.load: keeps the pending result and the suspension label.
class FunctionContinuation(val owner: ReferralController, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    /**
     * Holds the outcome of the resume, success or failure, for load to read.
     */
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    final override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the owner that it is being resumed.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters load with this same continuation, so it continues from label.
        return owner.load(this)
    }
}
