/*
 * Continuation kept across suspensions of q98.a: callback, result and label persist in its fields,
 * and each resume stores the value, sets the sign bit of label and calls q98.a again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function0

class CallbackContinuation(continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {

    @JvmField
    var callback: Function0<Any?>? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return q98.a(null, null, this)
    }

}
