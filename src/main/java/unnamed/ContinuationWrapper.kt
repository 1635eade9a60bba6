/*
 * Resumes the delegate continuation with the same result but reports its own context, and as a
 * stack frame it points to the delegate's frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/** Resumes [delegate] while reporting [context] as its own coroutine context. */
class ContinuationWrapper(
    @JvmField val delegate: Continuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?>, CoroutineStackFrame {

    /**
     * Null when the delegate is no stack frame, which ends the frame chain here.
     */
    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<Any?>) {
        delegate.resumeWith(result)
    }
}
