/*
 * Coroutine that turns its final state into a Result and hands it back to the wrapped
 * continuation. It can resume that continuation through its interceptor or directly.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Coroutine that hands its completion state back to the wrapped [continuation].
 */
internal open class ResumableCoroutine(
    @JvmField val continuation: Continuation<Any?>,
    context: CoroutineContext
) : CoroutineBase<Any?>(context, true, true), CoroutineStackFrame {

    /**
     * Returns the wrapped continuation as the caller frame when it is one, otherwise null.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    open fun onCancelled() = Unit

    final override val isScopeActive: Boolean
        get() = true

    override fun resumeIntercepted(value: Any?) {
        // Intercepting first means the resume runs through the continuation's interceptor instead
        // of on the current thread.
        val intercepted = continuation.intercepted()
        ResumeDispatcher.resumeCancellable(CompletionStates.toResult(value), intercepted)
    }

    override fun resumeDirect(value: Any?) {
        continuation.resumeWith(CompletionStates.toResult(value))
    }
}
