/*
 * Contract for a job-like coroutine context element: callers read its state, walk its children,
 * start it, cancel it with an optional cause, suspend until it finishes, and register completion
 * callbacks.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.sequences.Sequence

interface CancellableTask : CoroutineContext.Element {

    abstract val isActive: Boolean

    abstract val isCancelled: Boolean

    abstract val children: Sequence<w95>

    abstract fun getCancellationException(): CancellationException

    abstract fun cancel(cause: CancellationException?)

    abstract fun start(): Boolean

    abstract suspend fun join()

    abstract fun attachChild(child: w95): z91

    abstract fun invokeOnCompletion(handler: (Throwable?) -> Unit): yy2
    abstract fun attachHandler(
        invokeImmediately: Boolean,
        onCancelling: Boolean,
        handler: k0
    ): yy2
}
