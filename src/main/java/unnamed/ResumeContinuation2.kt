@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation2(
    @JvmField val owner: ResultProducer,
    container: ContinuationImpl?
) : ContinuationImpl(container) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value

        // Marks the continuation as resumed before re-entering the owner.
        this.label = label or Int.MIN_VALUE
        // The owner sees the sign bit set on label and continues from this continuation instead of
        // creating a new one.
        val r = owner.produce(null, this)

        // A suspension marker and any other value pass through unchanged; the base continuation
        // wraps a value in Result.success itself.
        return r
    }
}
